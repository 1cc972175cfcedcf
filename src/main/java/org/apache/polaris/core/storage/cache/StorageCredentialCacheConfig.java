package org.apache.polaris.core.storage.cache;

import java.time.Duration;

/** Settings of the {@link StorageCredentialCache}. */
public interface StorageCredentialCacheConfig {
  /** The most credentials kept. */
  long maxEntries();

  /** How long before they expire cached credentials stop being handed out. */
  Duration expiryMargin();
}
