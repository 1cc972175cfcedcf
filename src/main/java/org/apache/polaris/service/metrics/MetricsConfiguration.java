package org.apache.polaris.service.metrics;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "polaris.metrics")
public interface MetricsConfiguration {
  RealmIdTag realmIdTag();

  UserPrincipalTag userPrincipalTag();

  interface RealmIdTag {
    /** Whether API metrics carry the realm as a tag. */
    @WithDefault("false")
    boolean enableInApiMetrics();
  }

  interface UserPrincipalTag {
    /** Whether API metrics carry the calling principal's name as a tag. */
    @WithDefault("false")
    boolean enableInApiMetrics();
  }
}
