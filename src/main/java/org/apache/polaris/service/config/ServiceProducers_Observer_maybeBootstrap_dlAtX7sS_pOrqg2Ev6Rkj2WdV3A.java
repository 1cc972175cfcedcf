/*
 * Adapts ServiceProducers.maybeBootstrap into a Quarkus ArC observer of the
 * jakarta.enterprise.event.Startup event. The constructor stores the declaring-bean supplier and
 * four argument suppliers. Before storing the persistence and realm configuration suppliers, it
 * wraps them in CurrentInjectionPointProvider tied to parameters 2 and 3 of maybeBootstrap. On
 * each event, notify obtains a ServiceProducers reference, resolves Bootstrapper,
 * PersistenceConfiguration, RealmContextConfiguration and RootCredentialsSet in parameter order,
 * and calls maybeBootstrap with the event. It then releases every resolved dependent and hands the
 * ServiceProducers reference back to its bean for destruction.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.event.Startup;
import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.core.persistence.bootstrap.RootCredentialsSet;
import org.apache.polaris.service.context.RealmContextConfiguration;
import org.apache.polaris.service.persistence.PersistenceConfiguration;

public class ServiceProducers_Observer_maybeBootstrap_dlAtX7sS_pOrqg2Ev6Rkj2WdV3A implements InjectableObserverMethod<Object> {
   /**
    * Holds the Startup class, so only events of that type are routed to notify.
    */
   private final Type observedType;
   private final Supplier declaringProviderSupplier;
   /**
    * Supplies the Bootstrapper argument, at parameter position 1.
    */
   private final Supplier observerProviderSupplier1;
   /**
    * Wraps the PersistenceConfiguration provider, at position 2.
    */
   private final Supplier observerProviderSupplier2;
   /**
    * Wraps the RealmContextConfiguration provider, at position 3.
    */
   private final Supplier observerProviderSupplier3;
   /**
    * Supplies the RootCredentialsSet argument, at position 4.
    */
   private final Supplier observerProviderSupplier4;

   public ServiceProducers_Observer_maybeBootstrap_dlAtX7sS_pOrqg2Ev6Rkj2WdV3A(
      Supplier declaringProviderSupplier, Supplier observerProviderSupplier1, Supplier persistenceConfigurationSupplier, Supplier realmContextConfigurationSupplier, Supplier observerProviderSupplier4
   ) {
      try {
         this.declaringProviderSupplier = declaringProviderSupplier;
         this.observerProviderSupplier1 = observerProviderSupplier1;
         // A null bean means the injection point built below reports no owning bean, since an
         // observer parameter belongs to a method rather than to a producer bean.
         InjectableBean bean = null;
         // The incoming supplier is itself wrapped in a FixedValueSupplier before it is handed to
         // CurrentInjectionPointProvider as the delegate.
         FixedValueSupplier delegateSupplier = new FixedValueSupplier(persistenceConfigurationSupplier);
         Set persistenceAnnotations = Set.of();
         // Listing all five parameter types selects the exact maybeBootstrap overload that the
         // injection point reports as its member.
         Method method = Reflections.findMethod(
            ServiceProducers.class,
            "maybeBootstrap",
            new Class[]{
               Startup.class,
               Bootstrapper.class,
               PersistenceConfiguration.class,
               RealmContextConfiguration.class,
               RootCredentialsSet.class
            }
         );
         Class unusedClass = null;
         // Position 2 counts from zero over maybeBootstrap's parameters: Startup is 0 and
         // Bootstrapper is 1, so PersistenceConfiguration is 2.
         this.observerProviderSupplier2 = new FixedValueSupplier(
            new CurrentInjectionPointProvider(
               bean,
               delegateSupplier,
               Class.forName(
                  "org.apache.polaris.service.persistence.PersistenceConfiguration",
                  false,
                  Thread.currentThread().getContextClassLoader()
               ),
               Qualifiers.IP_DEFAULT_QUALIFIERS,
               persistenceAnnotations,
               method,
               2,
               false
            )
         );
         bean = null;
         // The same wrapping is repeated for RealmContextConfiguration, which sits at position 3.
         delegateSupplier = new FixedValueSupplier(realmContextConfigurationSupplier);
         Set realmAnnotations = Set.of();
         method = Reflections.findMethod(
            ServiceProducers.class,
            "maybeBootstrap",
            new Class[]{
               Startup.class,
               Bootstrapper.class,
               PersistenceConfiguration.class,
               RealmContextConfiguration.class,
               RootCredentialsSet.class
            }
         );
         unusedClass = null;
         this.observerProviderSupplier3 = new FixedValueSupplier(
            new CurrentInjectionPointProvider(
               bean,
               delegateSupplier,
               Class.forName(
                  "org.apache.polaris.service.context.RealmContextConfiguration",
                  false,
                  Thread.currentThread().getContextClassLoader()
               ),
               Qualifiers.IP_DEFAULT_QUALIFIERS,
               realmAnnotations,
               method,
               3,
               false
            )
         );
         // RootCredentialsSet needs no injection point wrapper here and is stored as passed.
         this.observerProviderSupplier4 = observerProviderSupplier4;
         Object unused = null;
         // Loaded last and without initialization; any ClassNotFoundException from this or the
         // earlier lookups leaves through sneakyThrow unwrapped.
         this.observedType = Class.forName("jakarta.enterprise.event.Startup", false, Thread.currentThread().getContextClassLoader());
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public Type getObservedType() {
      return this.observedType;
   }

   public Class getBeanClass() {
      return ServiceProducers.class;
   }

   /**
    * Ties this observer to the ServiceProducers bean through that bean's identifier.
    */
   public String getDeclaringBeanIdentifier() {
      return "zA-01Y7bYq9ZPtngvTS0e2qzzzQ";
   }

   public String toString() {
      return "Observer [method=org.apache.polaris.service.config.ServiceProducers#maybeBootstrap(jakarta.enterprise.event.Startup, org.apache.polaris.service.config.Bootstrapper, org.apache.polaris.service.persistence.PersistenceConfiguration, org.apache.polaris.service.context.RealmContextConfiguration, org.apache.polaris.core.persistence.bootstrap.RootCredentialsSet)]";
   }

   public void notify(EventContext eventContext) {
      // A fresh parent context with no contextual is created per event, and every argument is
      // obtained in a child of it, so the one release call below frees all four arguments'
      // dependents.
      CreationalContext creationalContext = new CreationalContextImpl((Contextual)null);
      Contextual declaringBean = (Contextual)this.declaringProviderSupplier.get();
      CreationalContextImpl declaringContext = new CreationalContextImpl(declaringBean);
      // The declaring reference is used as returned, without client proxy unwrapping, and gets its
      // own context so that it can be destroyed separately.
      ServiceProducers producers = (ServiceProducers)((InjectableReferenceProvider)declaringBean).get(declaringContext);
      Startup event = (Startup)eventContext.getEvent();
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.observerProviderSupplier1.get();
      Bootstrapper bootstrapper = (Bootstrapper)provider.get(CreationalContextImpl.child(creationalContext));
      provider = (InjectableReferenceProvider)this.observerProviderSupplier2.get();
      PersistenceConfiguration persistenceConfiguration = (PersistenceConfiguration)provider.get(CreationalContextImpl.child(creationalContext));
      provider = (InjectableReferenceProvider)this.observerProviderSupplier3.get();
      RealmContextConfiguration realmContextConfiguration = (RealmContextConfiguration)provider.get(CreationalContextImpl.child(creationalContext));
      provider = (InjectableReferenceProvider)this.observerProviderSupplier4.get();
      RootCredentialsSet rootCredentialsSet = (RootCredentialsSet)provider.get(CreationalContextImpl.child(creationalContext));
      // All arguments are resolved before this call, in the order the method declares them.
      producers.maybeBootstrap(event, bootstrapper, persistenceConfiguration, realmContextConfiguration, rootCredentialsSet);
      // Release and destroy run only when maybeBootstrap returns normally; an exception thrown by
      // it leaves notify before these two steps.
      creationalContext.release();
      ((InjectableBean)declaringBean).destroy(producers, declaringContext);
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
