package org.apache.polaris.service.auth.external.mapping;

import io.quarkus.security.identity.SecurityIdentity;
import java.util.Set;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;

/**
 * Turns the roles of an OIDC identity into the principal roles it asks for ({@code
 * PRINCIPAL_ROLE:<name>} or {@code PRINCIPAL_ROLE:ALL}).
 */
public interface PrincipalRolesMapper {
  Set<String> mapPrincipalRoles(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalRolesMapper config);
}
