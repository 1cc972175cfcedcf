/*
 * Resolves one feature flag for the realm of the current request, reading that realm's overrides
 * before the shared defaults.
 */
package org.apache.polaris.service.config;

import java.util.Optional;
import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.context.RealmContext;

/** A realm's feature flags: its overrides in {@code polaris.features.realm-overrides}, else the defaults. */
public record RealmConfigImpl(FeaturesConfiguration features, RealmContext realmContext)
    implements RealmConfig {
  @Override
  public Optional<String> getFeature(String name) {
    FeaturesConfiguration.RealmOverrides overrides =
        features.realmOverrides().get(realmContext.getRealmIdentifier());
    // containsKey lets an override win over the default. With neither an override nor a default,
    // the result is empty.
    if (overrides != null && overrides.overrides().containsKey(name)) {
      return Optional.of(overrides.overrides().get(name));
    }
    return Optional.ofNullable(features.defaults().get(name));
  }
}
