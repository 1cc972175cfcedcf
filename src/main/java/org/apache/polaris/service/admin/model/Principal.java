package org.apache.polaris.service.admin.model;

import java.util.Map;

/** A principal; as a create request only its name and properties count. */
public record Principal(
    String name, String clientId, Map<String, String> properties, Long createTimestamp,
    Long lastUpdateTimestamp, Integer entityVersion) {}
