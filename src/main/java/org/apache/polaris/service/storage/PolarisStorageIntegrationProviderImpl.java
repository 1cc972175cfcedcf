/*
 * Serves three S3 operations for catalogs: FileIO properties for the server's own access,
 * credentials vended to clients, and signatures for clients' requests. The first two start from
 * clientProperties, where the catalog's storage settings win over the server's. Vending goes
 * through the credential cache. Signing first works out every bucket and key a request touches,
 * including copy sources and multi-object delete keys, and rejects the request if any lies outside
 * the permitted locations before signing it.
 */
package org.apache.polaris.service.storage;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.iceberg.CatalogProperties;
import org.apache.iceberg.aws.AwsClientProperties;
import org.apache.iceberg.aws.HttpClientProperties;
import org.apache.iceberg.aws.s3.S3FileIOProperties;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.responses.ImmutableRemoteSignResponse;
import org.apache.iceberg.rest.responses.RemoteSignResponse;
import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.storage.AccessConfig;
import org.apache.polaris.core.storage.PolarisStorageIntegrationProvider;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.core.storage.aws.S3Location;
import org.apache.polaris.core.storage.cache.StorageCredentialCache;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.http.ContentStreamProvider;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.http.SdkHttpRequest;
import software.amazon.awssdk.http.auth.aws.signer.AwsV4HttpSigner;

/**
 * S3 storage of catalogs: the server's S3 FileIO settings, credentials vended by the realm's S3
 * credential vending mechanism (feature {@value #S3_CREDENTIAL_VENDING_MECHANISM}) through the
 * credential cache, and Signature V4 signing of clients' S3 requests within a table's locations.
 */
@ApplicationScoped
public class PolarisStorageIntegrationProviderImpl implements PolarisStorageIntegrationProvider {
  /** Feature flag naming the S3 credential vending mechanism of a realm. */
  public static final String S3_CREDENTIAL_VENDING_MECHANISM = "S3_CREDENTIAL_VENDING_MECHANISM";
  /**
   * Used when the realm sets no mechanism; it is the identifier that
   * StsAssumeRoleCredentialVending carries.
   */
  public static final String DEFAULT_S3_CREDENTIAL_VENDING_MECHANISM = "sts-assume-role";

  private static final Set<String> SIGNATURE_HEADERS =
      Set.of("authorization", "host", "x-amz-date", "x-amz-security-token", "x-amz-content-sha256");
  /**
   * Matches AWS virtual-hosted names with either an s3. or s3- label, optionally ending in .cn;
   * group 1 is the bucket, e.g. photos.s3.us-east-1.amazonaws.com gives photos.
   */
  private static final Pattern AWS_VIRTUAL_HOST =
      Pattern.compile("(.+)\\.s3[.-].*amazonaws\\.com(\\.cn)?");
  /**
   * Group 1 is the text after a Key start tag, with or without a namespace prefix; group 2 is set
   * only when that text runs straight into a closing tag.
   */
  private static final Pattern DELETED_KEY =
      Pattern.compile("<(?:[\\w.-]+:)?Key\\b[^>]*>([^<]*)(</)?");

  private final StorageConfiguration.AwsStorageConfig aws;
  private final S3CredentialVendingMechanisms mechanisms;
  private final RealmConfig realmConfig;
  private final StorageCredentialCache cache;
  private final AwsCredentialsProvider serverCredentials;

  /**
   * The proxy subclass reaches this through its implicit super() call; the fields stay null there
   * because the proxy hands every public operation to an injected instance.
   */
  protected PolarisStorageIntegrationProviderImpl() {
    this.aws = null;
    this.mechanisms = null;
    this.realmConfig = null;
    this.cache = null;
    this.serverCredentials = null;
  }

  @Inject
  public PolarisStorageIntegrationProviderImpl(
      StorageConfiguration storageConfiguration,
      S3CredentialVendingMechanisms mechanisms,
      RealmConfig realmConfig,
      Clock clock,
      StorageCredentialCache cache) {
    this.aws = storageConfiguration.aws();
    this.mechanisms = mechanisms;
    this.realmConfig = realmConfig;
    this.cache = cache;
    this.serverCredentials = aws.credentialsProvider();
  }

