package org.apache.polaris.service.persistence;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "polaris.persistence")
public interface PersistenceConfiguration {
  /** The kind of metastore; {@code in-memory} keeps everything in this process. */
  @WithDefault("in-memory")
  String type();
}
