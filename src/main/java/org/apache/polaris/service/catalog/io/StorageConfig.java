package org.apache.polaris.service.catalog.io;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URI;
import java.util.List;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.polaris.core.entity.PolarisEntity;

/**
 * The storage of a catalog, as its {@code storage-config} internal property holds it: the storage
 * type and the locations that its tables and views may use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record StorageConfig(String storageType, List<String> allowedLocations) {
  public static final String PROPERTY = "storage-config";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  public StorageConfig {
    allowedLocations = allowedLocations == null ? List.of() : List.copyOf(allowedLocations);
  }

  public static StorageConfig of(PolarisEntity catalog) {
    String json = catalog.internalProperties().get(PROPERTY);
    if (json == null) {
      throw new BadRequestException("Catalog %s has no storage configuration", catalog.name());
    }
    try {
      return MAPPER.readValue(json, StorageConfig.class);
    } catch (JsonProcessingException e) {
      throw new BadRequestException("Catalog %s has an invalid storage configuration", catalog.name());
    }
  }

  /** Throws unless the location lies within one of the allowed locations. */
  public void checkAllowed(String location) {
    String normalized = normalize(location);
    if (allowedLocations.stream().noneMatch(a -> normalized.startsWith(normalize(a)))) {
      throw new BadRequestException(
          "Location %s is not within the allowed locations %s", location, allowedLocations);
    }
  }

  /** The location as a URI with {@code ..} resolved and a trailing slash; paths become file URIs. */
  private static String normalize(String location) {
    try {
      URI uri = URI.create(location.startsWith("/") ? "file://" + location : location).normalize();
      String result = "file".equals(uri.getScheme()) ? "file://" + uri.getPath() : uri.toString();
      return result.endsWith("/") ? result : result + "/";
    } catch (IllegalArgumentException e) {
      throw new BadRequestException("Invalid location: %s", location);
    }
  }
}
