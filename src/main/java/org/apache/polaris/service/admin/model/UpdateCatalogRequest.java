package org.apache.polaris.service.admin.model;

import java.util.Map;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;

/** New properties and/or storage of a catalog, for the entity version that the caller last read. */
public record UpdateCatalogRequest(
    Integer currentEntityVersion, Map<String, String> properties,
    AwsStorageConfigurationInfo storageConfigInfo) {}
