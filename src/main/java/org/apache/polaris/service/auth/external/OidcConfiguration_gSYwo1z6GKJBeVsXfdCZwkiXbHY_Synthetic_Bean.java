/*
 * Supplies the OidcConfiguration bean to the Quarkus ArC container by handing mapping parameters
 * to a ConfigMappingCreator. The constructor loads the bean types and fixes the parameters: prefix
 * "polaris.oidc" and the mapping interface. Each create call resolves an InjectionPoint reference,
 * wraps it with the parameters in a SyntheticCreationalContextImpl, and passes that to
 * createSynthetic. There is no caching: each get call builds a new instance and ties it to the
 * caller's context when that context has dependent instances.
 */
package org.apache.polaris.service.auth.external;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ConfigMappingCreator;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class OidcConfiguration_gSYwo1z6GKJBeVsXfdCZwkiXbHY_Synthetic_Bean
    implements InjectableBean,
        Supplier {
  private final Set types;
  private final Supplier injectProviderSupplier1;
  private final Map params;

  public OidcConfiguration_gSYwo1z6GKJBeVsXfdCZwkiXbHY_Synthetic_Bean() {
    try {
      ClassLoader contextClassLoader =
        Thread.currentThread().getContextClassLoader();
      Object unused = null;
      Class objectClass = Object.class;
      Object unused1 = null;
      // Loading with initialize=false through the context class loader resolves the interface
      // without running its static initialisers.
      this.types =
        Set.of(objectClass,
              Class.forName(
                  "org.apache.polaris.service.auth.external.OidcConfiguration", false, contextClassLoader));
      // Wrapping the provider in a FixedValueSupplier means every create call reuses the same
      // InjectionPointProvider.
      this.injectProviderSupplier1 =
          new FixedValueSupplier(new InjectionPointProvider());
      // The creator reads these two entries to decide which mapping interface to build and under
      // which configuration prefix.
      this.params =
        Map.of(
          "prefix",
          "polaris.oidc",
          "type",
          Class.forName(
              "org.apache.polaris.service.auth.external.OidcConfiguration",
              false,
              Thread.currentThread().getContextClassLoader()));
    } catch (Throwable thrown) {
      // Passes a checked exception such as ClassNotFoundException on unchanged instead of wrapping
      // it.
      throw rethrow$(thrown);
    }
  }

  public Object createSynthetic(SyntheticCreationalContext context) {
    return new ConfigMappingCreator().create(context);
  }

  public OidcConfiguration create(CreationalContext context) {
    try {
      // Ends up with a single entry, keyed by the InjectionPoint type with no qualifiers, which
      // the synthetic context can look up.
      HashMap injectedReferences = new HashMap();
      ClassLoader contextClassLoader =
          Thread.currentThread().getContextClassLoader();

      try {
        Object unused = null;
        Class injectionPointClass =
          Class.forName("jakarta.enterprise.inject.spi.InjectionPoint", false, contextClassLoader);
        SyntheticCreationalContextImpl.TypeAndQualifiers typeAndQualifiers =
        new SyntheticCreationalContextImpl.TypeAndQualifiers(injectionPointClass, null);
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        // The child context ties the injection point's lifetime to the caller's context, so it is
        // released together with the bean.
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        Object injectionPoint = provider.get(childContext);
        injectedReferences.put(typeAndQualifiers, injectionPoint);
      } catch (RuntimeException e) {
        // Adds the bean identifier to the message so the failing bean can be found from the stack
        // trace.
        throw new RuntimeException("Error injecting synthetic injection point of bean: gSYwo1z6GKJBeVsXfdCZwkiXbHY", e);
      }

      SyntheticCreationalContextImpl syntheticContext = new SyntheticCreationalContextImpl(context, this.params, injectedReferences);
      Object unused = null;

      try {
        // A ClassCastException here, or any other failure in the creator, is turned into a
        // CreationException that names the bean.
        return (OidcConfiguration)this.createSynthetic(syntheticContext);
      } catch (Exception e) {
        StringBuilder message = new StringBuilder();
        message.append((Object)"Error creating synthetic bean [");
        message.append((Object)"gSYwo1z6GKJBeVsXfdCZwkiXbHY");
        message.append((Object)"]: ");
        message.append(e);
        throw new CreationException(message.toString(), e);
      }
    } catch (Exception e) {
      // CreationException is already a RuntimeException, so the errors raised above pass through
      // unchanged; only checked exceptions are wrapped.
      if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
      } else {
        throw new CreationException(e);
      }
    }
  }

  /**
   * The Supplier view returns the bean itself, so the container can obtain it through a supplier.
   */
  public Object get() {
    return this;
  }

  public OidcConfiguration get(CreationalContext context) {
    // Builds a new configuration on every call.
    OidcConfiguration configuration = this.create(context);
    // The cast assumes the container passes its own CreationalContextImpl. The instance is
    // registered with the parent only when dependents were recorded, so that they are destroyed
    // with it.
    if (!((CreationalContextImpl)context).hasDependentInstances()) {
      return configuration;
    } else {
      CreationalContextImpl.addDependencyToParent(this, configuration, context);
      return configuration;
    }
  }

  public String getIdentifier() {
    return "gSYwo1z6GKJBeVsXfdCZwkiXbHY";
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getBeanClass() {
    return OidcConfiguration.class;
  }

  public Class getImplementationClass() {
    return OidcConfiguration.class;
  }

  public InjectableBean.Kind getKind() {
    return InjectableBean.Kind.SYNTHETIC;
  }

  public boolean isSuppressed() {
    return false;
  }

  /**
   * Equality goes only by identifier, so any InjectableBean reporting the same identifier counts
   * as this bean.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    } else if (!(o instanceof InjectableBean)) {
      return false;
    } else {
      InjectableBean other = (InjectableBean)o;
      return "gSYwo1z6GKJBeVsXfdCZwkiXbHY".equals(other.getIdentifier());
    }
  }

  public int hashCode() {
    // A fixed value, so all instances of this class hash alike, which agrees with equality by
    // identifier.
    return 685562305;
  }

  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so no check happens and the throwable escapes as is; the return
    // type only lets callers write "throw rethrow$(...)".
    throw (T) thrown;
  }
}
