package org.apache.polaris.service.admin.model;

import java.util.Map;

/** A principal role; as a create request only its name and properties count. */
public record PrincipalRole(
    String name, Map<String, String> properties, Long createTimestamp, Long lastUpdateTimestamp,
    Integer entityVersion) {}
