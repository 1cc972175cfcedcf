/*
 * authorizeOrThrow gathers grantees in two steps. First come the principal roles named on the
 * principal that it actually holds usage on, then the catalog roles those hold usage on whose
 * catalog lies on the path. It then returns at the first grant on any path entity to one of these
 * grantees whose privilege implies the requested one. Otherwise it throws ForbiddenException.
 * Every call reads grants from the metastore afresh.
 */
package org.apache.polaris.service.auth;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisGrantRecord;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/**
 * Role-based access control over the grants of the metastore: a principal acts through its
 * activated principal roles, a principal role through the catalog roles granted to it, and a
 * privilege granted on a catalog or namespace covers what lies below it.
 */
public class PolarisAuthorizerImpl implements PolarisAuthorizer {
  private final RealmConfig realmConfig;

  public PolarisAuthorizerImpl(RealmConfig realmConfig) {
    this.realmConfig = realmConfig;
  }

  @Override
  public void authorizeOrThrow(
      PolarisMetaStoreManager store,
      PolarisPrincipal principal,
      PolarisPrivilege privilege,
      List<PolarisEntity> path) {
    // A named role that the principal lacks PRINCIPAL_ROLE_USAGE on is dropped silently, so asking
    // for it narrows access instead of failing.
    Set<Long> grantees = new HashSet<>();
    for (String roleName : principal.getRoles()) {
      store.lookup(0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL_ROLE, roleName)
          .filter(role -> holds(store, principal.getId(), role.id(),
              PolarisPrivilege.PRINCIPAL_ROLE_USAGE))
          .ifPresent(role -> grantees.add(role.id()));
    }
    // The catalog roles that the activated principal roles hold, in the catalog of the path.
    Set<Long> catalogRoles = new HashSet<>();
    for (long principalRole : grantees) {
      for (PolarisGrantRecord grant : store.grantsToGrantee(principalRole)) {
        if (grant.privilege().equals(PolarisPrivilege.CATALOG_ROLE_USAGE.name())) {
          // A catalog role counts only if its catalog id equals the id of some entity on the path,
          // so roles of other catalogs are ignored.
          store.getById(grant.securableId())
              .filter(role -> path.stream().anyMatch(e -> e.id() == role.catalogId()))
              .ifPresent(role -> catalogRoles.add(role.id()));
        }
      }
    }
    grantees.addAll(catalogRoles);
    // Every level of the path is checked, so a grant on a catalog or namespace covers what lies
    // below it. An empty path checks nothing and always throws.
    for (PolarisEntity securable : path) {
      for (PolarisGrantRecord grant : store.grantsOnSecurable(securable.id())) {
        if (grantees.contains(grant.granteeId()) && implies(grant.privilege(), privilege)) {
          return;
        }
      }
    }
    // The message names the last path entity, or root for an empty path.
    throw new ForbiddenException(
        "Principal '%s' with activated PrincipalRoles '%s' is not authorized for op %s on %s in realm %s",
        principal.getName(), principal.getRoles(), privilege,
        path.isEmpty() ? "root" : path.get(path.size() - 1).name(),
        realmConfig.realmContext().getRealmIdentifier());
  }

  private static boolean holds(
      PolarisMetaStoreManager store, long granteeId, long securableId, PolarisPrivilege privilege) {
    return store.grantsOnSecurable(securableId).stream()
        .anyMatch(g -> g.granteeId() == granteeId && g.privilege().equals(privilege.name()));
  }

  /**
   * Grant records store privilege names; a name the enum does not know implies nothing rather than
   * failing the check.
   */
  private static boolean implies(String held, PolarisPrivilege wanted) {
    try {
      return PolarisPrivilege.valueOf(held).implies(wanted);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
