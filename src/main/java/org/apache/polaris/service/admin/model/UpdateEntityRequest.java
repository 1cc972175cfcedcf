package org.apache.polaris.service.admin.model;

import java.util.Map;

/** New properties of a principal or role, for the entity version that the caller last read. */
public record UpdateEntityRequest(Integer currentEntityVersion, Map<String, String> properties) {}
