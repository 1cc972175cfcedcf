package org.apache.polaris.core.storage.aws;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.polaris.core.entity.PolarisEntity;

/**
 * The storage of a catalog, as the {@code storage-config} JSON in its internal properties and the
 * {@code storageConfigInfo} of the management API hold it: storage type FILE or S3, the locations
 * that its tables and views may use, and for S3 the IAM role whose credentials are vended (and its
 * external id), the region, and endpoints and addressing that override the server's settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public record AwsStorageConfigurationInfo(
    String storageType, List<String> allowedLocations, String roleArn, String externalId,
    String region, String endpoint, String stsEndpoint, Boolean pathStyleAccess) {
  public static final String STORAGE_CONFIG = "storage-config";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  public AwsStorageConfigurationInfo {
    allowedLocations = allowedLocations == null ? List.of() : List.copyOf(allowedLocations);
  }

  /** The catalog's storage, of any type; fails when it has none or an invalid one. */
  public static AwsStorageConfigurationInfo storageOf(PolarisEntity catalog) {
    String json = catalog.internalProperties().get(STORAGE_CONFIG);
    if (json == null) {
      throw new BadRequestException("Catalog %s has no storage configuration", catalog.name());
    }
    try {
      return MAPPER.readValue(json, AwsStorageConfigurationInfo.class);
    } catch (JsonProcessingException e) {
      throw new BadRequestException("Catalog %s has an invalid storage configuration", catalog.name());
    }
  }

  /** The catalog's S3 storage; fails when its storage is not S3. */
  public static AwsStorageConfigurationInfo of(PolarisEntity catalog) {
    String json = catalog.internalProperties().get(STORAGE_CONFIG);
    AwsStorageConfigurationInfo info;
    try {
      info = json == null ? null : MAPPER.readValue(json, AwsStorageConfigurationInfo.class);
    } catch (JsonProcessingException e) {
      info = null;
    }
    if (info == null || !"S3".equals(info.storageType())) {
      throw new BadRequestException("Catalog %s does not keep its tables in S3", catalog.name());
    }
    return info;
  }

  /** Throws unless the location lies within one of the allowed locations. */
  public void checkAllowed(String location) {
    String normalized = normalize(location);
    if (allowedLocations.stream().noneMatch(a -> normalized.startsWith(normalize(a)))) {
      throw new BadRequestException(
          "Location %s is not within the allowed locations %s", location, allowedLocations);
    }
  }

  /** The location as a URI, its characters taken literally; paths become file URIs. */
  public static URI uri(String location) {
    return URI.create(URI.create((location.startsWith("/") ? "file://" + location : location)
        .replace("%", "%25").replace(" ", "%20").replace("#", "%23").replace("?", "%3F"))
        .toASCIIString());
  }

  /**
   * The location as a URI with a trailing slash, and for files with {@code ..} resolved as the file
   * system does (S3 keys are literal).
   */
  private static String normalize(String location) {
    try {
      URI uri = uri(location);
      if (!"file".equals(uri.getScheme()) && location.matches(".*[#?].*")) {
        throw new IllegalArgumentException("Iceberg's S3FileIO cuts a key at # or ?");
      }
      String result = "file".equals(uri.getScheme())
          ? "file://" + Path.of(uri).normalize() : uri.toString();
      return result.endsWith("/") ? result : result + "/";
    } catch (IllegalArgumentException e) {
      throw new BadRequestException("Invalid location: %s", location);
    }
  }
}
