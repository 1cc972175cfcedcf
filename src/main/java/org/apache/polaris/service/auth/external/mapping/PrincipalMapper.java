/*
 * Implementations are selected by @Identifier from the tenant's principal-mapper type. Each method
 * receives that tenant's settings and returns empty when the identity lacks the value.
 */
package org.apache.polaris.service.auth.external.mapping;

import io.quarkus.security.identity.SecurityIdentity;
import java.util.Optional;
import java.util.OptionalLong;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;

/** Reads the principal's id and name from an OIDC identity. */
public interface PrincipalMapper {
  OptionalLong mapPrincipalId(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalMapper config);

  Optional<String> mapPrincipalName(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalMapper config);
}
