package org.apache.polaris.core.entity;

import java.util.Map;

/** An event as the metastore keeps it. */
public record PolarisEvent(
    String id, String type, long timestampMs, String principalName, String resourceType,
    String resourceIdentifier, Map<String, String> attributes) {}
