package org.apache.polaris.service.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "polaris.authorization")
public interface AuthorizationConfiguration {
  /** The authorizer: {@code internal} checks the grants kept in the metastore. */
  @WithDefault("internal")
  String type();
}
