package org.apache.polaris.service.storage;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.common.WithTestResource;
import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import java.util.Map;
import org.apache.polaris.core.config.ProductionReadinessCheck.Error;
import org.apache.polaris.service.config.FeaturesConfiguration;
import org.apache.polaris.service.config.ProductionReadinessChecks;
import org.junit.jupiter.api.Test;

@QuarkusTest
@WithTestResource(StandIns.class)
class S3StorageTest {
  private static final String MECHANISM = PolarisStorageIntegrationProviderImpl.S3_CREDENTIAL_VENDING_MECHANISM;

  @Inject ProductionReadinessChecks checks;
  @Inject S3CredentialVendingMechanisms mechanisms;

  @Test
  void readinessCheckWarnsOnUnscopedOrUnknownMechanism() {
    assertThat(check(Map.of(), Map.of())).isEmpty();
    assertThat(check(Map.of(MECHANISM, "sts-assume-role"), Map.of())).isEmpty();
    assertThat(check(Map.of(), Map.of("OTHER", "server-credentials")))
        .singleElement()
        .satisfies(e -> assertThat(e.severe()).isFalse())
        .satisfies(e -> assertThat(e.offendingProperty())
            .isEqualTo("polaris.features.realm-overrides.\"OTHER\".overrides.\"" + MECHANISM + "\""));
    assertThat(check(Map.of(MECHANISM, "none"), Map.of()))
        .singleElement()
        .satisfies(e -> assertThat(e.severe()).isTrue())
        .satisfies(e -> assertThat(e.message()).contains("server-credentials", "sts-assume-role"));
  }

  private java.util.List<Error> check(Map<String, String> defaults, Map<String, String> realmMechanisms) {
    FeaturesConfiguration features = new FeaturesConfiguration() {
      @Override
      public Map<String, String> defaults() {
        return defaults;
      }

      @Override
      public Map<String, RealmOverrides> realmOverrides() {
        Map<String, RealmOverrides> overrides = new java.util.HashMap<>();
        realmMechanisms.forEach((realm, id) -> overrides.put(realm, () -> Map.of(MECHANISM, id)));
        return overrides;
      }
    };
    return checks.checkS3CredentialVendingMechanisms(features, mechanisms).getErrors();
  }
}
