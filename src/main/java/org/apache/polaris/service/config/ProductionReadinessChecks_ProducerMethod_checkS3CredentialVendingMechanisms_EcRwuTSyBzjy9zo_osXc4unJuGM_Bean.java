/*
 * Registers a Quarkus ArC bean of type ProductionReadinessCheck that is obtained from
 * ProductionReadinessChecks.checkS3CredentialVendingMechanisms. The constructor only records the
 * bean types and stores the declaring and argument suppliers as passed. create unwraps the
 * declaring bean's client proxy, resolves FeaturesConfiguration and then
 * S3CredentialVendingMechanisms, and hands both to the producer method. get produces a new check
 * on every call.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.core.config.ProductionReadinessCheck;
import org.apache.polaris.service.storage.S3CredentialVendingMechanisms;

public class ProductionReadinessChecks_ProducerMethod_checkS3CredentialVendingMechanisms_EcRwuTSyBzjy9zo_osXc4unJuGM_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Supplier declaringProviderSupplier;
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier2;

   public ProductionReadinessChecks_ProducerMethod_checkS3CredentialVendingMechanisms_EcRwuTSyBzjy9zo_osXc4unJuGM_Bean(
      Supplier declaringProviderSupplier, Supplier injectProviderSupplier1, Supplier injectProviderSupplier2
   ) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         Set unused = null;
         // The types are loaded without initialization through the thread context class loader.
         Set beanTypes = Set.of(Object.class, Class.forName("org.apache.polaris.core.config.ProductionReadinessCheck", false, contextClassLoader));
         this.types = beanTypes;
         this.declaringProviderSupplier = declaringProviderSupplier;
         // The argument suppliers are stored directly, without a CurrentInjectionPointProvider
         // wrapper, so this constructor attaches no injection point metadata of its own to them.
         this.injectProviderSupplier1 = injectProviderSupplier1;
         this.injectProviderSupplier2 = injectProviderSupplier2;
      } catch (Throwable throwable) {
         // Rethrows any loading failure, including a checked one, without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   public ProductionReadinessCheck create(CreationalContext context) {
      try {
         InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
         CreationalContextImpl declaringContext = new CreationalContextImpl(this);
         // Unwraps the client proxy so the producer method is called on the underlying
         // ProductionReadinessChecks instance; a provider that returned no ClientProxy would fail
         // this cast.
         ProductionReadinessChecks checks = (ProductionReadinessChecks)((ClientProxy)declaringProvider.get(declaringContext)).arc_contextualInstance();
         InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
         // A child of the caller's context owns any dependents of the argument, so they are
         // released with the caller.
         CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
         FeaturesConfiguration featuresConfiguration = (FeaturesConfiguration)provider.get(childContext);
         provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
         childContext = CreationalContextImpl.child(provider, context);
         // The second argument is resolved after the first, matching the order of the producer
         // method's parameters.
         S3CredentialVendingMechanisms mechanisms = (S3CredentialVendingMechanisms)provider.get(childContext);
         return checks.checkS3CredentialVendingMechanisms(featuresConfiguration, mechanisms);
      } catch (Exception e) {
         // Unchecked exceptions propagate as they are, and checked ones become CreationException.
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   public Object get() {
      return this;
   }

   /**
    * The new check is added to the parent context only when that context already tracks dependent
    * instances.
    */
   public ProductionReadinessCheck get(CreationalContext context) {
      ProductionReadinessCheck check = this.create(context);
      if (!((CreationalContextImpl)context).hasDependentInstances()) {
         return check;
      } else {
         CreationalContextImpl.addDependencyToParent(this, check, context);
         return check;
      }
   }

   public String getIdentifier() {
      return "G8s3S9LEEqWhTaB6jh4GHBxXYp4";
   }

   public Set getTypes() {
      return this.types;
   }

   public InjectableBean getDeclaringBean() {
      return (InjectableBean)this.declaringProviderSupplier.get();
   }

   public Class getBeanClass() {
      return ProductionReadinessChecks.class;
   }

   public Class getImplementationClass() {
      return ProductionReadinessCheck.class;
   }

   public InjectableBean.Kind getKind() {
      return InjectableBean.Kind.PRODUCER_METHOD;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (!(other instanceof InjectableBean)) {
         return false;
      } else {
         // Equality is decided by the identifier alone, never by object identity beyond the first
         // check.
         return "G8s3S9LEEqWhTaB6jh4GHBxXYp4".equals(((InjectableBean)other).getIdentifier());
      }
   }

   public int hashCode() {
      // The hash is fixed, so all instances of this class hash alike, consistent with their mutual
      // equality.
      return -1450691612;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
