package org.apache.polaris.core.storage;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;

/**
 * Credentials vended for storage, as Iceberg FileIO properties (for S3: {@code s3.access-key-id},
 * {@code s3.secret-access-key}, {@code s3.session-token}, ...), and when they expire.
 */
public record AccessConfig(Map<String, String> credentials, Optional<Instant> expiresAt) {
  public AccessConfig {
    credentials = Map.copyOf(credentials);
  }
}
