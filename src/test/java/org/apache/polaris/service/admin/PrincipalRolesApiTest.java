/*
 * Covers principal roles as root: their lifecycle with versioned updates, the principals holding
 * them, and the catalog roles from one catalog granted to them, read from both sides.
 */
package org.apache.polaris.service.admin;

import static org.apache.polaris.service.admin.Admin.M;
import static org.apache.polaris.service.admin.Admin.as;
import static org.apache.polaris.service.admin.Admin.rootToken;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class PrincipalRolesApiTest {
  @Test
  void principalRoleLifecycle() {
    String root = rootToken();
    // A new role starts at entity version 1.
    as(root).body(Map.of("name", "analyst", "properties", Map.of("k", "v")))
        .post(M + "/principal-roles").then().statusCode(201).body("entityVersion", equalTo(1));
    as(root).body(Map.of("name", "analyst")).post(M + "/principal-roles").then().statusCode(409);
    // service_admin exists before any test creates roles.
    as(root).get(M + "/principal-roles").then().statusCode(200)
        .body("roles.name", hasItem("analyst")).body("roles.name", hasItem("service_admin"));
    as(root).get(M + "/principal-roles/analyst").then().statusCode(200)
        .body("properties.k", equalTo("v"));
    // Update at version 1 gives version 2 with the new properties, which leaves 1 stale.
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of("k", "w")))
        .put(M + "/principal-roles/analyst").then().statusCode(200)
        .body("properties.k", equalTo("w")).body("entityVersion", equalTo(2));
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of()))
        .put(M + "/principal-roles/analyst").then().statusCode(409);

    Admin.createPrincipal("dave");
    Admin.put("/principals/dave/principal-roles", Map.of("name", "analyst"));
    // The principal created above is the role's only member.
    as(root).get(M + "/principal-roles/analyst/principals").then().statusCode(200)
        .body("principals.name", equalTo(List.of("dave")));

    // Deleting the role also takes it off the principal's role list.
    as(root).delete(M + "/principal-roles/analyst").then().statusCode(204);
    as(root).get(M + "/principal-roles/analyst").then().statusCode(404);
    as(root).get(M + "/principals/dave/principal-roles").then()
        .body("roles.name", not(hasItem("analyst")));
  }

  @Test
  void catalogRolesOfAPrincipalRole() {
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("sales"));
    Admin.create("/catalogs/sales/catalog-roles", Map.of("name", "reader"));
    Admin.create("/principal-roles", Map.of("name", "sales_team"));
    // The path names the principal role and the catalog; a PUT adds a catalog role by name, a
    // DELETE with the name appended removes it.
    String path = M + "/principal-roles/sales_team/catalog-roles/sales";
    as(root).body(Map.of("name", "reader")).put(path).then().statusCode(204);
    as(root).get(path).then().statusCode(200).body("roles.name", equalTo(List.of("reader")));
    // The assignment is visible from the catalog role's side as well.
    as(root).get(M + "/catalogs/sales/catalog-roles/reader/principal-roles").then()
        .statusCode(200).body("roles.name", equalTo(List.of("sales_team")));

    as(root).delete(path + "/reader").then().statusCode(204);
    as(root).get(path).then().body("roles", equalTo(List.of()));
    // Removing it again gives 404.
    as(root).delete(path + "/reader").then().statusCode(404);
    // writer was never created in sales, so assigning it is 404, as is an unknown catalog.
    as(root).body(Map.of("name", "writer")).put(path).then().statusCode(404);
    as(root).get(M + "/principal-roles/sales_team/catalog-roles/nowhere").then().statusCode(404);
  }
}
