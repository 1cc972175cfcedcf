/*
 * Implements the server-credentials mechanism by handing clients the server's own AWS credentials.
 * vend never reads the storage settings or locations it is given, and unscoped reports true
 * accordingly. Each call resolves credentials afresh from the configured provider: static keys
 * when both are set, the default chain otherwise.
 */
package org.apache.polaris.service.storage.aws;

import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.apache.iceberg.aws.s3.S3FileIOProperties;
import org.apache.polaris.core.storage.AccessConfig;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.core.storage.aws.S3CredentialVendingMechanism;
import org.apache.polaris.service.storage.StorageConfiguration;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;

/**
 * Vends the server's own credentials, for S3-compatible stores without STS. They reach all that the
 * server can reach, not only the table's locations: the readiness check warns about it.
 */
@ApplicationScoped
@Identifier("server-credentials")
public class ServerCredentialVending implements S3CredentialVendingMechanism {
  private final StorageConfiguration.AwsStorageConfig aws;

  @Inject
  public ServerCredentialVending(StorageConfiguration storageConfiguration) {
    this.aws = storageConfiguration.aws();
  }

  @Override
  public boolean unscoped() {
    return true;
  }

  @Override
  public AccessConfig vend(AwsStorageConfigurationInfo storage, Set<String> readLocations,
      Set<String> writeLocations) {
    AwsCredentials credentials = aws.credentialsProvider().resolveCredentials();
    Map<String, String> properties = new HashMap<>();
    properties.put(S3FileIOProperties.ACCESS_KEY_ID, credentials.accessKeyId());
    properties.put(S3FileIOProperties.SECRET_ACCESS_KEY, credentials.secretAccessKey());
    // A session token is added only for session credentials; plain keys yield just the key pair.
    if (credentials instanceof AwsSessionCredentials session) {
      properties.put(S3FileIOProperties.SESSION_TOKEN, session.sessionToken());
    }
    // The expiry is the credentials' own expiration time, empty when they report none.
    return new AccessConfig(properties, credentials.expirationTime());
  }
}
