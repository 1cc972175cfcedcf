/*
 * Resolves a request's PolarisCredential to a PolarisPrincipal in three steps against the
 * metastore: find the principal entity, collect the principal roles granted to it, then keep those
 * the credential asked for. The principal is looked up by id when the credential has one, else by
 * name. Any failure throws AuthenticationFailedException.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/**
 * Finds the credential's principal in the realm's metastore and activates the principal roles that
 * it asks for and holds.
 */
@RequestScoped
@Identifier("default")
public class DefaultAuthenticator implements Authenticator {
  private final PolarisMetaStoreManager store;

  @Inject
  public DefaultAuthenticator(PolarisMetaStoreManager store) {
    this.store = store;
  }

  @Override
  public PolarisPrincipal authenticate(SecurityIdentity identity) {
    PolarisCredential credential = identity.getCredential(PolarisCredential.class);
    // Needs a credential and at least one of id or name; getCredential gives null when the
    // identity carries no PolarisCredential.
    if (credential == null
        || (credential.principalId() == null && credential.principalName() == null)) {
      throw new AuthenticationFailedException("The token names no principal");
    }
    Optional<PolarisEntity> found = credential.principalId() != null
        ? store.getById(credential.principalId())
        : store.lookup(0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL,
            credential.principalName());
    // Rejects an entity of another type under that id. When both id and name are set, the name
    // must match, so an id cannot be paired with another principal's name.
    PolarisEntity principal = found
        .filter(e -> e.type() == PolarisEntityType.PRINCIPAL)
        .filter(e -> credential.principalName() == null
            || e.name().equals(credential.principalName()))
        .orElseThrow(() -> new AuthenticationFailedException("Unknown principal"));
    // Held roles are the targets of PRINCIPAL_ROLE_USAGE grants. Grants whose target is missing or
    // is not a principal role drop out, and the set removes duplicates.
    Set<String> held = store.grantsToGrantee(principal.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name()))
        .flatMap(g -> store.getById(g.securableId()).stream())
        .filter(e -> e.type() == PolarisEntityType.PRINCIPAL_ROLE)
        .map(PolarisEntity::name)
        .collect(Collectors.toSet());
    Set<String> requested = credential.principalRoles();
    // Example: held {a, b} and requested {ROLE_PREFIX+a, ROLE_PREFIX+c} gives {a}, because
    // requested roles that are not held are ignored; ALL_ROLES activates every held role.
    Set<String> activated = requested.contains(PolarisCredential.ALL_ROLES)
        ? held
        : held.stream()
            .filter(role -> requested.contains(PolarisCredential.ROLE_PREFIX + role))
            .collect(Collectors.toSet());
    return PolarisPrincipal.of(principal.id(), principal.name(), activated, principal.properties());
  }
}