  @Override
  public Map<String, String> fileIoProperties(PolarisEntity catalog) {
    Map<String, String> properties = clientProperties(AwsStorageConfigurationInfo.of(catalog));
    properties.put(CatalogProperties.FILE_IO_IMPL, "org.apache.iceberg.aws.s3.S3FileIO");
    properties.put(
        HttpClientProperties.CLIENT_TYPE, HttpClientProperties.CLIENT_TYPE_URLCONNECTION);
    // This factory needs only the S3 client; the default one reads KMS types too.
    properties.put(S3FileIOProperties.CLIENT_FACTORY,
        "org.apache.iceberg.aws.s3.DefaultS3FileIOAwsClientFactory");
    // Each server key is added only when it is configured.
    aws.accessKey().ifPresent(key -> properties.put(S3FileIOProperties.ACCESS_KEY_ID, key));
    aws.secretKey().ifPresent(key -> properties.put(S3FileIOProperties.SECRET_ACCESS_KEY, key));
    return properties;
  }

  @Override
  public Map<String, String> vendCredentials(
      PolarisEntity catalog, Set<String> readLocations, Set<String> writeLocations) {
    AwsStorageConfigurationInfo storage = AwsStorageConfigurationInfo.of(catalog);
    String mechanism = realmConfig.getFeature(S3_CREDENTIAL_VENDING_MECHANISM)
        .orElse(DEFAULT_S3_CREDENTIAL_VENDING_MECHANISM);
    // The key holds copies of both location sets, so later changes to the caller's sets cannot
    // alter it; realm and mechanism are part of the key too.
    StorageCredentialCache.Key key = new StorageCredentialCache.Key(
        realmConfig.realmContext().getRealmIdentifier(), storage, mechanism,
        Set.copyOf(readLocations), Set.copyOf(writeLocations));
    // The mechanism is resolved inside the vending function, so an unknown name surfaces as
    // IllegalArgumentException from require when the cache calls that function.
    AccessConfig access = cache.getOrVend(key,
        k -> mechanisms.require(mechanism).vend(storage, k.readLocations(), k.writeLocations()));
    Map<String, String> properties = clientProperties(storage);
    // Added last, so credential entries win over any client setting of the same name.
    properties.putAll(access.credentials());
    return properties;
  }

  @Override
  public RemoteSignResponse signRequest(PolarisEntity catalog, RemoteSignRequest request,
      Set<String> readLocations, Set<String> writeLocations) {
    AwsStorageConfigurationInfo storage = AwsStorageConfigurationInfo.of(catalog);
    // Every method except GET and HEAD counts as a write, so PUT, DELETE and the POST of a
    // multi-object delete are checked against the write locations.
    boolean write = !request.method().equalsIgnoreCase("GET")
        && !request.method().equalsIgnoreCase("HEAD");
    Set<String> allowed = write ? writeLocations : readLocations;
    // One target outside the permitted locations rejects the whole request.
    for (S3Location target : targets(storage, request)) {
      if (!target.isWithinAny(allowed)) {
        throw new ForbiddenException(
            "Not allowed to %s s3://%s/%s: outside the table's %s locations", request.method(), target.bucket(), target.key(), write ? "writable" : "readable");
      }
    }
    List<String> copySources = request.headers().entrySet().stream()
        .filter(h -> h.getKey().equalsIgnoreCase("x-amz-copy-source"))
        .flatMap(h -> h.getValue().stream()).toList();
    for (String source : copySources) {
      // E.g. /bucket/db/t1/a%20b.parquet?versionId=7 loses the slash and version, decodes to
      // bucket/db/t1/a b.parquet and splits into bucket and key db/t1/a b.parquet; sources are
      // checked against the read locations even for writes.
      String[] from = URLDecoder.decode(source.replaceFirst("^/", "")
          .replaceFirst("\\?versionId=.*$", ""), StandardCharsets.UTF_8).split("/", 2);
      if (!new S3Location(from[0], from.length > 1 ? from[1] : "").isWithinAny(readLocations)) {
        throw new ForbiddenException(
            "Not allowed to copy from %s: outside the table's readable locations", source);
      }
    }
    // Upper-cased with Locale.ROOT so a lower-case name such as put still maps to an
    // SdkHttpMethod.
    SdkHttpRequest.Builder unsigned = SdkHttpRequest.builder()
        .method(SdkHttpMethod.fromValue(request.method().toUpperCase(Locale.ROOT)))
        .uri(request.uri());
    // The client's authorization, host, date, token and content-hash headers are left out; every
    // other header passes through unchanged.
    request.headers().forEach((name, values) -> {
      if (!SIGNATURE_HEADERS.contains(name.toLowerCase(Locale.ROOT))) {
        unsigned.putHeader(name, values);
      }
    });
    unsigned.putHeader("x-amz-content-sha256", "UNSIGNED-PAYLOAD");
    // Signed with server credentials for service s3 in the request's region; single URL encoding
    // and no path normalisation fit S3 keys, and the body is hashed only when present.
    SdkHttpRequest signed = AwsV4HttpSigner.create().sign(r -> r
            .identity(serverCredentials.resolveCredentials())
            .request(unsigned.build())
            .payload(request.body() == null
                ? null : ContentStreamProvider.fromUtf8String(request.body()))
            .putProperty(AwsV4HttpSigner.SERVICE_SIGNING_NAME, "s3")
            .putProperty(AwsV4HttpSigner.REGION_NAME, request.region())
            .putProperty(AwsV4HttpSigner.DOUBLE_URL_ENCODE, false)
            .putProperty(AwsV4HttpSigner.NORMALIZE_PATH, false)
            .putProperty(AwsV4HttpSigner.PAYLOAD_SIGNING_ENABLED, request.body() != null))
        .request();
    return ImmutableRemoteSignResponse.builder()
        .uri(request.uri()).headers(signed.headers()).build();
  }

