/*
 * Covers catalog and catalog-role management as root: creation and reading back, versioned updates
 * that give 409 on a stale currentEntityVersion, 400 for invalid catalog bodies, and deletion
 * refused while the catalog still holds a namespace. The namespace is put in through the injected
 * store, since the management API offers no call for it.
 */
package org.apache.polaris.service.admin;

import static org.apache.polaris.service.admin.Admin.M;
import static org.apache.polaris.service.admin.Admin.as;
import static org.apache.polaris.service.admin.Admin.rootToken;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;

import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.junit.jupiter.api.Test;

@QuarkusTest
class CatalogsApiTest {
  @Inject MetaStoreManagerFactory factory;

  @Test
  void catalogLifecycle() {
    String root = rootToken();
    // An EXTERNAL catalog on S3; the creation response already echoes the type.
    as(root).body(Map.of("type", "EXTERNAL", "name", "lake",
            "properties", Map.of("default-base-location", "s3://bucket/lake"),
            "storageConfigInfo", Map.of("storageType", "S3", "region", "us-east-1",
                "allowedLocations", List.of("s3://bucket/"))))
        .post(M + "/catalogs").then().statusCode(201).body("type", equalTo("EXTERNAL"));
    // hasItem, since catalogs made by other tests appear in the same list.
    as(root).get(M + "/catalogs").then().statusCode(200).body("catalogs.name", hasItem("lake"));
    // Every storage field given at creation is read back unchanged.
    as(root).get(M + "/catalogs/lake").then().statusCode(200)
        .body("properties.default-base-location", equalTo("s3://bucket/lake"))
        .body("storageConfigInfo.storageType", equalTo("S3"))
        .body("storageConfigInfo.region", equalTo("us-east-1"))
        .body("storageConfigInfo.allowedLocations", equalTo(List.of("s3://bucket/")));

    // Update at the current version 1; the response carries version 2, the new properties and the
    // region from storage, which the body left out.
    as(root).body(Map.of("currentEntityVersion", 1,
            "properties", Map.of("default-base-location", "s3://bucket/lake2", "k", "v")))
        .put(M + "/catalogs/lake").then().statusCode(200).body("entityVersion", equalTo(2))
        .body("properties.k", equalTo("v")).body("storageConfigInfo.region", equalTo("us-east-1"));
    // Version 1 is now stale, so the update is refused with 409.
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of()))
        .put(M + "/catalogs/lake").then().statusCode(409);
    // The new storage must still hold the default base location.
    as(root).body(Map.of("currentEntityVersion", 2, "storageConfigInfo",
            Map.of("storageType", "S3", "allowedLocations", List.of("s3://other/"))))
        .put(M + "/catalogs/lake").then().statusCode(400);

    // Refused while it holds a namespace.
    PolarisMetaStoreManager store = factory.getOrCreateMetaStoreManager(() -> "POLARIS");
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, "lake");
    // A namespace directly under the catalog: its catalog id and parent id are both the catalog's.
    PolarisEntity ns = store.createEntity(PolarisEntity.of(
        catalog.id(), catalog.id(), PolarisEntityType.NAMESPACE, "ns", Map.of(), Map.of()));
    // The delete is refused with 409 while the namespace exists.
    as(root).delete(M + "/catalogs/lake").then().statusCode(409);
    // Once the namespace is dropped the same delete succeeds, and a read afterwards is 404.
    store.dropEntity(ns.id());
    as(root).delete(M + "/catalogs/lake").then().statusCode(204);
    as(root).get(M + "/catalogs/lake").then().statusCode(404);
  }

  @Test
  void catalogsAreChecked() {
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("checked"));
    // A second catalog with the same name gives 409.
    as(root).body(Admin.fileCatalog("checked")).post(M + "/catalogs").then().statusCode(409);
    Map<String, Object> outside = new HashMap<>(Admin.fileCatalog("outside"));
    outside.put("properties", Map.of("default-base-location", "file:///var/outside"));
    Map<String, Object> noStorage = new HashMap<>(Admin.fileCatalog("nostorage"));
    noStorage.remove("storageConfigInfo");
    Map<String, Object> gcs = new HashMap<>(Admin.fileCatalog("gcs"));
    gcs.put("storageConfigInfo", Map.of("storageType", "GCS"));
    Map<String, Object> badType = new HashMap<>(Admin.fileCatalog("badtype"));
    badType.put("type", "REMOTE");
    Map<String, Object> noBase = new HashMap<>(Admin.fileCatalog("nobase"));
    noBase.put("properties", Map.of());
    for (Map<String, Object> body : List.of(outside, noStorage, gcs, badType, noBase)) {
      as(root).body(body).post(M + "/catalogs").then().statusCode(400);
    }
  }

  @Test
  void catalogRoles() {
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("roles"));
    // Catalog-role path of catalog roles, reused below.
    String roles = M + "/catalogs/roles/catalog-roles";
    // Each new catalog has its catalog_admin, held by service_admin.
    as(root).get(roles).then().statusCode(200).body("roles.name", equalTo(List.of("catalog_admin")));
    // catalog_admin is held by exactly the service_admin principal role.
    as(root).get(roles + "/catalog_admin/principal-roles").then()
        .body("roles.name", equalTo(List.of("service_admin")));
    // Its two grants are both on the catalog; containsInAnyOrder, since their order is not fixed.
    as(root).get(roles + "/catalog_admin/grants").then()
        .body("grants.privilege", containsInAnyOrder("CATALOG_MANAGE_ACCESS", "CATALOG_MANAGE_CONTENT"))
        .body("grants.type", equalTo(List.of("catalog", "catalog")));

    as(root).body(Map.of("name", "auditor")).post(roles).then().statusCode(201);
    // The same name again gives 409.
    as(root).body(Map.of("name", "auditor")).post(roles).then().statusCode(409);
    // A new role starts at entity version 1, the value the update below sends.
    as(root).get(roles + "/auditor").then().statusCode(200).body("entityVersion", equalTo(1));
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of("a", "b")))
        .put(roles + "/auditor").then().statusCode(200).body("properties.a", equalTo("b"));
    // Version 1 is stale after the update, so 409.
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of()))
        .put(roles + "/auditor").then().statusCode(409);
    as(root).delete(roles + "/auditor").then().statusCode(204);
    as(root).get(roles + "/auditor").then().statusCode(404);
    // An unknown catalog gives 404 for its role list.
    as(root).get(M + "/catalogs/nowhere/catalog-roles").then().statusCode(404);
  }
}
