package org.apache.polaris.core.storage.aws;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.List;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.polaris.core.entity.PolarisEntity;

/**
 * The S3 storage of a catalog, from the {@code storage-config} JSON in its internal properties: the
 * locations it may use, the IAM role whose credentials are vended (and its external id), the
 * region, and endpoints and addressing that override the server's settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record AwsStorageConfigurationInfo(
    String storageType, List<String> allowedLocations, String roleArn, String externalId,
    String region, String endpoint, String stsEndpoint, Boolean pathStyleAccess) {
  public static final String STORAGE_CONFIG = "storage-config";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  public AwsStorageConfigurationInfo {
    allowedLocations = allowedLocations == null ? List.of() : List.copyOf(allowedLocations);
  }

  /** The catalog's S3 storage; fails when its storage is not S3. */
  public static AwsStorageConfigurationInfo of(PolarisEntity catalog) {
    String json = catalog.internalProperties().get(STORAGE_CONFIG);
    AwsStorageConfigurationInfo info = null;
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
}
