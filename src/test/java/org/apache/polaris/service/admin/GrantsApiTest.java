/*
 * Tests the grant endpoints of a catalog role: granting, listing and revoking on each securable
 * kind, and the 400 and 404 answers for bad requests. Securables are created straight in the store
 * with child, which AccessControlTest also uses. A grant body names its securable by type,
 * namespace path and, below the namespace, a name.
 */
package org.apache.polaris.service.admin;

import static org.apache.polaris.service.admin.Admin.M;
import static org.apache.polaris.service.admin.Admin.as;
import static org.apache.polaris.service.admin.Admin.rootToken;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import java.util.List;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.junit.jupiter.api.Test;

@QuarkusTest
class GrantsApiTest {
  @Inject MetaStoreManagerFactory factory;

  @Test
  void grantsOnEachKindOfSecurable() {
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("granted"));
    Admin.create("/catalogs/granted/catalog-roles", Map.of("name", "r"));
    PolarisMetaStoreManager store = factory.getOrCreateMetaStoreManager(() -> "POLARIS");
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, "granted");
    // Namespaces a and a/b, table t and view v in a/b, policy p in a.
    PolarisEntity a = child(store, catalog, catalog, PolarisEntityType.NAMESPACE, "a");
    PolarisEntity b = child(store, catalog, a, PolarisEntityType.NAMESPACE, "b");
    child(store, catalog, b, PolarisEntityType.TABLE, "t");
    child(store, catalog, b, PolarisEntityType.VIEW, "v");
    child(store, catalog, a, PolarisEntityType.POLICY, "p");

    // One grant per kind; table, view and policy are found by namespace path plus name.
    List<Map<String, Object>> grants = List.of(
        Map.of("type", "catalog", "privilege", "CATALOG_MANAGE_METADATA"),
        Map.of("type", "namespace", "namespace", List.of("a", "b"), "privilege", "TABLE_LIST"),
        Map.of("type", "table", "namespace", List.of("a", "b"), "name", "t",
            "privilege", "TABLE_READ_DATA"),
        Map.of("type", "view", "namespace", List.of("a", "b"), "name", "v",
            "privilege", "VIEW_READ_PROPERTIES"),
        Map.of("type", "policy", "namespace", List.of("a"), "name", "p",
            "privilege", "POLICY_READ"));
    String path = M + "/catalogs/granted/catalog-roles/r/grants";
    for (Map<String, Object> grant : grants) {
      as(root).body(grant).put(path).then().statusCode(204);
    }
    // The list follows the order of granting, so grants[2] is the table, read back with its
    // namespace path and name.
    as(root).get(path).then().statusCode(200)
        .body("grants.type", equalTo(List.of("catalog", "namespace", "table", "view", "policy")))
        .body("grants[2].namespace", equalTo(List.of("a", "b")))
        .body("grants[2].name", equalTo("t"))
        .body("grants[4].namespace", equalTo(List.of("a")));

    // Revoke is a POST to the revoke path with the same body as the grant; only the table grant
    // goes.
    as(root).body(grants.get(2)).post(path + "/revoke").then().statusCode(204);
    as(root).get(path).then().body("grants.type",
        equalTo(List.of("catalog", "namespace", "view", "policy")));
    // Revoking what is no longer granted gives 404.
    as(root).body(grants.get(2)).post(path + "/revoke").then().statusCode(404);
  }

  @Test
  void grantsAreChecked() {
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("checkedgrants"));
    Admin.create("/catalogs/checkedgrants/catalog-roles", Map.of("name", "r"));
    PolarisMetaStoreManager store = factory.getOrCreateMetaStoreManager(() -> "POLARIS");
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, "checkedgrants");
    // Only namespace ns and view v exist; the 404 cases below rely on there being no table v and
    // no policy p.
    PolarisEntity ns = child(store, catalog, catalog, PolarisEntityType.NAMESPACE, "ns");
    child(store, catalog, ns, PolarisEntityType.VIEW, "v");
    String path = M + "/catalogs/checkedgrants/catalog-roles/r/grants";

    // A privilege that does not fit the securable, or that only membership carries: 400.
    for (Map<String, ?> grant : List.<Map<String, ?>>of(
        Map.of("type", "view", "namespace", List.of("ns"), "name", "v", "privilege", "TABLE_READ_DATA"),
        Map.of("type", "catalog", "privilege", "SERVICE_MANAGE_ACCESS"),
        Map.of("type", "catalog", "privilege", "CATALOG_ROLE_USAGE"),
        Map.of("type", "catalog", "privilege", "NO_SUCH_PRIVILEGE"),
        Map.of("type", "warehouse", "privilege", "TABLE_LIST"))) {
      // The unknown privilege name and the unknown securable type also give 400, not 404.
      as(root).body(grant).put(path).then().statusCode(400);
    }
    // Unknown securables, and a view named as a table: 404.
    for (Map<String, ?> grant : List.<Map<String, ?>>of(
        Map.of("type", "namespace", "namespace", List.of("nope"), "privilege", "NAMESPACE_LIST"),
        Map.of("type", "table", "namespace", List.of("ns"), "name", "v", "privilege", "TABLE_LIST"),
        Map.of("type", "policy", "namespace", List.of("ns"), "name", "p", "privilege", "POLICY_READ"))) {
      // nope doesn't exist, v is a view and so is not found as a table, and ns holds no policy.
      as(root).body(grant).put(path).then().statusCode(404);
    }
    // A catalog role that doesn't exist gives 404 too.
    as(root).body(Map.of("type", "catalog", "privilege", "TABLE_LIST"))
        .put(M + "/catalogs/checkedgrants/catalog-roles/nobody/grants").then().statusCode(404);
  }

  /**
   * Stores a new entity with the catalog's id, the parent's id and empty property maps, and
   * returns what the store returns, whose id later calls pass as a parent.
   */
  static PolarisEntity child(PolarisMetaStoreManager store, PolarisEntity catalog,
      PolarisEntity parent, PolarisEntityType type, String name) {
    return store.createEntity(
        PolarisEntity.of(catalog.id(), parent.id(), type, name, Map.of(), Map.of()));
  }
}
