package org.apache.polaris.extensions.lineage;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "polaris.lineage")
public interface LineageConfiguration {
  /** Whether the lineage endpoints accept events; when off they refuse every call. */
  @WithDefault("true")
  boolean enabled();

  /** The handler of accepted events, by the {@code @Identifier} of its bean. */
  @WithDefault("default")
  String type();
}
