/*
 * Quarkus calls start before the test class runs, and the returned map becomes server
 * configuration that points storage at the two services. inject then hands both objects to the
 * test's fields of matching type, and stop closes them.
 */
package org.apache.polaris.service.catalog;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import java.util.List;
import java.util.Map;
import org.apache.polaris.stubs.S3StandIn;
import org.apache.polaris.stubs.StsStandIn;

/**
 * Starts the S3 and STS stand-ins on loopback for a test, points the server's storage settings at
 * them, and injects them into the test's fields.
 */
public class StandIns implements QuarkusTestResourceLifecycleManager {
  /**
   * Root key pair shared by the server configuration and both services.
   */
  static final String ROOT_KEY = "test-root-key";
  static final String ROOT_SECRET = "test-root-secret";

  private StsStandIn sts;
  private S3StandIn s3;

  @Override
  public Map<String, String> start() {
    try {
      sts = new StsStandIn(0, ROOT_KEY, ROOT_SECRET);
      // S3 is given the STS object and the two bucket names that S3CatalogTest uses.
      s3 = new S3StandIn(0, ROOT_KEY, ROOT_SECRET, sts, List.of("warehouse", "lake.2024"));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return Map.of(
        "polaris.storage.aws.endpoint", s3.endpoint().toString(),
        "polaris.storage.aws.sts-endpoint", sts.endpoint().toString(),
        "polaris.storage.aws.path-style-access", "true",
        "polaris.storage.aws.access-key", ROOT_KEY,
        "polaris.storage.aws.secret-key", ROOT_SECRET);
  }

  @Override
  public void inject(TestInjector injector) {
    injector.injectIntoFields(sts, new TestInjector.MatchesType(StsStandIn.class));
    injector.injectIntoFields(s3, new TestInjector.MatchesType(S3StandIn.class));
  }

  @Override
  public void stop() {
    try {
      // Checked exceptions from close are wrapped; S3 is closed before STS.
      s3.close();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    sts.close();
  }
}
