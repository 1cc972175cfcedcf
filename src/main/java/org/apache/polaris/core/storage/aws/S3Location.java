package org.apache.polaris.core.storage.aws;

import java.net.URI;
import java.util.Collection;

/** An S3 location: a bucket and a key prefix, from {@code s3://bucket/key} (or s3a, s3n). */
public record S3Location(String bucket, String key) {

  public static S3Location parse(String location) {
    URI uri = AwsStorageConfigurationInfo.uri(location);
    String scheme = String.valueOf(uri.getScheme());
    if (!scheme.matches("s3[an]?") || uri.getAuthority() == null) {
      throw new IllegalArgumentException("Not an S3 location: " + location);
    }
    String path = uri.getPath() == null ? "" : uri.getPath();
    return new S3Location(uri.getAuthority(), path.startsWith("/") ? path.substring(1) : path);
  }

  /** The key as a prefix of the keys under it: with a trailing slash, or empty for the bucket. */
  public String prefix() {
    return key.isEmpty() || key.endsWith("/") ? key : key + "/";
  }

  /** Whether this location lies in the other one: same bucket, and at or under its key. */
  public boolean isWithin(S3Location other) {
    return bucket.equals(other.bucket())
        && (key.startsWith(other.prefix()) || key.equals(other.key()));
  }

  /** Whether this location lies in one of the given locations. */
  public boolean isWithinAny(Collection<String> locations) {
    return locations.stream().map(S3Location::parse).anyMatch(this::isWithin);
  }
}
