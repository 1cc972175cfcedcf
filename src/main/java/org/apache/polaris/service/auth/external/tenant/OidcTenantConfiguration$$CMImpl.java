/*
 * Holds a tenant's settings, creating the principal-mapper and principal-roles-mapper groups from
 * the mapping context under those prefixes. A failure in one group is recorded with problem
 * instead of thrown, leaving that field null. The other group is therefore still read.
 */
package org.apache.polaris.service.auth.external.tenant;

import io.smallrye.config.ConfigMappingContext;

/**
 * Config mapping implementation of OidcTenantConfiguration, in the form the build generates. Its
 * nested groups are read from the same mapping context.
 */
public class OidcTenantConfiguration$$CMImpl implements OidcTenantConfiguration {
  private OidcTenantConfiguration.PrincipalMapper principalMapper;
  private OidcTenantConfiguration.PrincipalRolesMapper principalRolesMapper;

  /**
   * Leaves both groups null.
   */
  public OidcTenantConfiguration$$CMImpl() {
  }

  public OidcTenantConfiguration$$CMImpl(final ConfigMappingContext mappingContext) {
    try {
      this.principalMapper = (OidcTenantConfiguration.PrincipalMapper) mappingContext.new ObjectCreator("principal-mapper").group(OidcTenantConfiguration.PrincipalMapper.class).get();
    } catch (final RuntimeException e) {
      mappingContext.problem(e);
    }

    try {
      this.principalRolesMapper = (OidcTenantConfiguration.PrincipalRolesMapper) mappingContext.new ObjectCreator("principal-roles-mapper").group(OidcTenantConfiguration.PrincipalRolesMapper.class).get();
    } catch (final RuntimeException e) {
      mappingContext.problem(e);
    }
  }

  public OidcTenantConfiguration.PrincipalMapper principalMapper() {
    return this.principalMapper;
  }

  public OidcTenantConfiguration.PrincipalRolesMapper principalRolesMapper() {
    return this.principalRolesMapper;
  }
}
