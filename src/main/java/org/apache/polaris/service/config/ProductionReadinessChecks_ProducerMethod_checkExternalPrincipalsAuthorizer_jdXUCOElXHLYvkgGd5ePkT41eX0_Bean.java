/*
 * Offers what ProductionReadinessChecks.checkExternalPrincipalsAuthorizer returns as a
 * ProductionReadinessCheck bean. At construction, both parameter providers are wrapped with the
 * injection point they fill: AuthenticationConfiguration at index 0 and AuthorizationConfiguration
 * at index 1. create() reaches the declaring instance through its client proxy, resolves the two
 * arguments in child creational contexts and invokes the method. get() links the result to its
 * parent context when dependents arose. Equality and hashing rest on a fixed identifier and a
 * constant.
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

/**
 * @see org.apache.polaris.service.config.ProductionReadinessChecks#checkExternalPrincipalsAuthorizer(AuthenticationConfiguration,
 *     AuthorizationConfiguration)
 */
public class ProductionReadinessChecks_ProducerMethod_checkExternalPrincipalsAuthorizer_jdXUCOElXHLYvkgGd5ePkT41eX0_Bean
  implements InjectableBean<ProductionReadinessCheck>, Supplier {

  /**
   * Bean types reported by getTypes(), namely Object and ProductionReadinessCheck.
   */
  private final Set types;

  /**
   * Supplies the declaring ProductionReadinessChecks bean, used by create() and returned by
   * getDeclaringBean().
   */
  private final Supplier providerSupplier;

  private final Supplier providerSupplier1;

  private final Supplier providerSupplier2;

  public ProductionReadinessChecks_ProducerMethod_checkExternalPrincipalsAuthorizer_jdXUCOElXHLYvkgGd5ePkT41eX0_Bean(
    Supplier<InjectableBean<? extends ProductionReadinessChecks>> declaringProviderSupplier,
    Supplier<InjectableReferenceProvider<? extends AuthenticationConfiguration>> paramProvider0,
    Supplier<InjectableReferenceProvider<? extends AuthorizationConfiguration>> paramProvider1
  ) {
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      // Loads the class via the context class loader without initializing it. A lookup failure is
      // caught below and rethrown unchecked.
      this.types =
        Set.of(
          Object.class,
          Class.forName("org.apache.polaris.core.config.ProductionReadinessCheck", false, contextClassLoader)
        );
      this.providerSupplier = declaringProviderSupplier;

      Set annotations0 = Set.of();
      // Resolves the producer method so the first parameter's injection point can name it.
      Method method0 = Reflections.findMethod(
        ProductionReadinessChecks.class,
        "checkExternalPrincipalsAuthorizer",
        AuthenticationConfiguration.class,
        AuthorizationConfiguration.class
      );
      Class requiredType0 =
        Class.forName("org.apache.polaris.service.auth.AuthenticationConfiguration", false, contextClassLoader);
      // Index 0 ties this provider to the AuthenticationConfiguration parameter of method0.
      this.providerSupplier1 =
        new FixedValueSupplier(new CurrentInjectionPointProvider(this, paramProvider0,
          requiredType0,
          Qualifiers.IP_DEFAULT_QUALIFIERS, annotations0,
          method0,
          0,
          false));

      Set annotations1 = Set.of();
      // The same method is looked up a second time, this time for the second parameter's injection
      // point.
      Method method1 = Reflections.findMethod(
        ProductionReadinessChecks.class,
        "checkExternalPrincipalsAuthorizer",
        AuthenticationConfiguration.class,
        AuthorizationConfiguration.class
      );
      Class requiredType1 =
        Class.forName("org.apache.polaris.service.config.AuthorizationConfiguration", false, contextClassLoader);
      // Index 1 ties this provider to the AuthorizationConfiguration parameter of method1.
      this.providerSupplier2 =
        new FixedValueSupplier(new CurrentInjectionPointProvider(this, paramProvider1,
          requiredType1,
          Qualifiers.IP_DEFAULT_QUALIFIERS, annotations1,
          method1,
          1,
          false));

    } catch (Throwable t) {
      // rethrow sends any checked throwable from the lookups above out of the constructor without
      // declaring it.
      throw ProductionReadinessChecks_ProducerMethod_checkExternalPrincipalsAuthorizer_jdXUCOElXHLYvkgGd5ePkT41eX0_Bean.<RuntimeException>rethrow(t);
    }
  }

  @Override()
  public ProductionReadinessCheck create(CreationalContext creationalContext) {
    try {
      InjectableReferenceProvider injectableProvider =
        (InjectableReferenceProvider) this.providerSupplier.get();

      // The declaring reference must be a ClientProxy, or the cast throws. It is unwrapped so the
      // method runs on the real instance, and it uses its own CreationalContextImpl rather than a
      // child of creationalContext.
      ProductionReadinessChecks bean =
        (ProductionReadinessChecks)
        ((ClientProxy) injectableProvider.get(new CreationalContextImpl(this))).arc_contextualInstance();

      InjectableReferenceProvider injectableProvider1 =
        (InjectableReferenceProvider) this.providerSupplier1.get();

      // Each argument is resolved in a child of creationalContext, so dependents it creates belong
      // to this bean's creation. AuthenticationConfiguration is resolved before
      // AuthorizationConfiguration, matching parameter order.
      AuthenticationConfiguration authenticationConfiguration =
        (AuthenticationConfiguration) injectableProvider1.get(CreationalContextImpl.child(injectableProvider1, creationalContext));

      InjectableReferenceProvider injectableProvider2 =
        (InjectableReferenceProvider) this.providerSupplier2.get();

      AuthorizationConfiguration authorizationConfiguration =
        (AuthorizationConfiguration) injectableProvider2.get(CreationalContextImpl.child(injectableProvider2, creationalContext));

      return bean.checkExternalPrincipalsAuthorizer(authenticationConfiguration,
        authorizationConfiguration);

    } catch (Exception e) {
      // Runtime exceptions, including a failing check method, propagate unchanged. Checked
      // exceptions become CreationException.
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      } else {
        throw new CreationException(e);
      }
    }
  }

  @Override()
  public Object get() {
    // Returns itself, so the bean can serve as its own supplier.
    return this;
  }

  @Override()
  public ProductionReadinessCheck get(CreationalContext creationalContext) {
    // Requires a CreationalContextImpl. The instance is registered with the parent only when
    // dependent instances were created for it.
    ProductionReadinessCheck beanInstance = create(creationalContext);
    if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
      return beanInstance;
    }
    CreationalContextImpl.addDependencyToParent(
      this, beanInstance, creationalContext);
    return beanInstance;
  }

  @Override()
  public String getIdentifier() {
    return "XAvuVzMU_e5f2a2tVbNzJ89HVkg";
  }

  @Override()
  public Set getTypes() {
    return types;
  }

  @Override()
  public InjectableBean getDeclaringBean() {
    return (InjectableBean<? extends ProductionReadinessChecks>)
      this.providerSupplier.get();
  }

  @Override()
  public Class getBeanClass() {
    return org.apache.polaris.service.config.ProductionReadinessChecks.class;
  }

  @Override()
  public Class getImplementationClass() {
    return org.apache.polaris.core.config.ProductionReadinessCheck.class;
  }

  @Override()
  public InjectableBean.Kind getKind() {
    return InjectableBean.Kind.PRODUCER_METHOD;
  }

  @Override()
  public boolean isSuppressed() {
    return false;
  }

  @Override()
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof InjectableBean)) {
      return false;
    }
    // Equal to any InjectableBean carrying the same identifier, regardless of class.
    return "XAvuVzMU_e5f2a2tVbNzJ89HVkg".equals(((InjectableBean<?>) obj).getIdentifier());
  }

  @Override()
  public int hashCode() {
    // A constant shared by all instances of this class.
    return -1917802975;
  }

  @Override()
  public String toString() {
    return Beans.toString(this);
  }

  private static <T extends Throwable > RuntimeException rethrow(Throwable t) throws T {
    // The erased cast means t is thrown unchanged. The declared return type exists only so callers
    // can write throw.
    throw (T) t;
  }
}
