/*
 * Implements the sts-assume-role mechanism: each vend validates the catalog's role ARN, calls
 * AssumeRole with a session policy built from the locations, and returns the temporary keys, token
 * and expiry as FileIO properties. STS clients are cached per region and endpoint pair, shared by
 * all catalogs using that pair, and closed when the bean is destroyed. sessionPolicy is static and
 * touches no instance state, so it can be exercised on its own.
 */
package org.apache.polaris.service.storage.aws;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import io.smallrye.common.annotation.Identifier;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.net.URI;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.iceberg.aws.s3.S3FileIOProperties;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.polaris.core.storage.AccessConfig;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.core.storage.aws.S3CredentialVendingMechanism;
import org.apache.polaris.core.storage.aws.S3Location;
import org.apache.polaris.service.storage.StorageConfiguration;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.model.Credentials;

/**
 * Vends temporary credentials from STS AssumeRole on the catalog's role, with a session policy that
 * allows reading the read locations and writing the write locations, nothing else.
 */
@ApplicationScoped
@Identifier("sts-assume-role")
public class StsAssumeRoleCredentialVending implements S3CredentialVendingMechanism {
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private final StorageConfiguration.AwsStorageConfig aws;
  private final Map<String, StsClient> clients = new ConcurrentHashMap<>();

  @Inject
  public StsAssumeRoleCredentialVending(StorageConfiguration storageConfiguration) {
    this.aws = storageConfiguration.aws();
  }

  @Override
  public AccessConfig vend(AwsStorageConfigurationInfo storage, Set<String> readLocations,
      Set<String> writeLocations) {
    // A missing ARN gives an empty array and fails the same check;
    // arn:aws:iam::111122223333:role/r splits into six parts with partition aws at index 1.
    String[] arn = storage.roleArn() == null ? new String[0] : storage.roleArn().split(":");
    if (arn.length < 6 || !arn[0].equals("arn")) {
      throw new BadRequestException("The catalog's S3 storage names no valid role ARN");
    }
    String region = storage.region() != null ? storage.region() : aws.region();
    String partition = arn[1];
    // Catalog STS endpoint first, then the server's, else null for the SDK's default.
    URI endpoint = storage.stsEndpoint() != null
        ? URI.create(storage.stsEndpoint()) : aws.stsEndpoint().orElse(null);
    // The cache key joins region and endpoint, e.g. us-east-1 null when no endpoint is set, so
    // catalogs with the same pair reuse one client.
    Credentials credentials = clients
        .computeIfAbsent(region + " " + endpoint, k -> client(region, endpoint))
        .assumeRole(request -> request
            .roleArn(storage.roleArn())
            .externalId(storage.externalId())
            .roleSessionName("catalog-server")
            .policy(sessionPolicy(partition, readLocations, writeLocations)))
        .credentials();
    // The expiry appears both as epoch milliseconds for FileIO and as the AccessConfig expiry.
    return new AccessConfig(
        Map.of(
            S3FileIOProperties.ACCESS_KEY_ID, credentials.accessKeyId(),
            S3FileIOProperties.SECRET_ACCESS_KEY, credentials.secretAccessKey(),
            S3FileIOProperties.SESSION_TOKEN, credentials.sessionToken(),
            S3FileIOProperties.SESSION_TOKEN_EXPIRES_AT_MS,
            String.valueOf(credentials.expiration().toEpochMilli())),
        Optional.of(credentials.expiration()));
  }

  /**
   * Reading objects under each location, listing each bucket under their prefixes, and writing and
   * deleting objects under the write locations.
   */
  static String sessionPolicy(
      String partition, Set<String> readLocations, Set<String> writeLocations) {
    // 2012-10-17 is the IAM policy language version string.
    ObjectNode policy = MAPPER.createObjectNode().put("Version", "2012-10-17");
    ArrayNode statements = policy.putArray("Statement");
    // A sorted union, so reading and listing cover write locations too and each location appears
    // once.
    Set<String> allLocations = new TreeSet<>(readLocations);
    allLocations.addAll(writeLocations);
    ArrayNode reads = statement(statements, "s3:GetObject", "s3:GetObjectVersion");
    Map<String, ArrayNode> listings = new TreeMap<>();
    for (String location : allLocations) {
      S3Location s3 = S3Location.parse(location);
      String bucket = "arn:" + partition + ":s3:::" + s3.bucket();
      reads.add(bucket + "/" + literal(s3.prefix()) + "*");
      listings.computeIfAbsent(bucket, b -> {
        statement(statements, "s3:GetBucketLocation").add(b);
        ObjectNode list = statements.addObject()
            .put("Effect", "Allow").put("Action", "s3:ListBucket").put("Resource", b);
        return list.putObject("Condition").putObject("StringLike").putArray("s3:prefix");
      }).add(literal(s3.prefix()) + "*");
    }
    // Read-only access emits no write statement, so the policy then grants no PutObject or
    // DeleteObject.
    if (!writeLocations.isEmpty()) {
      ArrayNode writes = statement(statements, "s3:PutObject", "s3:DeleteObject");
      writeLocations.stream().map(S3Location::parse)
          .forEach(s3 -> writes.add(
              "arn:" + partition + ":s3:::" + s3.bucket() + "/" + literal(s3.prefix()) + "*"));
    }
    return policy.toString();
  }

  /** The key prefix with the characters that a policy reads as wildcards or variables escaped. */
  private static String literal(String prefix) {
    // $ is escaped first, or the $ inside ${*} and ${?} would be rewritten again; for example a*b
    // becomes a${*}b.
    return prefix.replace("$", "${$}").replace("*", "${*}").replace("?", "${?}");
  }

  /** Adds an Allow statement of the actions; returns its resource list. */
  private static ArrayNode statement(ArrayNode statements, String... actions) {
    ObjectNode statement = statements.addObject().put("Effect", "Allow");
    ArrayNode actionList = statement.putArray("Action");
    for (String action : actions) {
      actionList.add(action);
    }
    return statement.putArray("Resource");
  }

  private StsClient client(String region, URI endpoint) {
    var builder = StsClient.builder()
        .region(Region.of(region))
        .credentialsProvider(aws.credentialsProvider())
        .httpClientBuilder(UrlConnectionHttpClient.builder());
    // Without an endpoint the SDK's regional STS endpoint is used.
    return (endpoint == null ? builder : builder.endpointOverride(endpoint)).build();
  }

  @PreDestroy
  void close() {
    clients.values().forEach(StsClient::close);
  }
}
