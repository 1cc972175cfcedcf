package org.apache.polaris.service.auth.external.mapping;

import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;

/**
 * Takes the roles that quarkus-oidc read from the token ({@code quarkus.oidc.roles.role-claim-path}),
 * keeps those that match the filter and rewrites each with the regex mappings, in order.
 */
@ApplicationScoped
@Identifier("default")
public class DefaultPrincipalRolesMapper implements PrincipalRolesMapper {

  @Override
  public Set<String> mapPrincipalRoles(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalRolesMapper config) {
    return identity.getRoles().stream()
        .filter(role -> config.filter().map(role::matches).orElse(true))
        .map(role -> {
          for (var mapping : config.mappings()) {
            role = role.replaceFirst(mapping.regex(), mapping.replacement());
          }
          return role;
        })
        .collect(Collectors.toSet());
  }
}
