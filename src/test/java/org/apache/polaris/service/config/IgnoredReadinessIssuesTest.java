/*
 * Starts the server with insecure storage types allowed, which on its own stops the start (see
 * SevereReadinessIssuesTest). It also sets severe readiness issues to be ignored, so the readiness
 * endpoint must answer 200.
 */
package org.apache.polaris.service.config;

import static io.restassured.RestAssured.given;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(IgnoredReadinessIssuesTest.Ignored.class)
class IgnoredReadinessIssuesTest {
  public static class Ignored implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of(
          "polaris.features.defaults.\"ALLOW_INSECURE_STORAGE_TYPES\"", "true",
          "polaris.readiness.ignore-severe-issues", "true");
    }
  }

  @Test
  void ignoredSevereIssuesLetTheServerStart() {
    // A 200 here shows that the server both started and reports ready despite the severe issue.
    given().get("/q/health/ready").then().statusCode(200);
  }
}
