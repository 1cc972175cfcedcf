package org.apache.polaris.core.auth;

import java.util.List;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/** Decides whether a principal may do something. */
public interface PolarisAuthorizer {

  /**
   * Passes when the principal's activated roles hold, on one of the securables of the path, a
   * privilege that implies the one asked for.
   *
   * @param store the realm's metastore, which holds the grants
   * @param path the securable and what holds it, outermost first: the catalog, its namespaces, then
   *     the table, view or policy; for service-wide actions, the root entity alone
   * @throws org.apache.iceberg.exceptions.ForbiddenException when it does not
   */
  void authorizeOrThrow(
      PolarisMetaStoreManager store,
      PolarisPrincipal principal,
      PolarisPrivilege privilege,
      List<PolarisEntity> path);
}
