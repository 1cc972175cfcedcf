package org.apache.polaris.service.auth.external.tenant;

import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.Map;
import org.apache.polaris.service.auth.external.OidcConfiguration;

/**
 * Uses the quarkus-oidc tenant id of the identity: the settings {@code polaris.oidc.<tenant>.*} if
 * there are any, else {@code polaris.oidc.*}.
 */
@ApplicationScoped
@Identifier("default")
public class DefaultOidcTenantResolver implements OidcTenantResolver {
  /** The identity attribute in which quarkus-oidc puts the tenant id. */
  static final String TENANT_ID_ATTRIBUTE = "tenant-id";

  private final OidcConfiguration configuration;

  @Inject
  public DefaultOidcTenantResolver(OidcConfiguration configuration) {
    this.configuration = configuration;
  }

  @Override
  public OidcTenantConfiguration resolveConfig(SecurityIdentity identity) {
    Object tenant = identity.getAttribute(TENANT_ID_ATTRIBUTE);
    Map<String, OidcTenantConfiguration> tenants = configuration.tenants();
    return tenants.get(tenant != null && tenants.containsKey(tenant.toString())
        ? tenant.toString()
        : OidcConfiguration.DEFAULT_TENANT_KEY);
  }
}
