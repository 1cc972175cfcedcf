/*
 * Exercises the policy REST endpoints of a running server end to end through CatalogFixture. Each
 * test builds its own catalog and namespaces, then sends requests with the fixture's root token
 * and checks status codes and JSON bodies. The tests cover create, list, load, versioned update
 * and drop; validation of the JSON content of the built-in system types; attaching policies to
 * catalog, namespace and table targets and resolving which ones apply; and the existence checks on
 * attach targets. Within a test the requests must run in order, because each one relies on the
 * state the earlier ones left.
 */
package org.apache.polaris.service.catalog;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class PolicyApiTest {
  /**
   * {ns} is filled through pathParam in every call; {prefix} is never set in this file, so it has
   * to come from the spec that CatalogFixture.in returns.
   */
  static final String POLICIES = "/api/catalog/polaris/v1/{prefix}/namespaces/{ns}/policies";
  /**
   * Catalog-level endpoint that resolves which policies apply to a catalog, a namespace or a
   * table, as chosen by the namespace and targetName query parameters.
   */
  static final String APPLICABLE = "/api/catalog/polaris/v1/{prefix}/applicable-policies";
  /**
   * Built-in type used for most policies here; the tests show it comes back inheritable, unlike
   * custom.tags.
   */
  static final String COMPACTION = "system.data-compaction";

  /**
   * Request body for a new policy; the description is always "d", which the update check later
   * expects to survive unchanged.
   */
  static Map<String, Object> policy(String name, String type, String content) {
    return Map.of("name", name, "type", type, "description", "d", "content", content);
  }

  /**
   * Body for attach and detach: a target whose path lists the namespace levels and, for table-like
   * targets, the table name last, e.g. target("table-like", "db", "orders").
   */
  static Map<String, Object> target(String type, String... path) {
    return Map.of("target", Map.of("type", type, "path", List.of(path)));
  }

  @Test
  void createListLoadUpdateDrop() {
    CatalogFixture f = new CatalogFixture("pol_crud");
    f.namespace("db");
    // A system type comes back inheritable and at version 1, which later updates must quote as
    // current-version.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(policy("compact", COMPACTION, "{\"enable\": true, \"config\": {\"size\": 128}}"))
        .post(POLICIES).then().statusCode(200)
        .body("policy.type", equalTo(COMPACTION))
        .body("policy.inheritable", equalTo(true))
        .body("policy.version", equalTo(1));
    // A custom type takes free-form content, here not JSON at all, and is not inheritable.
    f.in(f.rootToken).pathParam("ns", "db").body(policy("tags", "custom.tags", "anything"))
        .post(POLICIES).then().statusCode(200).body("policy.inheritable", equalTo(false));
    // Reusing a name in the same namespace is a conflict even when the content differs.
    f.in(f.rootToken).pathParam("ns", "db").body(policy("tags", "custom.tags", "again"))
        .post(POLICIES).then().statusCode(409);

    // Listing returns both names, in this order.
    f.in(f.rootToken).pathParam("ns", "db").get(POLICIES).then().statusCode(200)
        .body("identifiers.name", contains("compact", "tags"));
    // policyType narrows the list to a single type, which leaves out tags.
    f.in(f.rootToken).pathParam("ns", "db").queryParam("policyType", COMPACTION).get(POLICIES)
        .then().statusCode(200).body("identifiers.name", contains("compact"));

    String newContent = "{\"enable\": false}";
    // An update quoting current version 1 moves the policy to version 2; the description is absent
    // from the body and keeps its old value.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("current-version", 1, "content", newContent))
        .put(POLICIES + "/compact").then().statusCode(200)
        .body("policy.version", equalTo(2))
        .body("policy.description", equalTo("d"));
    // Quoting version 1 again after the bump is stale and gets 409.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("current-version", 1, "description", "stale"))
        .put(POLICIES + "/compact").then().statusCode(409);
    // The rejected update changed nothing, so the content is still what the successful update set.
    f.in(f.rootToken).pathParam("ns", "db").get(POLICIES + "/compact").then().statusCode(200)
        .body("policy.content", equalTo(newContent));

    // After a drop, both load and update on that name report 404.
    f.in(f.rootToken).pathParam("ns", "db").delete(POLICIES + "/compact").then().statusCode(204);
    f.in(f.rootToken).pathParam("ns", "db").get(POLICIES + "/compact").then().statusCode(404);
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("current-version", 1))
        .put(POLICIES + "/compact").then().statusCode(404);
  }

  @Test
  void builtInContentIsValidated() {
    CatalogFixture f = new CatalogFixture("pol_valid");
    f.namespace("db");
    // Each row holds a type, its content and a fragment the error message must contain: malformed
    // JSON, JSON with one extra closing brace, a missing enable field, an unknown field, a config
    // that is an array, and a type that does not exist.
    for (String[] bad : new String[][] {
        {COMPACTION, "not json", "not JSON"},
        {COMPACTION, "{\"enable\": true}}", "not JSON"},
        {"system.snapshot-expiry", "{\"config\": {}}", "'enable'"},
        {"system.orphan-file-removal", "{\"enable\": true, \"extra\": 1}", "unknown field"},
        {"system.metadata-compaction", "{\"enable\": true, \"config\": []}", "'config'"},
        {"system.unknown", "{\"enable\": true}", "Unknown policy type"}}) {
      f.in(f.rootToken).pathParam("ns", "db").body(policy("p", bad[0], bad[1]))
          .post(POLICIES).then().statusCode(400).body("error.message", containsString(bad[2]));
    }
    // The smallest accepted content: enable alone, with config left out.
    f.in(f.rootToken).pathParam("ns", "db").body(policy("p", COMPACTION, "{\"enable\": true}"))
        .post(POLICIES).then().statusCode(200);
    // Content in an update is validated as it is on create, so enable given as a string is
    // rejected.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("current-version", 1, "content", "{\"enable\": \"yes\"}"))
        .put(POLICIES + "/p").then().statusCode(400);
  }

  @Test
  void applicablePoliciesAreInheritedNearestFirst() {
    CatalogFixture f = new CatalogFixture("pol_tree");
    // Two namespace levels, db and db.sales, with the table orders in the inner one.
    f.namespace("db", "sales");
    f.table("orders", "db", "sales");
    String enabled = "{\"enable\": true}";
    // Both compaction policies are stored in namespace db, so where a policy lives is separate
    // from where it is attached.
    for (String name : new String[] {"catalog_wide", "db_only"}) {
      f.in(f.rootToken).pathParam("ns", "db").body(policy(name, COMPACTION, enabled))
          .post(POLICIES).then().statusCode(200);
    }
    f.in(f.rootToken).pathParam("ns", "db").body(policy("tag", "custom.tags", "x"))
        .post(POLICIES).then().statusCode(200);

    // Attached at the catalog level, so the namespaces and tables below can inherit it.
    f.in(f.rootToken).pathParam("ns", "db").body(target("catalog"))
        .post(POLICIES + "/catalog_wide/attach").then().statusCode(204);
    f.in(f.rootToken).queryParam("namespace", "db\u001Fsales").queryParam("targetName", "orders")
        .get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("catalog_wide"))
        .body("applicable-policies[0].inherited", equalTo(true))
        .body("applicable-policies[0].namespace", contains("db"));

    // The nearer one wins for its type; a custom type applies only where it is attached.
    f.in(f.rootToken).pathParam("ns", "db").body(target("namespace", "db"))
        .post(POLICIES + "/db_only/attach").then().statusCode(204);
    // Attach parameters are stored with the attachment and returned with it in applicable results.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("target", Map.of("type", "namespace", "path", List.of("db")),
            "parameters", Map.of("level", "db")))
        .post(POLICIES + "/tag/attach").then().statusCode(204);
    // orders now sees only db_only, because the namespace attachment replaces the catalog one for
    // the compaction type.
    f.in(f.rootToken).queryParam("namespace", "db\u001Fsales").queryParam("targetName", "orders")
        .get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("db_only"));
    // At db itself both attachments are direct, so tag shows inherited false and keeps its level
    // parameter.
    f.in(f.rootToken).queryParam("namespace", "db").get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("db_only", "tag"))
        .body("applicable-policies[1].parameters.level", equalTo("db"))
        .body("applicable-policies[1].inherited", equalTo(false));
    // A re-attach that fails leaves the attachment as it was.
    f.in(f.rootToken).pathParam("ns", "db")
        .body("{\"target\":{\"type\":\"namespace\",\"path\":[\"db\"]},"
            + "\"parameters\":{\"level\":null}}")
        .post(POLICIES + "/tag/attach");
    // No status is asserted on the re-attach above; the check is only that the stored parameter is
    // still db.
    f.in(f.rootToken).queryParam("namespace", "db").get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies[1].parameters.level", equalTo("db"));
    // Filtering by policyType keeps only the custom tag.
    f.in(f.rootToken).queryParam("namespace", "db").queryParam("policyType", "custom.tags")
        .get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("tag"));
    // With neither namespace nor targetName the catalog itself is the target, so only the catalog
    // attachment applies.
    f.in(f.rootToken).get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("catalog_wide"));

    // One policy of an inheritable type per target.
    f.in(f.rootToken).pathParam("ns", "db").body(target("namespace", "db"))
        .post(POLICIES + "/catalog_wide/attach").then().statusCode(409);

    // The second detach of the same target finds no attachment and returns 404.
    f.in(f.rootToken).pathParam("ns", "db").body(target("namespace", "db"))
        .post(POLICIES + "/db_only/detach").then().statusCode(204);
    f.in(f.rootToken).pathParam("ns", "db").body(target("namespace", "db"))
        .post(POLICIES + "/db_only/detach").then().statusCode(404);
    // With db_only detached, orders goes back to inheriting catalog_wide from the catalog.
    f.in(f.rootToken).queryParam("namespace", "db\u001Fsales").queryParam("targetName", "orders")
        .get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("catalog_wide"));

    // A policy still attached is dropped only with detachAll.
    f.in(f.rootToken).pathParam("ns", "db").delete(POLICIES + "/catalog_wide")
        .then().statusCode(409);
    // detachAll removes the remaining catalog attachment as part of the drop, after which nothing
    // applies to orders.
    f.in(f.rootToken).pathParam("ns", "db").queryParam("detachAll", true)
        .delete(POLICIES + "/catalog_wide").then().statusCode(204);
    f.in(f.rootToken).queryParam("namespace", "db\u001Fsales").queryParam("targetName", "orders")
        .get(APPLICABLE).then().statusCode(200).body("applicable-policies", empty());
  }

  @Test
  void attachTargetsMustExist() {
    CatalogFixture f = new CatalogFixture("pol_targets");
    f.namespace("db");
    f.table("orders", "db");
    f.in(f.rootToken).pathParam("ns", "db").body(policy("tag", "custom.tags", "x"))
        .post(POLICIES).then().statusCode(200);
    // A table-like target naming a table that does not exist gives 404.
    f.in(f.rootToken).pathParam("ns", "db").body(target("table-like", "db", "missing"))
        .post(POLICIES + "/tag/attach").then().statusCode(404);
    // A namespace target that does not exist gives 404 as well.
    f.in(f.rootToken).pathParam("ns", "db").body(target("namespace", "other"))
        .post(POLICIES + "/tag/attach").then().statusCode(404);
    // The view target type is refused with 400 even though its path names an existing namespace.
    f.in(f.rootToken).pathParam("ns", "db").body(target("view", "db"))
        .post(POLICIES + "/tag/attach").then().statusCode(400);
    // A policy name that does not exist gives 404 even with a valid target.
    f.in(f.rootToken).pathParam("ns", "db").body(target("table-like", "db", "orders"))
        .post(POLICIES + "/missing/attach").then().statusCode(404);
    f.in(f.rootToken).pathParam("ns", "db").body(target("table-like", "db", "orders"))
        .post(POLICIES + "/tag/attach").then().statusCode(204);
    // A table in a single-level namespace is addressed as namespace db plus targetName.
    f.in(f.rootToken).queryParam("namespace", "db").queryParam("targetName", "orders")
        .get(APPLICABLE).then().statusCode(200)
        .body("applicable-policies.policy.name", contains("tag"));
    // targetName without namespace is refused with 400.
    f.in(f.rootToken).queryParam("targetName", "orders").get(APPLICABLE).then().statusCode(400);
  }
}
