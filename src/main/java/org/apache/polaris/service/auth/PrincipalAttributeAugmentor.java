/*
 * Rebuilds each identity whose principal is a PolarisPrincipal, so that its roles are exactly the
 * principal's activated roles. Credentials, attributes and permission checks carry over. Any other
 * identity passes through unchanged.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.identity.AuthenticationRequestContext;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.SecurityIdentityAugmentor;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.smallrye.mutiny.Uni;
import jakarta.enterprise.context.ApplicationScoped;
import org.apache.polaris.core.auth.PolarisPrincipal;

/**
 * Runs after {@link PolarisSecurityIdentityAugmentor}: the roles of the identity become the
 * activated principal roles of its {@link PolarisPrincipal}, in place of the provider's roles.
 */
@ApplicationScoped
public class PrincipalAttributeAugmentor implements SecurityIdentityAugmentor {

  @Override
  public int priority() {
    return PolarisSecurityIdentityAugmentor.PRIORITY - 1;
  }

  @Override
  public Uni<SecurityIdentity> augment(
      SecurityIdentity identity, AuthenticationRequestContext context) {
    if (!(identity.getPrincipal() instanceof PolarisPrincipal principal)) {
      return Uni.createFrom().item(identity);
    }
    // A fresh builder, not builder(identity), drops the provider's roles, such as OIDC group
    // roles, that would otherwise mix with the principal roles. Permission checks still delegate
    // to the original identity.
    return Uni.createFrom().item(QuarkusSecurityIdentity.builder()
        .setPrincipal(principal)
        .addCredentials(identity.getCredentials())
        .addAttributes(identity.getAttributes())
        .addRoles(principal.getRoles())
        .addPermissionChecker(identity::checkPermission)
        .build());
  }
}
