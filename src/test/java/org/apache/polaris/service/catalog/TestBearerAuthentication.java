package org.apache.polaris.service.catalog;

import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.AuthenticationRequest;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.vertx.http.runtime.security.ChallengeData;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.smallrye.mutiny.Uni;
import io.vertx.ext.web.RoutingContext;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.context.RealmContextResolver;

/** Tests only: the bearer token is the name of a principal, acting with all its roles. */
@ApplicationScoped
public class TestBearerAuthentication implements HttpAuthenticationMechanism {
  @Inject MetaStoreManagerFactory factory;
  @Inject RealmContextResolver resolver;

  @Override
  public Uni<SecurityIdentity> authenticate(RoutingContext context, IdentityProviderManager ipm) {
    String header = context.request().getHeader("Authorization");
    if (header == null || !header.startsWith("Bearer ")) {
      return Uni.createFrom().nullItem();
    }
    PolarisMetaStoreManager store = factory.getOrCreateMetaStoreManager(
        resolver.resolveRealmContext(context.request().headers()::get));
    return Uni.createFrom().item(store.lookup(0, PolarisMetaStoreManager.ROOT_ID,
        PolarisEntityType.PRINCIPAL, header.substring(7)).map(p -> identity(store, p)).orElse(null));
  }

  private static SecurityIdentity identity(PolarisMetaStoreManager store, PolarisEntity p) {
    Set<String> roles = store.grantsToGrantee(p.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name()))
        .map(g -> store.getById(g.securableId()).orElseThrow().name())
        .collect(Collectors.toSet());
    return QuarkusSecurityIdentity.builder()
        .setPrincipal(PolarisPrincipal.of(p.id(), p.name(), roles, Map.of()))
        .build();
  }

  @Override
  public Uni<ChallengeData> getChallenge(RoutingContext context) {
    return Uni.createFrom().item(new ChallengeData(401, "WWW-Authenticate", "Bearer"));
  }

  @Override
  public Set<Class<? extends AuthenticationRequest>> getCredentialTypes() {
    return Set.of();
  }
}
