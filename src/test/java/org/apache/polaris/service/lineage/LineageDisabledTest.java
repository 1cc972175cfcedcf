/*
 * With polaris.lineage.enabled set to false, a valid run event posted through the helpers of
 * PolarisOpenLineageApiTest must be refused with 403 and a body mentioning that lineage is
 * disabled.
 */
package org.apache.polaris.service.lineage;

import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(LineageDisabledTest.Disabled.class)
class LineageDisabledTest {
  public static class Disabled implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("polaris.lineage.enabled", "false");
    }
  }

  @Test
  void disabledLineageRefusesEvents() {
    PolarisOpenLineageApiTest.post("/lineage", PolarisOpenLineageApiTest.runEvent("r"))
        .then().statusCode(403).body(containsString("disabled"));
  }
}
