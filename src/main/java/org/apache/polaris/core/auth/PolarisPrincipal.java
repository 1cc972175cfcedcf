package org.apache.polaris.core.auth;

import java.security.Principal;
import java.util.Map;
import java.util.Set;

/** The principal of an authenticated request, with the principal roles activated for it. */
public interface PolarisPrincipal extends Principal {

  /** The id of the principal entity in the realm's metastore. */
  long getId();

  @Override
  String getName();

  /** The names of the principal roles that this request acts with. */
  Set<String> getRoles();

  Map<String, String> getProperties();

  static PolarisPrincipal of(long id, String name, Set<String> roles, Map<String, String> properties) {
    record Impl(long id, String name, Set<String> roles, Map<String, String> properties)
        implements PolarisPrincipal {
      public long getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public Set<String> getRoles() {
        return roles;
      }

      public Map<String, String> getProperties() {
        return properties;
      }
    }
    return new Impl(id, name, Set.copyOf(roles), Map.copyOf(properties));
  }
}
