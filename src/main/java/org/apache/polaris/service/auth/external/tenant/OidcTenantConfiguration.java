package org.apache.polaris.service.auth.external.tenant;

import io.smallrye.config.WithDefault;
import java.util.List;
import java.util.Optional;

/** How the claims of one OIDC tenant's tokens map to a principal and its roles. */
public interface OidcTenantConfiguration {

  PrincipalMapper principalMapper();

  PrincipalRolesMapper principalRolesMapper();

  interface PrincipalMapper {
    /** The {@code @Identifier} of the PrincipalMapper bean. */
    @WithDefault("default")
    String type();

    /** Path of the claim holding the principal's numeric id, such as {@code polaris/principal_id}. */
    Optional<String> idClaimPath();

    /** Path of the claim holding the principal's name, such as {@code preferred_username}. */
    Optional<String> nameClaimPath();
  }

  interface PrincipalRolesMapper {
    /** The {@code @Identifier} of the PrincipalRolesMapper bean. */
    @WithDefault("default")
    String type();

    /** A regular expression; only the roles that match it are kept. */
    Optional<String> filter();

    /** Rewrites applied in order to each kept role. */
    List<RegexMapping> mappings();

    interface RegexMapping {
      String regex();

      String replacement();
    }
  }
}
