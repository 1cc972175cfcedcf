/*
 * Offers the result of ProductionReadinessChecks.checkExternalPrincipals as a
 * ProductionReadinessCheck bean. The constructor wraps the single AuthenticationConfiguration
 * provider with the injection point it fills, index 0 of that method. create() unwraps the
 * declaring bean's client proxy, resolves the argument in a child creational context and calls the
 * method, and get() links the result to its parent when dependents were created. Identity comes
 * from a fixed identifier string.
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
 * @see org.apache.polaris.service.config.ProductionReadinessChecks#checkExternalPrincipals(AuthenticationConfiguration)
 */
public class ProductionReadinessChecks_ProducerMethod_checkExternalPrincipals_XvzQWYTu1qPD01U280NAdLw49KM_Bean
  implements InjectableBean<ProductionReadinessCheck>, Supplier {

  /**
   * Bean types reported by getTypes(), namely Object and ProductionReadinessCheck.
   */
  private final Set types;

  /**
   * Supplies the declaring ProductionReadinessChecks bean for create() and getDeclaringBean().
   */
  private final Supplier providerSupplier;

  private final Supplier providerSupplier1;

  public ProductionReadinessChecks_ProducerMethod_checkExternalPrincipals_XvzQWYTu1qPD01U280NAdLw49KM_Bean(
    Supplier<InjectableBean<? extends ProductionReadinessChecks>> declaringProviderSupplier,
    Supplier<InjectableReferenceProvider<? extends AuthenticationConfiguration>> paramProvider0
  ) {
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      // Loads the class without initializing it. ClassNotFoundException is caught below and
      // rethrown unchecked.
      this.types =
        Set.of(
          Object.class,
          Class.forName("org.apache.polaris.core.config.ProductionReadinessCheck", false, contextClassLoader)
        );
      this.providerSupplier = declaringProviderSupplier;

      Set annotations0 = Set.of();
      Method method0 = Reflections.findMethod(
        ProductionReadinessChecks.class,
        "checkExternalPrincipals",
        AuthenticationConfiguration.class
      );
      Class requiredType0 =
        Class.forName("org.apache.polaris.service.auth.AuthenticationConfiguration", false, contextClassLoader);
      // Index 0 names the only parameter of method0, so the provider knows which injection point
      // it serves.
      this.providerSupplier1 =
        new FixedValueSupplier(new CurrentInjectionPointProvider(this, paramProvider0,
          requiredType0,
          Qualifiers.IP_DEFAULT_QUALIFIERS, annotations0,
          method0,
          0,
          false));

    } catch (Throwable t) {
      // rethrow lets checked throwables escape the constructor without a throws clause.
      throw ProductionReadinessChecks_ProducerMethod_checkExternalPrincipals_XvzQWYTu1qPD01U280NAdLw49KM_Bean.<RuntimeException>rethrow(t);
    }
  }

  @Override()
  public ProductionReadinessCheck create(CreationalContext creationalContext) {
    try {
      InjectableReferenceProvider injectableProvider =
        (InjectableReferenceProvider) this.providerSupplier.get();

      // Fails with ClassCastException if the declaring reference is not a ClientProxy. Otherwise
      // the check runs on the unwrapped instance, created under its own CreationalContextImpl.
      ProductionReadinessChecks bean =
        (ProductionReadinessChecks)
        ((ClientProxy) injectableProvider.get(new CreationalContextImpl(this))).arc_contextualInstance();

      InjectableReferenceProvider injectableProvider1 =
        (InjectableReferenceProvider) this.providerSupplier1.get();

      // The argument is resolved in a child of creationalContext and passed straight into the
      // call, so its dependents are tracked under this bean's creation.
      return bean.checkExternalPrincipals((AuthenticationConfiguration)
        injectableProvider1.get(CreationalContextImpl.child(injectableProvider1, creationalContext)));

    } catch (Exception e) {
      // Runtime exceptions pass through. Checked ones are wrapped in CreationException.
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      } else {
        throw new CreationException(e);
      }
    }
  }

  @Override()
  public Object get() {
    // Returns itself, so this bean can act as its own provider supplier.
    return this;
  }

  @Override()
  public ProductionReadinessCheck get(CreationalContext creationalContext) {
    // The cast requires a CreationalContextImpl. The result is added to the parent only when
    // dependent instances were created alongside it.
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
    return "AksShp7tcJd3ZcfJzJ1PGXDfvJA";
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
    // Equal to any InjectableBean that reports the same identifier, whatever its class.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof InjectableBean)) {
      return false;
    }
    return "AksShp7tcJd3ZcfJzJ1PGXDfvJA".equals(((InjectableBean<?>) obj).getIdentifier());
  }

  @Override()
  public int hashCode() {
    // A fixed value, the same for every instance.
    return -1056248103;
  }

  @Override()
  public String toString() {
    return Beans.toString(this);
  }

  private static <T extends Throwable > RuntimeException rethrow(Throwable t) throws T {
    // Because the cast to T is erased, t is thrown unchanged. The return type lets callers put
    // throw before the call.
    throw (T) t;
  }
}
