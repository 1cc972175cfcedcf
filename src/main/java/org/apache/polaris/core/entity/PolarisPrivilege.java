package org.apache.polaris.core.entity;

import java.util.EnumSet;
import java.util.Set;

/**
 * Privileges that grants carry. A privilege may imply others: whoever holds it may do what they
 * allow too.
 */
public enum PolarisPrivilege {
  /** Membership of a principal in a principal role. */
  PRINCIPAL_ROLE_USAGE,
  /** Membership of a principal role in a catalog role. */
  CATALOG_ROLE_USAGE,
  NAMESPACE_CREATE,
  NAMESPACE_DROP,
  NAMESPACE_LIST,
  NAMESPACE_READ_PROPERTIES,
  NAMESPACE_WRITE_PROPERTIES(NAMESPACE_READ_PROPERTIES),
  NAMESPACE_FULL_METADATA(NAMESPACE_CREATE, NAMESPACE_DROP, NAMESPACE_LIST,
      NAMESPACE_READ_PROPERTIES, NAMESPACE_WRITE_PROPERTIES),
  TABLE_CREATE,
  TABLE_DROP,
  TABLE_LIST,
  TABLE_READ_PROPERTIES,
  TABLE_WRITE_PROPERTIES(TABLE_READ_PROPERTIES),
  TABLE_READ_DATA(TABLE_READ_PROPERTIES, TABLE_LIST),
  TABLE_WRITE_DATA(TABLE_READ_DATA, TABLE_READ_PROPERTIES, TABLE_WRITE_PROPERTIES, TABLE_LIST),
  TABLE_FULL_METADATA(TABLE_CREATE, TABLE_DROP, TABLE_LIST, TABLE_READ_PROPERTIES,
      TABLE_WRITE_PROPERTIES),
  VIEW_CREATE,
  VIEW_DROP,
  VIEW_LIST,
  VIEW_READ_PROPERTIES,
  VIEW_WRITE_PROPERTIES(VIEW_READ_PROPERTIES),
  VIEW_FULL_METADATA(VIEW_CREATE, VIEW_DROP, VIEW_LIST, VIEW_READ_PROPERTIES, VIEW_WRITE_PROPERTIES),
  POLICY_CREATE,
  POLICY_READ,
  POLICY_WRITE(POLICY_READ),
  POLICY_DROP,
  POLICY_LIST,
  POLICY_FULL_METADATA(POLICY_CREATE, POLICY_READ, POLICY_WRITE, POLICY_DROP, POLICY_LIST),
  POLICY_ATTACH,
  POLICY_DETACH,
  CATALOG_ATTACH_POLICY,
  CATALOG_DETACH_POLICY,
  NAMESPACE_ATTACH_POLICY,
  NAMESPACE_DETACH_POLICY,
  TABLE_ATTACH_POLICY,
  TABLE_DETACH_POLICY,
  CATALOG_READ_PROPERTIES,
  CATALOG_WRITE_PROPERTIES(CATALOG_READ_PROPERTIES),
  /** Everything about the catalog's content except reading and writing table data. */
  CATALOG_MANAGE_METADATA(CATALOG_READ_PROPERTIES, CATALOG_WRITE_PROPERTIES,
      NAMESPACE_FULL_METADATA, TABLE_FULL_METADATA, VIEW_FULL_METADATA, POLICY_FULL_METADATA,
      POLICY_ATTACH, POLICY_DETACH, CATALOG_ATTACH_POLICY, CATALOG_DETACH_POLICY,
      NAMESPACE_ATTACH_POLICY, NAMESPACE_DETACH_POLICY, TABLE_ATTACH_POLICY, TABLE_DETACH_POLICY),
  /** Everything about the catalog's content. */
  CATALOG_MANAGE_CONTENT(CATALOG_MANAGE_METADATA, TABLE_WRITE_DATA),
  /** Manage the catalog's roles and their grants. */
  CATALOG_MANAGE_ACCESS,
  /** Manage principals, principal roles and catalogs. */
  SERVICE_MANAGE_ACCESS;

  private final Set<PolarisPrivilege> implied;

  PolarisPrivilege(PolarisPrivilege... implied) {
    this.implied = implied.length == 0 ? Set.of() : Set.of(implied);
  }

  /** Whether holding this privilege allows what the other one allows. */
  public boolean implies(PolarisPrivilege other) {
    return this == other || implied.stream().anyMatch(p -> p.implies(other));
  }

  /** The privileges that this one implies, itself included. */
  public Set<PolarisPrivilege> closure() {
    Set<PolarisPrivilege> result = EnumSet.noneOf(PolarisPrivilege.class);
    for (PolarisPrivilege p : values()) {
      if (implies(p)) {
        result.add(p);
      }
    }
    return result;
  }
}
