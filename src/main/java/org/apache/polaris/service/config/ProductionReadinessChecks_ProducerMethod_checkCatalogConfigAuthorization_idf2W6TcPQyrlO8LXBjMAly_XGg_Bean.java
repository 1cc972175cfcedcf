/*
 * Offers the result of ProductionReadinessChecks.checkCatalogConfigAuthorization as a bean of type
 * ProductionReadinessCheck. The constructor keeps suppliers for the declaring bean and for the two
 * parameter providers. It wraps only the AuthorizationConfiguration provider, recording that it
 * fills parameter index 1 of that method. Each create() fetches the declaring instance through its
 * proxy, resolves both arguments in child creational contexts and calls the method. get() then
 * ties the result to its parent context when dependents were created, and equality rests on a
 * fixed identifier string.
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

/**
 * @see org.apache.polaris.service.config.ProductionReadinessChecks#checkCatalogConfigAuthorization(FeaturesConfiguration,
 *     AuthorizationConfiguration)
 */
public class ProductionReadinessChecks_ProducerMethod_checkCatalogConfigAuthorization_idf2W6TcPQyrlO8LXBjMAly_XGg_Bean
  implements InjectableBean<ProductionReadinessCheck>, Supplier {

  /**
   * Bean types reported by getTypes(), namely Object and ProductionReadinessCheck.
   */
  private final Set types;

  /**
   * Supplies the declaring ProductionReadinessChecks bean, used both to create instances and as
   * getDeclaringBean().
   */
  private final Supplier providerSupplier;

  private final Supplier providerSupplier1;

  private final Supplier providerSupplier2;

  public ProductionReadinessChecks_ProducerMethod_checkCatalogConfigAuthorization_idf2W6TcPQyrlO8LXBjMAly_XGg_Bean(
    Supplier<InjectableBean<? extends ProductionReadinessChecks>> declaringProviderSupplier,
    Supplier<InjectableReferenceProvider<? extends FeaturesConfiguration>> paramProvider0,
    Supplier<InjectableReferenceProvider<? extends AuthorizationConfiguration>> paramProvider1
  ) {
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      // Loads the class through the thread's context class loader without initializing it. A
      // ClassNotFoundException here is caught below and rethrown unchecked.
      this.types =
        Set.of(
          Object.class,
          Class.forName("org.apache.polaris.core.config.ProductionReadinessCheck", false, contextClassLoader)
        );
      this.providerSupplier = declaringProviderSupplier;
      // The FeaturesConfiguration provider is stored as given, with no injection-point wrapper,
      // unlike the second parameter.
      this.providerSupplier1 = paramProvider0;

      Set annotations0 = Set.of();
      Method method0 = Reflections.findMethod(
        ProductionReadinessChecks.class,
        "checkCatalogConfigAuthorization",
        FeaturesConfiguration.class,
        AuthorizationConfiguration.class
      );
      Class requiredType1 =
        Class.forName("org.apache.polaris.service.config.AuthorizationConfiguration", false, contextClassLoader);
      // Index 1 is the second parameter of method0, the AuthorizationConfiguration argument. The
      // wrapper records that injection point for the provider it delegates to.
      this.providerSupplier2 =
        new FixedValueSupplier(new CurrentInjectionPointProvider(this, paramProvider1,
          requiredType1,
          Qualifiers.IP_DEFAULT_QUALIFIERS, annotations0,
          method0,
          1,
          false));

    } catch (Throwable t) {
      // Through rethrow, checked throwables from the class lookups leave the constructor without a
      // throws clause.
      throw ProductionReadinessChecks_ProducerMethod_checkCatalogConfigAuthorization_idf2W6TcPQyrlO8LXBjMAly_XGg_Bean.<RuntimeException>rethrow(t);
    }
  }

  @Override()
  public ProductionReadinessCheck create(CreationalContext creationalContext) {
    try {
      InjectableReferenceProvider injectableProvider =
        (InjectableReferenceProvider) this.providerSupplier.get();

      // The declaring reference must be a ClientProxy, or the cast throws. arc_contextualInstance
      // unwraps it so the check runs on the real instance, which gets a fresh
      // CreationalContextImpl rather than a child of creationalContext.
      ProductionReadinessChecks bean =
        (ProductionReadinessChecks)
        ((ClientProxy) injectableProvider.get(new CreationalContextImpl(this))).arc_contextualInstance();

      InjectableReferenceProvider injectableProvider1 =
        (InjectableReferenceProvider) this.providerSupplier1.get();

      // Arguments use child contexts of creationalContext, so any dependent objects they create
      // are tracked under this bean's creation.
      FeaturesConfiguration featuresConfiguration =
        (FeaturesConfiguration) injectableProvider1.get(CreationalContextImpl.child(injectableProvider1, creationalContext));

      InjectableReferenceProvider injectableProvider2 =
        (InjectableReferenceProvider) this.providerSupplier2.get();

      AuthorizationConfiguration authorizationConfiguration =
        (AuthorizationConfiguration) injectableProvider2.get(CreationalContextImpl.child(injectableProvider2, creationalContext));

      return bean.checkCatalogConfigAuthorization(featuresConfiguration,
        authorizationConfiguration);

    } catch (Exception e) {
      // Unchecked exceptions pass through unchanged. Checked ones are wrapped in
      // CreationException.
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      } else {
        throw new CreationException(e);
      }
    }
  }

  @Override()
  public Object get() {
    // As a Supplier, this bean returns itself, so it can be handed over wherever a provider
    // supplier is expected.
    return this;
  }

  @Override()
  public ProductionReadinessCheck get(CreationalContext creationalContext) {
    ProductionReadinessCheck beanInstance = create(creationalContext);
    // creationalContext must be a CreationalContextImpl, or the cast throws. The result is linked
    // to the parent only if creating it produced dependent instances, so that those can be
    // released together with it.
    if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
      return beanInstance;
    }
    CreationalContextImpl.addDependencyToParent(
      this, beanInstance, creationalContext);
    return beanInstance;
  }

  @Override()
  public String getIdentifier() {
    return "csiLZoSVg7tg0V64rvz0tljwhb0";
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
    // Any InjectableBean that reports the same identifier counts as equal, whatever its class.
    return "csiLZoSVg7tg0V64rvz0tljwhb0".equals(((InjectableBean<?>) obj).getIdentifier());
  }

  @Override()
  public int hashCode() {
    // A fixed value, the same for every instance of this class.
    return -88060059;
  }

  @Override()
  public String toString() {
    return Beans.toString(this);
  }

  private static <T extends Throwable > RuntimeException rethrow(Throwable t) throws T {
    // The cast to T is erased at run time, so t is thrown as it is. The RuntimeException return
    // type only lets callers write throw in front of the call.
    throw (T) t;
  }
}
