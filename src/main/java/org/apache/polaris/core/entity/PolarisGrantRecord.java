package org.apache.polaris.core.entity;

/**
 * A privilege on a securable held by a grantee. Role membership is kept the same way: a principal
 * holds {@code PRINCIPAL_ROLE_USAGE} on a principal role, a principal role holds {@code
 * CATALOG_ROLE_USAGE} on a catalog role.
 */
public record PolarisGrantRecord(long securableId, long granteeId, String privilege) {}
