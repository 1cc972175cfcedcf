package org.apache.polaris.core.entity;

/** The kinds of entities that the metastore keeps. */
public enum PolarisEntityType {
  ROOT,
  PRINCIPAL,
  PRINCIPAL_ROLE,
  CATALOG,
  CATALOG_ROLE,
  NAMESPACE,
  TABLE,
  VIEW,
  GENERIC_TABLE,
  POLICY,
  SEMANTIC_MODEL;

  /** Tables, views and generic tables share one name space inside a namespace. */
  public boolean isTableLike() {
    return this == TABLE || this == VIEW || this == GENERIC_TABLE;
  }
}
