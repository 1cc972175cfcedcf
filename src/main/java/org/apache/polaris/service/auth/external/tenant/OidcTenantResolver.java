package org.apache.polaris.service.auth.external.tenant;

import io.quarkus.security.identity.SecurityIdentity;

/** Picks the principal mapping settings of the OIDC tenant that authenticated an identity. */
public interface OidcTenantResolver {
  OidcTenantConfiguration resolveConfig(SecurityIdentity identity);
}
