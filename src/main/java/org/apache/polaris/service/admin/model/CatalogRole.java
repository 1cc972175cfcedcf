package org.apache.polaris.service.admin.model;

import java.util.Map;

/** A catalog role; as a create request only its name and properties count. */
public record CatalogRole(
    String name, Map<String, String> properties, Long createTimestamp, Long lastUpdateTimestamp,
    Integer entityVersion) {}
