/*
 * Checks that /q/health and its live, ready and started sub-paths report status UP, and that
 * /q/metrics serves JVM metrics.
 */
package org.apache.polaris.service.config;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class StartupTest {
  @Test
  void healthAndMetricsAnswer() {
    // The empty string tests /q/health itself.
    for (String path : new String[] {"", "/live", "/ready", "/started"}) {
      given().get("/q/health" + path).then().statusCode(200).body("status", equalTo("UP"));
    }
    given().get("/q/metrics").then().statusCode(200).body(containsString("jvm_"));
  }
}
