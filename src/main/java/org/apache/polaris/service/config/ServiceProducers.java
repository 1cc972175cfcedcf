/*
 * Wires the per-request state of the service. The realm comes from the request headers, and the
 * metastore manager, feature flags, authorizer and authentication settings of that realm follow
 * from it as request-scoped beans. Application-wide beans, such as the UTC clock, the credential
 * cache and the OIDC tenant resolver, are made once. At start-up with in-memory persistence, each
 * configured realm lacking a root principal is bootstrapped and its root credentials are reported.
 */
package org.apache.polaris.service.config;

import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import io.vertx.core.http.HttpServerRequest;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.event.Startup;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Singleton;
import jakarta.ws.rs.NotAuthorizedException;
import java.time.Clock;
import java.util.Map;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisAuthorizerFactory;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.collection.MutableAttributeMap;
import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.core.entity.PrincipalSecrets;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.persistence.bootstrap.RootCredentialsSet;
import org.apache.polaris.core.storage.cache.StorageCredentialCache;
import org.apache.polaris.service.auth.AuthenticationConfiguration;
import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;
import org.apache.polaris.service.auth.Authenticator;
import org.apache.polaris.service.auth.external.OidcConfiguration;
import org.apache.polaris.service.auth.external.tenant.OidcTenantResolver;
import org.apache.polaris.service.context.RealmContextConfiguration;
import org.apache.polaris.service.context.RealmContextResolver;
import org.apache.polaris.service.persistence.PersistenceConfiguration;
import org.apache.polaris.service.storage.StorageCredentialCacheConfig;
import org.eclipse.microprofile.config.Config;
import org.jboss.logging.Logger;

/** Producers of the beans that the service shares, and the bootstrap at start-up. */
public class ServiceProducers {
  private static final Logger LOGGER = Logger.getLogger(ServiceProducers.class);

  @Produces
  @ApplicationScoped
  public Clock clock() {
    // UTC keeps time stamps independent of the host's zone; the credential cache below takes this
    // clock.
    return Clock.systemUTC();
  }

  /** The attributes of the current request that its events carry. */
  @Produces
  @RequestScoped
  @Identifier("event-attribute-map")
  public MutableAttributeMap eventAttributeMap() {
    return new MutableAttributeMap();
  }

  @Produces
  @RequestScoped
  public RealmContext realmContext(RealmContextResolver resolver, HttpServerRequest request) {
    // The resolver receives a header lookup function, not the request, so it can only read headers
    // by name.
    return resolver.resolveRealmContext(request.headers()::get);
  }

  @Produces
  @RequestScoped
  public PolarisMetaStoreManager metaStoreManager(
      MetaStoreManagerFactory factory, RealmContext realmContext) {
    // The manager is bound to the realm resolved for this request, so every bean that takes it
    // works on that realm's data.
    return factory.getOrCreateMetaStoreManager(realmContext);
  }

  /** The feature flags of the request's realm. */
  @Produces
  @RequestScoped
  public RealmConfig realmConfig(FeaturesConfiguration features, RealmContext realmContext) {
    return new RealmConfigImpl(features, realmContext);
  }

  /** The authorizer of the request's realm, of the type that {@code polaris.authorization.type} names. */
  @Produces
  @RequestScoped
  public PolarisAuthorizer polarisAuthorizer(
      AuthorizationConfiguration configuration,
      @Any Instance<PolarisAuthorizerFactory> factories,
      RealmConfig realmConfig) {
    // The factory is picked by the @Identifier equal to the configured type, which is "internal"
    // by default. When no factory carries that identifier, get() throws and the request fails.
    return factories.select(Identifier.Literal.of(configuration.type())).get().create(realmConfig);
  }

  /** The principal of the request, as the security identity carries it once authenticated. */
  @Produces
  @RequestScoped
  public PolarisPrincipal polarisPrincipal(SecurityIdentity identity) {
    // A request whose identity holds no PolarisPrincipal gets a 401 with a Bearer challenge
    // instead of a principal bean.
    if (identity.getPrincipal() instanceof PolarisPrincipal principal) {
      return principal;
    }
    throw new NotAuthorizedException("Bearer");
  }

  /** The authentication settings of the request's realm. */
  @Produces
  @RequestScoped
  public AuthenticationRealmConfiguration realmAuthConfig(
      AuthenticationConfiguration configuration, RealmContext realmContext) {
    return configuration.forRealm(realmContext.getRealmIdentifier());
  }

  /** The authenticator that {@code polaris.authentication.authenticator.type} names. */
  @Produces
  @RequestScoped
  public Authenticator authenticator(
      AuthenticationRealmConfiguration config, @Any Instance<Authenticator> authenticators) {
    // The authenticator is selected per request, since each realm's settings name their own
    // authenticator type.
    return authenticators.select(Identifier.Literal.of(config.authenticator().type())).get();
  }

  /** The OIDC tenant resolver that {@code polaris.oidc.tenant-resolver.type} names. */
  @Produces
  @ApplicationScoped
  public OidcTenantResolver oidcTenantResolver(
      OidcConfiguration config, @Any Instance<OidcTenantResolver> resolvers) {
    // Application scoped, because the tenant resolver type is one global setting and not a
    // per-realm one.
    return resolvers.select(Identifier.Literal.of(config.tenantResolver())).get();
  }

  @Produces
  @Singleton
  public StorageCredentialCache storageCredentialCache(
      StorageCredentialCacheConfig config, Clock clock) {
    // A single cache for the whole server, timed by the UTC clock.
    return new StorageCredentialCache(config, clock);
  }

  /** Root credentials from {@code polaris.bootstrap.credentials} or POLARIS_BOOTSTRAP_CREDENTIALS. */
  @Produces
  public RootCredentialsSet rootCredentialsSet(Config config) {
    // The producer has no scope annotation, so the value is read again at each injection. An unset
    // property is passed on as null.
    return RootCredentialsSet.fromString(
        config.getOptionalValue("polaris.bootstrap.credentials", String.class).orElse(null));
  }

  /**
   * With in-memory persistence, each realm is bootstrapped at start: its root credentials are those
   * of {@link RootCredentialsSet}, else generated and printed here, once.
   */
  public void maybeBootstrap(
      @Observes Startup event,
      Bootstrapper bootstrapper,
      PersistenceConfiguration persistenceConfiguration,
      RealmContextConfiguration realmContextConfiguration,
      RootCredentialsSet rootCredentialsSet) {
    // Only the in-memory store loses its data on stop, so only it is bootstrapped here; every
    // other type returns at once.
    if (!"in-memory".equals(persistenceConfiguration.type())) {
      return;
    }
    // Only realms bootstrapped by this call come back, so realms that already have a root
    // principal report nothing.
    Map<String, PrincipalSecrets> secrets =
        bootstrapper.bootstrapRealms(realmContextConfiguration.realms(), rootCredentialsSet);
    secrets.forEach(
        (realm, principalSecrets) -> {
          // Given credentials are only logged as used, without the secret. Generated ones are
          // printed to standard output with their client id and secret.
          if (rootCredentialsSet.credentials().containsKey(realm)) {
            LOGGER.infof("Bootstrapped realm %s with the given root credentials", realm);
          } else {
            System.out.printf(
                "realm: %s root principal credentials: %s:%s%n",
                realm, principalSecrets.clientId(), principalSecrets.clientSecret());
          }
        });
  }
}
