package org.apache.polaris.service.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithName;
import java.util.Map;

/** Feature flags: defaults for all realms, and per-realm overrides. */
@ConfigMapping(prefix = "polaris.features")
public interface FeaturesConfiguration {
  @WithName("defaults")
  Map<String, String> defaults();

  @WithName("realm-overrides")
  Map<String, RealmOverrides> realmOverrides();

  interface RealmOverrides {
    Map<String, String> overrides();
  }

  /** The flag's value in any realm: a realm's override, else the default. */
  default boolean anyRealmEnabled(String feature) {
    return Boolean.parseBoolean(defaults().get(feature))
        || realmOverrides().values().stream()
            .anyMatch(r -> Boolean.parseBoolean(r.overrides().get(feature)));
  }
}
