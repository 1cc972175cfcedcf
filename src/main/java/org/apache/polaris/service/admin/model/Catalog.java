package org.apache.polaris.service.admin.model;

import java.util.Map;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;

/**
 * A catalog: type INTERNAL or EXTERNAL, its properties (with {@code default-base-location}) and
 * its storage; as a create request the timestamps and version do not count.
 */
public record Catalog(
    String type, String name, Map<String, String> properties,
    AwsStorageConfigurationInfo storageConfigInfo,
    Long createTimestamp, Long lastUpdateTimestamp, Integer entityVersion) {}
