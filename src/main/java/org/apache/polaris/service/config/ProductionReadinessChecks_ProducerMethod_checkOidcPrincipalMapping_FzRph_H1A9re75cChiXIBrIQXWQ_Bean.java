/*
 * Registers a Quarkus ArC bean of type ProductionReadinessCheck whose instance is the value
 * returned by ProductionReadinessChecks.checkOidcPrincipalMapping. The constructor records the
 * bean types and wraps the two argument providers so each one sees its own injection point:
 * parameter 0 for AuthenticationConfiguration and parameter 1 for OidcConfiguration. create
 * unwraps the declaring bean's client proxy, resolves both arguments in parameter order, and calls
 * the producer method. get calls create on every request, and bean identity for equals rests on
 * the identifier string.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.core.config.ProductionReadinessCheck;
import org.apache.polaris.service.auth.AuthenticationConfiguration;
import org.apache.polaris.service.auth.external.OidcConfiguration;

/**
 * Implementing Supplier with get() returning this lets the bean object itself be passed wherever a
 * provider supplier is expected.
 */
public class ProductionReadinessChecks_ProducerMethod_checkOidcPrincipalMapping_FzRph_H1A9re75cChiXIBrIQXWQ_Bean implements InjectableBean, Supplier {
   /**
    * Holds Object and ProductionReadinessCheck, the types this bean can be injected as.
    */
   private final Set types;
   /**
    * Yields the ProductionReadinessChecks bean, which serves both as a reference provider in
    * create and as the InjectableBean in getDeclaringBean.
    */
   private final Supplier declaringProviderSupplier;
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier2;

   public ProductionReadinessChecks_ProducerMethod_checkOidcPrincipalMapping_FzRph_H1A9re75cChiXIBrIQXWQ_Bean(Supplier declaringProviderSupplier, Supplier authenticationConfigurationSupplier, Supplier oidcConfigurationSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         Set unused = null;
         // Class.forName with initialize=false loads the type without running its static
         // initializers, through the thread context class loader, so that loader must be able to
         // see the type when this object is built.
         Set beanTypes = Set.of(Object.class, Class.forName("org.apache.polaris.core.config.ProductionReadinessCheck", false, contextClassLoader));
         this.types = beanTypes;
         this.declaringProviderSupplier = declaringProviderSupplier;
         Set emptyAnnotations = Set.of();
         Set annotations = emptyAnnotations;
         // The parameter types must match the producer method's signature exactly, so the lookup
         // finds that method and the injection point can report it as its member.
         Method method = Reflections.findMethod(ProductionReadinessChecks.class, "checkOidcPrincipalMapping", new Class[]{AuthenticationConfiguration.class, OidcConfiguration.class});
         Set unusedSet = null;
         Class requiredType = Class.forName("org.apache.polaris.service.auth.AuthenticationConfiguration", false, contextClassLoader);
         // Passing this as the bean and 0 as the position makes the AuthenticationConfiguration
         // argument see an injection point on this producer's first parameter; FixedValueSupplier
         // hands back this single provider on every call.
         this.injectProviderSupplier1 = new FixedValueSupplier(
            new CurrentInjectionPointProvider(this, authenticationConfigurationSupplier, requiredType, Qualifiers.IP_DEFAULT_QUALIFIERS, annotations, method, 0, false)
         );
         emptyAnnotations = Set.of();
         annotations = emptyAnnotations;
         method = Reflections.findMethod(ProductionReadinessChecks.class, "checkOidcPrincipalMapping", new Class[]{AuthenticationConfiguration.class, OidcConfiguration.class});
         unusedSet = null;
         // Same construction for the OidcConfiguration argument, at position 1.
         requiredType = Class.forName("org.apache.polaris.service.auth.external.OidcConfiguration", false, contextClassLoader);
         this.injectProviderSupplier2 = new FixedValueSupplier(
            new CurrentInjectionPointProvider(this, oidcConfigurationSupplier, requiredType, Qualifiers.IP_DEFAULT_QUALIFIERS, annotations, method, 1, false)
         );
      } catch (Throwable throwable) {
         // Any failure here, including a checked ClassNotFoundException, leaves the constructor
         // unchanged and unwrapped.
         throw sneakyThrow(throwable);
      }
   }

   public ProductionReadinessCheck create(CreationalContext context) {
      try {
         InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
         CreationalContextImpl declaringContext = new CreationalContextImpl(this);
         // The declaring provider returns a client proxy, and arc_contextualInstance unwraps it,
         // so the producer method runs on the underlying instance; a provider that returned an
         // unproxied object would fail this cast.
         ProductionReadinessChecks checks = (ProductionReadinessChecks)((ClientProxy)declaringProvider.get(declaringContext)).arc_contextualInstance();
         InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
         // Each argument gets a child of the caller's context, so dependent objects it creates are
         // released along with the caller's context.
         CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
         AuthenticationConfiguration authenticationConfiguration = (AuthenticationConfiguration)provider.get(childContext);
         provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
         childContext = CreationalContextImpl.child(provider, context);
         OidcConfiguration oidcConfiguration = (OidcConfiguration)provider.get(childContext);
         return checks.checkOidcPrincipalMapping(authenticationConfiguration, oidcConfiguration);
      } catch (Exception e) {
         // Runtime exceptions pass through as they are, while checked ones are wrapped in
         // CreationException.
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
    * A new check is produced on every call. It is registered with the parent context only when
    * that context already holds dependent instances; the cast assumes the container's
    * CreationalContextImpl.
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
      return "1Zj6U8uWJBY0zyjlkYOrcB3iHsE";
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
         // Equality depends only on the identifier, so any InjectableBean that reports this
         // identifier counts as the same bean.
         return "1Zj6U8uWJBY0zyjlkYOrcB3iHsE".equals(((InjectableBean)other).getIdentifier());
      }
   }

   public int hashCode() {
      // A constant hash keeps equal instances of this class in the same hash bucket.
      return 786923978;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
