/*
 * Binds the core credential cache settings to configuration under
 * polaris.storage-credential-cache, defaulting to 10000 entries and a five-minute expiry margin
 * (PT5M).
 */
package org.apache.polaris.service.storage;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import java.time.Duration;

/** Settings of the cache of vended storage credentials. */
@ConfigMapping(prefix = "polaris.storage-credential-cache")
public interface StorageCredentialCacheConfig
    extends org.apache.polaris.core.storage.cache.StorageCredentialCacheConfig {
  @WithDefault("10000")
  @Override
  long maxEntries();

  @WithDefault("PT5M")
  @Override
  Duration expiryMargin();
}