  /**
   * The objects that the request addresses: its bucket and key (for a listing, any key under the
   * prefix), or the keys in the body of a multi-object delete (one that is not plain text as the
   * bucket's root).
   */
  private List<S3Location> targets(AwsStorageConfigurationInfo storage, RemoteSignRequest request) {
    URI uri = request.uri();
    String host = String.valueOf(uri.getHost());
    // A missing host becomes the string null and so falls through to path-style parsing; an empty
    // path is read as /.
    String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
    String endpointHost = endpoint(storage) == null ? null : endpoint(storage).getHost();
    boolean pathStyle = pathStyleAccess(storage);
    Matcher awsHost = AWS_VIRTUAL_HOST.matcher(host);
    String bucket;
    String key;
    // With endpoint host store.example, host photos.store.example has length 20, and 20 - 13 - 1 =
    // 6 leaves bucket photos; the whole path after the slash is the key.
    if (!pathStyle && endpointHost != null && host.endsWith("." + endpointHost)) {
      bucket = host.substring(0, host.length() - endpointHost.length() - 1);
      key = path.substring(1);
    } else if (!pathStyle && endpointHost == null && awsHost.matches()) {
      bucket = awsHost.group(1);
      key = path.substring(1);
    } else {
      // Path style, or any host not recognised above: /photos/db/t1/f splits once into bucket
      // photos and key db/t1/f, while / gives an empty bucket and key.
      String[] parts = path.substring(1).split("/", 2);
      bucket = parts[0];
      key = parts.length > 1 ? parts[1] : "";
    }
    Map<String, String> query = new HashMap<>();
    if (uri.getRawQuery() != null) {
      // Names and values are URL-decoded; a name without = maps to an empty value, so a bare
      // delete is detected, and a repeated name keeps its last value.
      for (String pair : uri.getRawQuery().split("&")) {
        String[] nameValue = pair.split("=", 2);
        query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
            nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
      }
    }
    List<S3Location> targets = new ArrayList<>();
    if (key.isEmpty() && query.containsKey("delete") && request.body() != null) {
      Matcher deleted = DELETED_KEY.matcher(request.body());
      while (deleted.find()) {
        // A Key whose text is not followed directly by a closing tag, such as a CDATA section,
        // becomes the empty key, the bucket root; <Key>db/t1/a</Key> yields db/t1/a.
        targets.add(new S3Location(bucket, deleted.group(2) == null ? "" : deleted.group(1)));
      }
    }
    if (targets.isEmpty()) {
      targets.add(new S3Location(bucket,
          key.isEmpty() ? query.getOrDefault("prefix", "") + "*" : key));
    }
    return targets;
  }

  /** Where and how clients reach the catalog's S3 storage. */
  private Map<String, String> clientProperties(AwsStorageConfigurationInfo storage) {
    Map<String, String> properties = new HashMap<>();
    properties.put(AwsClientProperties.CLIENT_REGION,
        storage.region() != null ? storage.region() : aws.region());
    properties.put(S3FileIOProperties.PATH_STYLE_ACCESS, String.valueOf(pathStyleAccess(storage)));
    // The endpoint entry is omitted when neither the catalog nor the server names one.
    if (endpoint(storage) != null) {
      properties.put(S3FileIOProperties.ENDPOINT, endpoint(storage).toString());
    }
    return properties;
  }

  /** The catalog's S3 endpoint, else the server's. */
  private URI endpoint(AwsStorageConfigurationInfo storage) {
    return storage.endpoint() != null
        ? URI.create(storage.endpoint()) : aws.endpoint().orElse(null);
  }

  private boolean pathStyleAccess(AwsStorageConfigurationInfo storage) {
    return storage.pathStyleAccess() != null ? storage.pathStyleAccess() : aws.pathStyleAccess();
  }
}
