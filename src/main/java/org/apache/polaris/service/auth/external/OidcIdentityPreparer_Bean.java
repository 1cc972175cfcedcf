/*
 * Describes the application-scoped OidcIdentityPreparer bean to the Quarkus ArC container and
 * builds its instances. The constructor stores two caller-given suppliers, for the realm
 * configuration and the tenant resolver, and builds two Instance providers that see every
 * PrincipalMapper and every PrincipalRolesMapper bean. create resolves these four dependencies in
 * that order and passes them to the OidcIdentityPreparer constructor. get does not create an
 * instance itself; it returns one shared client proxy, which asks the application-scoped context
 * for the real instance when it is used.
 */
package org.apache.polaris.service.auth.external;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;
import org.apache.polaris.service.auth.external.tenant.OidcTenantResolver;

public class OidcIdentityPreparer_Bean
  implements InjectableBean, Supplier {
  private final Set types;
  /**
   * Volatile, so a proxy written by one thread is seen by others reading the field in proxy().
   */
  private volatile OidcIdentityPreparer_ClientProxy proxy;
  private final Supplier injectProviderSupplier1;
  private final Supplier injectProviderSupplier2;
  private final Supplier injectProviderSupplier3;
  private final Supplier injectProviderSupplier4;

  private OidcIdentityPreparer_ClientProxy proxy() {
    OidcIdentityPreparer_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      // The identifier must match getIdentifier(), because the proxy looks this bean up in the
      // container by that string.
      proxy = new OidcIdentityPreparer_ClientProxy("ioybX9_F4T67_4dZGJXNNI-ZMVo");
      this.proxy = proxy;
    }

    return proxy;
  }

  /**
   * The first supplier must yield a provider of AuthenticationRealmConfiguration and the second
   * one of OidcTenantResolver, as create casts their results in that order.
   */
  public OidcIdentityPreparer_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
    try {
      ClassLoader contextClassLoader =
        Thread.currentThread().getContextClassLoader();
      Object unused = null;
      Class objectClass = Object.class;
      Object unused1 = null;
      this.types =
          Set.of(
              objectClass,
              Class.forName(
                  "org.apache.polaris.service.auth.external.OidcIdentityPreparer",
                  false,
                  contextClassLoader));
      this.injectProviderSupplier1 = injectProviderSupplier1;
      this.injectProviderSupplier2 = injectProviderSupplier2;
      Set mapperQualifiers =
          Set.of(Any.Literal.INSTANCE );
      Object unused2 = null;
      Object unused3 = null;
      Class mapperClass =
        Class.forName(
            "org.apache.polaris.service.auth.external.mapping.PrincipalMapper",
            false,
            Thread.currentThread().getContextClassLoader());
      Type mapperType = mapperClass;
      Type[] mapperTypeArguments = new Type[] {mapperType};
      Class instanceClass =
        Class.forName(
            "jakarta.enterprise.inject.Instance",
            false,
            Thread.currentThread().getContextClassLoader());
      // Builds the parameterised type Instance<PrincipalMapper> that the InstanceProvider
      // resolves.
      ParameterizedTypeImpl mapperInstanceType = new ParameterizedTypeImpl(instanceClass, mapperTypeArguments, null);
      this.injectProviderSupplier3 =
          new FixedValueSupplier(new InstanceProvider(mapperInstanceType, mapperQualifiers, null, Set.of(), null, 2, false));
      Set rolesMapperQualifiers =
          Set.of(Any.Literal.INSTANCE );
      Object unused4 = null;
      Object unused5 = null;
      Class rolesMapperClass =
        Class.forName(
            "org.apache.polaris.service.auth.external.mapping.PrincipalRolesMapper",
            false,
            Thread.currentThread().getContextClassLoader());
      Type rolesMapperType = rolesMapperClass;
      Type[] rolesMapperTypeArguments = new Type[] {rolesMapperType};
      Class rolesInstanceClass =
        Class.forName(
            "jakarta.enterprise.inject.Instance",
            false,
            Thread.currentThread().getContextClassLoader());
      // Builds Instance<PrincipalRolesMapper> in the same way as the mapper type above.
      ParameterizedTypeImpl rolesMapperInstanceType = new ParameterizedTypeImpl(rolesInstanceClass, rolesMapperTypeArguments, null);
      this.injectProviderSupplier4 =
          new FixedValueSupplier(new InstanceProvider(rolesMapperInstanceType, rolesMapperQualifiers, null, Set.of(), null, 3, false));
    } catch (Throwable thrown) {
      // Passes checked loading exceptions on unchanged instead of wrapping them.
      throw rethrow$(thrown);
    }
  }

  public OidcIdentityPreparer create(CreationalContext context) {
    try {
      // Each dependency gets a child of the given context, so dependent-scoped references are
      // destroyed together with this bean's instance.
      InjectableReferenceProvider realmProvider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
      CreationalContextImpl realmContext = CreationalContextImpl.child(realmProvider, context);
      Object realmConfiguration = realmProvider.get(realmContext);
      InjectableReferenceProvider tenantResolverProvider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
      CreationalContextImpl tenantResolverContext = CreationalContextImpl.child(tenantResolverProvider, context);
      Object tenantResolver = tenantResolverProvider.get(tenantResolverContext);
      InjectableReferenceProvider mappersProvider = (InjectableReferenceProvider)this.injectProviderSupplier3.get();
      CreationalContextImpl mappersContext = CreationalContextImpl.child(mappersProvider, context);
      Object principalMappers = mappersProvider.get(mappersContext);
      InjectableReferenceProvider rolesMappersProvider = (InjectableReferenceProvider)this.injectProviderSupplier4.get();
      CreationalContextImpl rolesMappersContext = CreationalContextImpl.child(rolesMappersProvider, context);
      Object principalRolesMappers = rolesMappersProvider.get(rolesMappersContext);
      // Arguments follow the constructor's order: realm configuration, tenant resolver, principal
      // mappers, principal roles mappers.
      OidcIdentityPreparer preparer =
      new OidcIdentityPreparer(
          (AuthenticationRealmConfiguration)realmConfiguration,
          (OidcTenantResolver)tenantResolver,
          (Instance)principalMappers,
          (Instance)principalRolesMappers);
      return preparer;
    } catch (Exception e) {
      // RuntimeExceptions are rethrown as they are; only checked exceptions become a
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
   * The context argument is not used; the real instance is created later through create, when the
   * application-scoped context first needs it.
   */
  public OidcIdentityPreparer get(CreationalContext context) {
    return this.proxy();
  }

  public String getIdentifier() {
    return "ioybX9_F4T67_4dZGJXNNI-ZMVo";
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    // The client proxy uses this scope to pick the context that holds the shared instance.
    return ApplicationScoped.class;
  }

  public Class getBeanClass() {
    return OidcIdentityPreparer.class;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    } else if (!(o instanceof InjectableBean)) {
      return false;
    } else {
      InjectableBean other = (InjectableBean)o;
      // Equality goes only by identifier, so any InjectableBean with this identifier is treated as
      // the same bean.
      return "ioybX9_F4T67_4dZGJXNNI-ZMVo".equals(other.getIdentifier());
    }
  }

  public int hashCode() {
    // A fixed value, so all instances of this class hash alike, which agrees with equality by
    // identifier.
    return -1197033822;
  }

  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast performs no check, so checked throwables escape without being declared.
    throw (T) thrown;
  }
}
