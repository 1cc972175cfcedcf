package org.apache.polaris.service.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "polaris.readiness")
public interface ReadinessConfiguration {
  /** Whether severe readiness issues are only warned about instead of stopping the start. */
  @WithDefault("false")
  boolean ignoreSevereIssues();
}
