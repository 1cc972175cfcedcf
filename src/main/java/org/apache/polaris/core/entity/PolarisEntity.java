package org.apache.polaris.core.entity;

import java.util.Map;

/**
 * One entity of the metastore. {@code catalogId} is 0 for top-level entities (principals,
 * principal roles, catalogs); {@code parentId} is the id of the catalog or namespace that holds it.
 * {@code internalProperties} hold what the service keeps for itself (a metadata location, a
 * storage configuration, ...). {@code entityVersion} grows by one at each update.
 */
public record PolarisEntity(
    long id,
    long catalogId,
    long parentId,
    PolarisEntityType type,
    String name,
    Map<String, String> properties,
    Map<String, String> internalProperties,
    int entityVersion,
    long createTimestamp,
    long lastUpdateTimestamp) {

  public PolarisEntity {
    properties = properties == null ? Map.of() : Map.copyOf(properties);
    internalProperties = internalProperties == null ? Map.of() : Map.copyOf(internalProperties);
  }

  public static PolarisEntity of(
      long catalogId, long parentId, PolarisEntityType type, String name,
      Map<String, String> properties, Map<String, String> internalProperties) {
    return new PolarisEntity(0, catalogId, parentId, type, name, properties, internalProperties, 1, 0, 0);
  }

  public PolarisEntity withProperties(Map<String, String> newProperties) {
    return new PolarisEntity(id, catalogId, parentId, type, name, newProperties, internalProperties,
        entityVersion, createTimestamp, lastUpdateTimestamp);
  }

  public PolarisEntity withInternalProperties(Map<String, String> newInternalProperties) {
    return new PolarisEntity(id, catalogId, parentId, type, name, properties, newInternalProperties,
        entityVersion, createTimestamp, lastUpdateTimestamp);
  }

  public PolarisEntity withParentAndName(long newParentId, String newName) {
    return new PolarisEntity(id, catalogId, newParentId, type, newName, properties, internalProperties,
        entityVersion, createTimestamp, lastUpdateTimestamp);
  }

  public PolarisEntity withEntityVersion(int newEntityVersion) {
    return new PolarisEntity(id, catalogId, parentId, type, name, properties, internalProperties,
        newEntityVersion, createTimestamp, lastUpdateTimestamp);
  }
}
