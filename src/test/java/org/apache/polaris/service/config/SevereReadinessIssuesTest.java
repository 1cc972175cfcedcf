/*
 * Launches the application as a main program with only insecure storage types allowed and expects
 * exit code 1. The output must name the offending setting and the property that lets the server
 * start anyway.
 */
package org.apache.polaris.service.config;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@QuarkusMainTest
@TestProfile(SevereReadinessIssuesTest.InsecureStorage.class)
class SevereReadinessIssuesTest {
  public static class InsecureStorage implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("polaris.features.defaults.\"ALLOW_INSECURE_STORAGE_TYPES\"", "true");
    }
  }

  /**
   * The timeout runs the test on a separate thread, so a launch that never exits fails after 30
   * seconds instead of hanging the build.
   */
  @Test
  @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
  void aSevereIssueStopsTheStart(QuarkusMainLauncher launcher) {
    LaunchResult result = launcher.launch();
    assertThat(result.exitCode()).isEqualTo(1);
    // Standard output and error output are joined, so the messages may appear in either.
    assertThat(result.getOutput() + result.getErrorOutput())
        .contains("Offending setting: polaris.features.defaults.\"ALLOW_INSECURE_STORAGE_TYPES\"")
        .contains("polaris.readiness.ignore-severe-issues=true");
  }
}
