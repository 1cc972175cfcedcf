/*
 * Implements the OidcConfiguration mapping by reading values from a SmallRye ConfigMappingContext
 * in its constructor: the tenant resolver type string, and a map of per-tenant settings whose
 * entries are each built by an OidcTenantConfiguration$$CMImpl reading from the same context.
 * Static tables list the known relative property names with their defaults, plus an empty set of
 * secret names. The accessors return the stored fields, and equality and hashing use both fields.
 */
package org.apache.polaris.service.auth.external;

import io.smallrye.config.ConfigMapping.NamingStrategy;
import io.smallrye.config.ConfigMappingContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration$$CMImpl;

public class OidcConfiguration$$CMImpl implements OidcConfiguration {
  private String tenantResolver;
  private Map tenants;
  /**
   * Keys are property paths relative to the mapping prefix, where "*" stands for a tenant map key
   * and "[*]" for a list index; a null value means the property has no default.
   */
  private static final Map<String, String> PROPERTIES = new HashMap<>(21);
  private static final Set<String> SECRETS;

  static {
    PROPERTIES.put("*.principal-mapper.id-claim-path", null);
    PROPERTIES.put("*.principal-mapper.name-claim-path", null);
    PROPERTIES.put("*.principal-mapper.type", "default");
    PROPERTIES.put("*.principal-roles-mapper.filter", null);
    PROPERTIES.put("*.principal-roles-mapper.mappings[*].regex", null);
    PROPERTIES.put("*.principal-roles-mapper.mappings[*].replacement", null);
    PROPERTIES.put("*.principal-roles-mapper.type", "default");
    PROPERTIES.put("principal-mapper.id-claim-path", null);
    PROPERTIES.put("principal-mapper.name-claim-path", null);
    PROPERTIES.put("principal-mapper.type", "default");
    PROPERTIES.put("principal-roles-mapper.filter", null);
    PROPERTIES.put("principal-roles-mapper.mappings[*].regex", null);
    PROPERTIES.put("principal-roles-mapper.mappings[*].replacement", null);
    PROPERTIES.put("principal-roles-mapper.type", "default");
    PROPERTIES.put("tenant-resolver.type", "default");
    SECRETS = Collections.emptySet();
  }

  public OidcConfiguration$$CMImpl() {
  }

  public OidcConfiguration$$CMImpl(final ConfigMappingContext mappingContext) {
    // Must run before any read, so that a method such as tenantResolver is looked up under
    // kebab-case keys like "tenant-resolver.type".
    mappingContext.applyNamingStrategy(NamingStrategy.KEBAB_CASE);
    mappingContext.applyBeanStyleGetters(false);

    try {
      this.tenantResolver = ((String)ConfigMappingContext.ObjectCreator.stringValue(mappingContext, false, "tenant-resolver.type"));
    } catch (final RuntimeException e) {
      // The failure is recorded on the context rather than thrown, so the tenants map is still
      // read and all problems can be reported together; the field stays null.
      mappingContext.problem(e);
    }

    try {
      // The supplier runs once for each tenant key found, creating a tenant object that reads its
      // own properties from the shared context.
      this.tenants = (Map) mappingContext.new ObjectCreator("", false).map(String.class, null, "<default>", null, () -> {
        return new OidcTenantConfiguration$$CMImpl(mappingContext);
      }).lazyGroup(OidcTenantConfiguration.class).get();
    } catch (final RuntimeException e) {
      // As above, the error is recorded and the field is left null.
      mappingContext.problem(e);
    }

  }

  public String tenantResolver() {
    return this.tenantResolver;
  }

  public Map tenants() {
    return this.tenants;
  }

  public static Map<String, String> getProperties() {
    return PROPERTIES;
  }

  public static Set<String> getSecrets() {
    return SECRETS;
  }

  /**
   * Requires the exact same runtime class, not just the OidcConfiguration interface, so an
   * instance never equals another implementation of it.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && ((Object)this).getClass() == o.getClass()) {
      OidcConfiguration$$CMImpl that = (OidcConfiguration$$CMImpl)o;
      return Objects.equals(this.tenantResolver(), that.tenantResolver()) && Objects.equals(this.tenants(), that.tenants());
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Uses the same two fields as equals, so instances that are equal also hash equally.
    return Objects.hash(new Object[]{this.tenantResolver, this.tenants});
  }
}
