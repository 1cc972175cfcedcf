/*
 * Exercises the semantic-model REST endpoints of a running server in one ordered sequence on a
 * fresh catalog: create with duplicate and missing-field checks, paged listing, versioned partial
 * update, load and drop.
 */
package org.apache.polaris.service.catalog;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class SemanticModelApiTest {
  static final String MODELS = "/api/catalog/polaris/v1/{prefix}/namespaces/{ns}/semantic-models";

  @Test
  void createListLoadUpdateDrop() {
    CatalogFixture f = new CatalogFixture("sm_crud");
    f.namespace("db");
    // Multi-line text that is stored and returned exactly as sent.
    String definition = "tables:\n  - name: orders\nmeasures:\n  - revenue: sum(amount)\n";
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("name", "revenue", "definition", definition, "doc", "Revenue",
            "properties", Map.of("team", "finance")))
        .post(MODELS).then().statusCode(200)
        .body("semantic-model.definition", equalTo(definition))
        .body("semantic-model.version", equalTo(1));
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("name", "revenue", "definition", "x"))
        .post(MODELS).then().statusCode(409);
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("name", "costs", "definition", "y"))
        .post(MODELS).then().statusCode(200);
    // A model without a definition is rejected.
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("name", "empty"))
        .post(MODELS).then().statusCode(400);

    // With pageSize 1 the first page holds only costs, ahead of revenue, and the token for the
    // next page is that last name.
    f.in(f.rootToken).pathParam("ns", "db").queryParam("pageSize", 1).get(MODELS)
        .then().statusCode(200)
        .body("identifiers.name", contains("costs"))
        .body("next-page-token", equalTo("costs"));

    // A partial update bumps the version to 2 and changes only doc, leaving definition and
    // properties as they were.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("current-version", 1, "doc", "Net revenue"))
        .put(MODELS + "/revenue").then().statusCode(200)
        .body("semantic-model.version", equalTo(2))
        .body("semantic-model.definition", equalTo(definition))
        .body("semantic-model.properties.team", equalTo("finance"));
    // Version 1 is stale after the bump, so this update conflicts.
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("current-version", 1, "doc", "stale"))
        .put(MODELS + "/revenue").then().statusCode(409);
    // current-version is required on every update.
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("doc", "no version"))
        .put(MODELS + "/revenue").then().statusCode(400);
    f.in(f.rootToken).pathParam("ns", "db").get(MODELS + "/revenue").then().statusCode(200)
        .body("semantic-model.doc", equalTo("Net revenue"));

    f.in(f.rootToken).pathParam("ns", "db").delete(MODELS + "/revenue").then().statusCode(204);
    // A second drop finds nothing to remove.
    f.in(f.rootToken).pathParam("ns", "db").delete(MODELS + "/revenue").then().statusCode(404);
  }
}
