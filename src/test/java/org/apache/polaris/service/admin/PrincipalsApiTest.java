/*
 * Covers principals as root: creation with credentials, reading without the secret, versioned
 * updates, credential rotation and reset, deletion, principal-role assignment, and the rules on
 * duplicate names, root and a missing version. Whether credentials work is judged by the status of
 * a token request from Admin.tokenStatus: 200 if they do, 401 if not.
 */
package org.apache.polaris.service.admin;

import static org.apache.polaris.service.admin.Admin.M;
import static org.apache.polaris.service.admin.Admin.as;
import static org.apache.polaris.service.admin.Admin.rootToken;
import static org.apache.polaris.service.admin.Admin.tokenStatus;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.path.json.JsonPath;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class PrincipalsApiTest {
  @Test
  void principalLifecycle() {
    String root = rootToken();
    // The creation response holds the principal and its client id and secret.
    JsonPath created = as(root).body(Map.of("name", "alice", "properties", Map.of("team", "a")))
        .post(M + "/principals").then().statusCode(201)
        .body("principal.name", equalTo("alice")).extract().jsonPath();
    String clientId = created.getString("credentials.clientId");
    String secret = created.getString("credentials.clientSecret");
    // The new credentials get a token at once.
    assertThat(tokenStatus(clientId, secret)).isEqualTo(200);

    // The secret is not shown again.
    as(root).get(M + "/principals/alice").then().statusCode(200)
        .body("clientId", equalTo(clientId)).body("properties.team", equalTo("a"))
        .body(not(containsString(secret)));
    as(root).get(M + "/principals").then().statusCode(200)
        .body("principals.name", hasItems("root", "alice"));

    // Update from version 1 to 2 with new properties.
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of("team", "b")))
        .put(M + "/principals/alice").then().statusCode(200)
        .body("entityVersion", equalTo(2)).body("properties.team", equalTo("b"));
    // A body without properties keeps them, yet the version still rises to 3.
    as(root).body(Map.of("currentEntityVersion", 2)).put(M + "/principals/alice").then()
        .statusCode(200).body("entityVersion", equalTo(3)).body("properties.team", equalTo("b"));
    // Version 1 is stale.
    as(root).body(Map.of("currentEntityVersion", 1, "properties", Map.of()))
        .put(M + "/principals/alice").then().statusCode(409);

    // Rotation keeps the client id and issues a new secret; the old secret then gives 401.
    String rotated = as(root).post(M + "/principals/alice/rotate").then().statusCode(200)
        .body("credentials.clientId", equalTo(clientId))
        .extract().path("credentials.clientSecret");
    assertThat(tokenStatus(clientId, secret)).isEqualTo(401);
    assertThat(tokenStatus(clientId, rotated)).isEqualTo(200);

    // Reset sets the client id and secret given in the body; from then on only these work.
    as(root).body(Map.of("clientId", "alice-id", "clientSecret", "alice-secret"))
        .post(M + "/principals/alice/reset").then().statusCode(200)
        .body("credentials.clientId", equalTo("alice-id"));
    assertThat(tokenStatus(clientId, rotated)).isEqualTo(401);
    assertThat(tokenStatus("alice-id", "alice-secret")).isEqualTo(200);
    // Another principal's client id is not handed out again.
    as(root).body(Map.of("clientId", "root")).post(M + "/principals/alice/reset")
        .then().statusCode(409);

    // After deletion the principal is 404 and its credentials give 401.
    as(root).delete(M + "/principals/alice").then().statusCode(204);
    as(root).get(M + "/principals/alice").then().statusCode(404);
    assertThat(tokenStatus("alice-id", "alice-secret")).isEqualTo(401);
  }

  @Test
  void principalRoleAssignment() {
    String root = rootToken();
    Admin.createPrincipal("bob");
    Admin.create("/principal-roles", Map.of("name", "bob_role"));
    // Assigning is a PUT of the role name; the list then holds exactly that role.
    Admin.put("/principals/bob/principal-roles", Map.of("name", "bob_role"));
    as(root).get(M + "/principals/bob/principal-roles").then().statusCode(200)
        .body("roles.name", equalTo(java.util.List.of("bob_role")));
    // Removal names the role in the path; the list is then empty and a second removal is 404.
    as(root).delete(M + "/principals/bob/principal-roles/bob_role").then().statusCode(204);
    as(root).get(M + "/principals/bob/principal-roles").then().body("roles", equalTo(java.util.List.of()));
    as(root).delete(M + "/principals/bob/principal-roles/bob_role").then().statusCode(404);
    // Assigning a role that doesn't exist is 404.
    as(root).body(Map.of("name", "no_such_role")).put(M + "/principals/bob/principal-roles")
        .then().statusCode(404);
  }

  @Test
  void namesAndRootRules() {
    String root = rootToken();
    Admin.createPrincipal("carol");
    // A duplicate name gives 409.
    as(root).body(Map.of("name", "carol")).post(M + "/principals").then().statusCode(409);
    as(root).get(M + "/principals/nobody").then().statusCode(404)
        .body("error.code", equalTo(404));
    // Deleting root is refused with 400.
    as(root).delete(M + "/principals/root").then().statusCode(400);
    // An update without currentEntityVersion is 400, not 409.
    as(root).body(Map.of("properties", Map.of())).put(M + "/principals/carol")
        .then().statusCode(400);
  }
}
