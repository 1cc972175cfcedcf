package org.apache.polaris.service.storage;

import io.smallrye.config.ConfigMapping;
import java.util.Optional;
import org.apache.polaris.service.storage.aws.S3AccessConfig;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;

/** Storage settings: the server's own credentials and how it reaches the object stores. */
@ConfigMapping(prefix = "polaris.storage")
public interface StorageConfiguration {

  AwsStorageConfig aws();

  /** The server's own credentials for a storage; absent, the provider's default chain applies. */
  interface StorageConfig {
    Optional<String> accessKey();

    Optional<String> secretKey();
  }

  /** AWS: the server's credentials (for STS, remote signing and its own FileIO), S3 and STS. */
  interface AwsStorageConfig extends StorageConfig, S3AccessConfig {

    default AwsCredentialsProvider credentialsProvider() {
      return accessKey().isPresent() && secretKey().isPresent()
          ? StaticCredentialsProvider.create(
              AwsBasicCredentials.create(accessKey().get(), secretKey().get()))
          : DefaultCredentialsProvider.builder().build();
    }
  }
}
