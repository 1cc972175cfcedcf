package org.apache.polaris.core.config;

import java.util.Optional;
import org.apache.polaris.core.context.RealmContext;

/** The settings of one realm: feature flags with the realm's overrides applied. */
public interface RealmConfig {
  RealmContext realmContext();

  /** The realm's value of a feature flag, else the default one. */
  Optional<String> getFeature(String name);

  default boolean isEnabled(String name, boolean defaultValue) {
    return getFeature(name).map(Boolean::parseBoolean).orElse(defaultValue);
  }
}
