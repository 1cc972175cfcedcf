/*
 * Checks that the generic-table, semantic-model and policy endpoints each demand a privilege on
 * the catalog. root creates namespace db and a policy named compact in a fixture catalog. A
 * principal with no grants, then one with read and attach grants, tries each call, and the test
 * expects 403, with some messages naming the missing privilege.
 */
package org.apache.polaris.service.catalog;

import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class CatalogContentAuthorizationTest {
  static final String NS = "/api/catalog/polaris/v1/{prefix}/namespaces/db";

  @Test
  void eachCallNeedsItsPrivilege() {
    CatalogFixture f = new CatalogFixture("authz");
    f.namespace("db");
    // The policy exists before the unprivileged calls, so the 403 on reading compact comes from
    // the missing grant and not from a missing policy.
    f.in(f.rootToken).body(Map.of("name", "compact", "type", "system.data-compaction",
        "content", "{\"enable\": true}")).post(NS + "/policies").then().statusCode(200);

    String nobody = f.principalWith("authz_nobody");
    f.in(nobody).get(NS + "/generic-tables").then().statusCode(403)
        .body("error.message", containsString("TABLE_LIST"));
    f.in(nobody).get(NS + "/semantic-models").then().statusCode(403);
    f.in(nobody).get(NS + "/policies/compact").then().statusCode(403);
    f.in(nobody).get("/api/catalog/polaris/v1/{prefix}/applicable-policies").then().statusCode(403);

    // Reading does not allow creating; attaching needs the privilege on the target too.
    String reader = f.principalWith("authz_reader", "TABLE_READ_DATA", "POLICY_FULL_METADATA",
        "POLICY_ATTACH", "NAMESPACE_ATTACH_POLICY");
    f.in(reader).get(NS + "/generic-tables").then().statusCode(200);
    f.in(reader).body(Map.of("name", "t", "format", "csv"))
        .post(NS + "/generic-tables").then().statusCode(403);
    f.in(reader).body(Map.of("name", "m", "definition", "d"))
        .post(NS + "/semantic-models").then().statusCode(403);
    // A catalog target needs CATALOG_ATTACH_POLICY, which the reader lacks, while the namespace
    // target below is covered by NAMESPACE_ATTACH_POLICY and answers 204.
    f.in(reader).body(Map.of("target", Map.of("type", "catalog", "path", List.of())))
        .post(NS + "/policies/compact/attach").then().statusCode(403)
        .body("error.message", containsString("CATALOG_ATTACH_POLICY"));
    f.in(reader).body(Map.of("target", Map.of("type", "namespace", "path", List.of("db"))))
        .post(NS + "/policies/compact/attach").then().statusCode(204);
    // The reader holds no grant for detaching, so undoing the attach it just made is refused.
    f.in(reader).body(Map.of("target", Map.of("type", "namespace", "path", List.of("db"))))
        .post(NS + "/policies/compact/detach").then().statusCode(403);
  }
}
