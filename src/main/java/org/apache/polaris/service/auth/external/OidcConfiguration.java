package org.apache.polaris.service.auth.external;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithDefaults;
import io.smallrye.config.WithName;
import io.smallrye.config.WithParentName;
import io.smallrye.config.WithUnnamedKey;
import java.util.Map;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;

/**
 * How external (OIDC) identities map to principals: {@code polaris.oidc.*} for the default tenant,
 * {@code polaris.oidc.<tenant>.*} for a named quarkus-oidc tenant.
 */
@ConfigMapping(prefix = "polaris.oidc")
public interface OidcConfiguration {
  String DEFAULT_TENANT_KEY = "<default>";

  /** The {@code @Identifier} of the OidcTenantResolver bean. */
  @WithName("tenant-resolver.type")
  @WithDefault("default")
  String tenantResolver();

  @WithParentName
  @WithUnnamedKey(DEFAULT_TENANT_KEY)
  @WithDefaults
  Map<String, OidcTenantConfiguration> tenants();
}
