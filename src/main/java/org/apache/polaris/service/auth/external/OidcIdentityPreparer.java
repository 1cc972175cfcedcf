/*
 * Called by PolarisSecurityIdentityAugmentor for identities without a PolarisCredential. It
 * resolves the identity's tenant settings and selects the principal and roles mapper beans whose
 * @Identifier equals each configured type. It then adds a PolarisCredential built from their
 * results to a copy of the identity. Realms with internal authentication reject such identities
 * before any mapping.
 */
package org.apache.polaris.service.auth.external;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import java.util.OptionalLong;
import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;
import org.apache.polaris.service.auth.AuthenticationType;
import org.apache.polaris.service.auth.PolarisCredential;
import org.apache.polaris.service.auth.external.mapping.PrincipalMapper;
import org.apache.polaris.service.auth.external.mapping.PrincipalRolesMapper;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;
import org.apache.polaris.service.auth.external.tenant.OidcTenantResolver;

/**
 * Reads who an OIDC identity is, with the mappers of its tenant, into a {@link PolarisCredential}.
 * A realm with internal authentication accepts no such identity.
 */
@ApplicationScoped
public class OidcIdentityPreparer {
  private final AuthenticationRealmConfiguration realmConfiguration;
  private final OidcTenantResolver tenantResolver;
  private final Instance<PrincipalMapper> principalMappers;
  private final Instance<PrincipalRolesMapper> principalRolesMappers;

  /** For the client proxy only. */
  OidcIdentityPreparer() {
    this(null, null, null, null);
  }

  @Inject
  public OidcIdentityPreparer(
      AuthenticationRealmConfiguration realmConfiguration,
      OidcTenantResolver tenantResolver,
      @Any Instance<PrincipalMapper> principalMappers,
      @Any Instance<PrincipalRolesMapper> principalRolesMappers) {
    this.realmConfiguration = realmConfiguration;
    this.tenantResolver = tenantResolver;
    this.principalMappers = principalMappers;
    this.principalRolesMappers = principalRolesMappers;
  }

  public SecurityIdentity prepare(SecurityIdentity identity) {
    // Even an OIDC token that quarkus-oidc accepted fails here when the realm is internal.
    if (realmConfiguration.type() == AuthenticationType.INTERNAL) {
      throw new AuthenticationFailedException("This realm accepts only its own tokens");
    }
    OidcTenantConfiguration tenant = tenantResolver.resolveConfig(identity);
    // select picks among all PrincipalMapper beans by @Identifier; a configured type with no
    // matching bean makes get() throw.
    PrincipalMapper principalMapper = principalMappers
        .select(Identifier.Literal.of(tenant.principalMapper().type())).get();
    PrincipalRolesMapper rolesMapper = principalRolesMappers
        .select(Identifier.Literal.of(tenant.principalRolesMapper().type())).get();
    OptionalLong id = principalMapper.mapPrincipalId(identity, tenant.principalMapper());
    // An absent id or name becomes null, which PolarisCredential allows for either; a null roles
    // set becomes an empty one in its constructor.
    PolarisCredential credential = new PolarisCredential(
        id.isPresent() ? id.getAsLong() : null,
        principalMapper.mapPrincipalName(identity, tenant.principalMapper()).orElse(null),
        rolesMapper.mapPrincipalRoles(identity, tenant.principalRolesMapper()));
    // The builder copies the identity and adds the credential, so the original principal, roles
    // and attributes remain.
    return QuarkusSecurityIdentity.builder(identity).addCredential(credential).build();
  }
}
