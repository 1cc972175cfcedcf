package org.apache.polaris.core.entity;

/** Privileges that grants carry. */
public enum PolarisPrivilege {
  /** Manage principals, principal roles and catalogs. */
  SERVICE_MANAGE_ACCESS,
  /** Membership of a principal in a principal role. */
  PRINCIPAL_ROLE_USAGE,
  /** Membership of a principal role in a catalog role. */
  CATALOG_ROLE_USAGE
}
