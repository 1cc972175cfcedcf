package org.apache.polaris.service.storage.aws;

import io.smallrye.config.WithDefault;
import java.net.URI;
import java.util.Optional;

/** How the server and its clients reach S3 and STS. */
public interface S3AccessConfig {
  /** The S3 endpoint, for an S3-compatible store; absent, AWS's. */
  Optional<URI> endpoint();

  /** The STS endpoint; absent, AWS's. */
  Optional<URI> stsEndpoint();

  /** The region of catalogs that name none. */
  @WithDefault("us-east-1")
  String region();

  /** Whether the bucket goes in the path ({@code endpoint/bucket/key}) rather than in the host. */
  @WithDefault("false")
  boolean pathStyleAccess();
}
