/*
 * Turns on realm and principal tags for API metrics in two realms, POLARIS and OTHER, each
 * bootstrapped with a root principal. The test creates a principal alice in POLARIS. It makes one
 * catalog request as root and one as alice in POLARIS, and one as root in OTHER. It then scrapes
 * /q/metrics and expects a polaris_api_seconds_count series for each principal and realm pair.
 */
package org.apache.polaris.service.metrics;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.restassured.path.json.JsonPath;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(ApiMetricTagsTest.Tagged.class)
class ApiMetricTagsTest {
  public static class Tagged implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // Bootstrap credentials are given per realm, separated by semicolons. Each entry lists
      // realm, client id and secret, separated by commas, so both realms get a root principal.
      return Map.of(
          "polaris.metrics.realm-id-tag.enable-in-api-metrics", "true",
          "polaris.metrics.user-principal-tag.enable-in-api-metrics", "true",
          "polaris.bootstrap.credentials", "POLARIS,root,s3cr3t;OTHER,root,s3cr3t",
          "polaris.realm-context.realms", "POLARIS, OTHER");
    }
  }

  /**
   * Each token request carries the realm header, so the same client id names a different principal
   * in each realm.
   */
  private static String token(String realm, String clientId, String clientSecret) {
    return given().header("Polaris-Realm", realm).formParam("grant_type", "client_credentials")
        .formParam("client_id", clientId).formParam("client_secret", clientSecret)
        .post("/api/catalog/v1/oauth/tokens").then().statusCode(200).extract().path("access_token");
  }

  /**
   * The catalog nocat does not exist, so 404 is expected. The request is still relied on to be
   * counted in the API metrics.
   */
  private static void listNamespaces(String realm, String token) {
    given().header("Polaris-Realm", realm).auth().oauth2(token)
        .get("/api/catalog/v1/nocat/namespaces").then().statusCode(404);
  }

  @Test
  void apiMetricsAreTaggedByRealmAndPrincipal() {
    String root = token("POLARIS", "root", "s3cr3t");
    // Creating alice with root's token returns her generated client id and secret, which are used
    // below to log in as her.
    JsonPath alice = given().auth().oauth2(root).contentType("application/json")
        .body(Map.of("name", "alice")).post("/api/management/v1/principals")
        .then().statusCode(201).extract().jsonPath();
    listNamespaces("POLARIS", root);
    listNamespaces("POLARIS", token("POLARIS", alice.getString("credentials.clientId"),
        alice.getString("credentials.clientSecret")));
    listNamespaces("OTHER", token("OTHER", "root", "s3cr3t"));

    String metrics = given().get("/q/metrics").then().statusCode(200).extract().asString();
    // Only the timer's count lines are checked. Tags are matched with contains, so no tag order
    // within a line is assumed.
    assertThat(metrics.lines().filter(l -> l.startsWith("polaris_api_seconds_count{")))
        .anyMatch(l -> l.contains("principal=\"root\"") && l.contains("realm_id=\"POLARIS\""))
        .anyMatch(l -> l.contains("principal=\"alice\"") && l.contains("realm_id=\"POLARIS\""))
        .anyMatch(l -> l.contains("principal=\"root\"") && l.contains("realm_id=\"OTHER\""));
  }
}
