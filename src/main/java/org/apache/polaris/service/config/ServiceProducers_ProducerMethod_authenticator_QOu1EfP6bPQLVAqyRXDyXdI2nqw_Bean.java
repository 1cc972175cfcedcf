/*
 * Registers the request-scoped Quarkus ArC bean of type Authenticator that
 * ServiceProducers.authenticator produces. Its inputs are an AuthenticationRealmConfiguration and
 * an Instance of Authenticator carrying the @Any qualifier. get never calls create: it returns one
 * lazily built client proxy that carries this bean's identifier. create is where the real object
 * is built. It resolves both arguments, calls the producer method, rejects a null result, and
 * destroys the ServiceProducers reference it obtained once an Authenticator is produced.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.IllegalProductException;
import jakarta.enterprise.inject.Instance;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;
import org.apache.polaris.service.auth.Authenticator;
import org.apache.polaris.service.auth.ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy;

public class ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Supplier declaringProviderSupplier;
   /**
    * Volatile so that a proxy assigned on one thread is seen fully built by readers on other
    * threads.
    */
   private volatile ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy proxy;
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier2;

   /**
    * Lazy initialization takes no lock, so two threads racing here may each build a proxy; the
    * last write wins, and both proxies carry the same identifier.
    */
   private ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy proxy() {
      ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy proxy = this.proxy;
      if (proxy == null) {
         // The identifier passed in lets the proxy refer back to this bean.
         proxy = new ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy("Yz3954Op-Zyt2kPPlqkB2rAI0Ug");
         this.proxy = proxy;
      }

      return proxy;
   }

   public ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_Bean(Supplier declaringProviderSupplier, Supplier injectProviderSupplier1) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         Set unused = null;
         Set beanTypes = Set.of(Object.class, Class.forName("org.apache.polaris.service.auth.Authenticator", false, contextClassLoader));
         this.types = beanTypes;
         this.declaringProviderSupplier = declaringProviderSupplier;
         this.injectProviderSupplier1 = injectProviderSupplier1;
         // The @Any qualifier makes the Instance cover Authenticator beans of every qualifier, not
         // just the default ones.
         Set qualifiers = Set.of(Any.Literal.INSTANCE);
         Set unusedSet = null;
         Class typeClass = Class.forName("org.apache.polaris.service.auth.Authenticator", false, Thread.currentThread().getContextClassLoader());
         Type[] typeArguments = new Type[]{typeClass};
         typeClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         // Builds the parameterized type Instance<Authenticator>: the type argument array is
         // filled first, then typeClass is reused for the raw Instance type.
         ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(typeClass, typeArguments, null);
         // Position 1 matches authenticators, the producer method's second parameter;
         // FixedValueSupplier returns this single provider every time.
         this.injectProviderSupplier2 = new FixedValueSupplier(new InstanceProvider(instanceType, qualifiers, null, Set.of(), null, 1, false));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public Authenticator create(CreationalContext context) {
      try {
         InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
         CreationalContextImpl declaringContext = new CreationalContextImpl(this);
         // Unlike the ProductionReadinessChecks beans, the declaring reference is used as
         // returned, with no client proxy unwrapping.
         ServiceProducers producers = (ServiceProducers)declaringProvider.get(declaringContext);
         InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
         CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
         // Each argument is obtained in a child of the caller's context, so its dependents are
         // tied to that context.
         AuthenticationRealmConfiguration configuration = (AuthenticationRealmConfiguration)provider.get(childContext);
         provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
         childContext = CreationalContextImpl.child(provider, context);
         Instance authenticators = (Instance)provider.get(childContext);
         Authenticator authenticator = producers.authenticator(configuration, authenticators);
         // A normal-scoped producer may not return null, so a null result becomes an
         // IllegalProductException rather than a stored null.
         if (authenticator == null) {
            throw new IllegalProductException(
               "Normal scoped producer method may not return null: org.apache.polaris.service.config.ServiceProducers.authenticator()"
            );
         } else {
            ((InjectableBean)declaringProvider).destroy(producers, declaringContext);
            return authenticator;
         }
      } catch (Exception e) {
         // Unchecked exceptions propagate as they are, and checked ones are wrapped in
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
    * The context argument is ignored, and every caller receives the same proxy.
    */
   public Authenticator get(CreationalContext context) {
      return this.proxy();
   }

   public String getIdentifier() {
      return "Yz3954Op-Zyt2kPPlqkB2rAI0Ug";
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      // This request scope is why get hands out a proxy instead of a directly created
      // Authenticator.
      return RequestScoped.class;
   }

   public InjectableBean getDeclaringBean() {
      return (InjectableBean)this.declaringProviderSupplier.get();
   }

   public Class getBeanClass() {
      return ServiceProducers.class;
   }

   public Class getImplementationClass() {
      return Authenticator.class;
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
         // Any InjectableBean that reports this identifier is treated as equal to this one.
         return "Yz3954Op-Zyt2kPPlqkB2rAI0Ug".equals(((InjectableBean)other).getIdentifier());
      }
   }

   public int hashCode() {
      return 680519062;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
