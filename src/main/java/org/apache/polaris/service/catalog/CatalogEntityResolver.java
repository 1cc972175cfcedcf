package org.apache.polaris.service.catalog;

import java.util.ArrayList;
import java.util.List;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.exceptions.NoSuchNamespaceException;
import org.apache.iceberg.exceptions.NotFoundException;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/**
 * Finds catalogs and namespaces in a realm's metastore. A catalog is a top-level entity; a
 * namespace level is an entity whose catalog id is the catalog's and whose parent is the catalog
 * or the namespace level above it.
 */
public final class CatalogEntityResolver {
  private CatalogEntityResolver() {}

  public static PolarisEntity catalog(PolarisMetaStoreManager store, String catalogName) {
    return store.lookup(0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.CATALOG, catalogName)
        .orElseThrow(() -> new NotFoundException("Catalog not found: %s", catalogName));
  }

  /** The catalog followed by each level of the namespace. */
  public static List<PolarisEntity> namespacePath(
      PolarisMetaStoreManager store, PolarisEntity catalog, Namespace namespace) {
    List<PolarisEntity> path = new ArrayList<>();
    path.add(catalog);
    PolarisEntity parent = catalog;
    for (String level : namespace.levels()) {
      parent = store.lookup(catalog.id(), parent.id(), PolarisEntityType.NAMESPACE, level)
          .orElseThrow(() -> new NoSuchNamespaceException("Namespace does not exist: %s", namespace));
      path.add(parent);
    }
    return path;
  }
}
