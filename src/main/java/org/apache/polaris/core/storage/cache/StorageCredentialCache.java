package org.apache.polaris.core.storage.cache;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.Expiry;
import java.time.Clock;
import java.time.Duration;
import java.util.Set;
import java.util.function.Function;
import org.apache.polaris.core.storage.AccessConfig;

/**
 * Vended credentials, by what they were vended for, kept until the expiry margin before they
 * expire; credentials without an expiry are kept until evicted.
 */
public class StorageCredentialCache {

  /** What credentials were vended for: realm, storage, mechanism and locations. */
  public record Key(String realm, Object storage, String mechanism, Set<String> readLocations,
      Set<String> writeLocations) {}

  private final Cache<Key, AccessConfig> cache;

  public StorageCredentialCache(StorageCredentialCacheConfig config, Clock clock) {
    this.cache = Caffeine.newBuilder()
        .maximumSize(config.maxEntries())
        .expireAfter(Expiry.creating((Key key, AccessConfig access) -> access.expiresAt()
            .map(at -> Duration.between(clock.instant(), at).minus(config.expiryMargin()))
            .map(left -> left.isNegative() ? Duration.ZERO : left)
            .orElse(Duration.ofNanos(Long.MAX_VALUE))))
        .build();
  }

  /** The cached credentials for the key, else those that {@code vend} returns, then cached. */
  public AccessConfig getOrVend(Key key, Function<Key, AccessConfig> vend) {
    return cache.get(key, vend);
  }
}
