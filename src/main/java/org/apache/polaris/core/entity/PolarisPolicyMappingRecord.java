package org.apache.polaris.core.entity;

import java.util.Map;

/** A policy attached to a target entity (a catalog, namespace or table-like entity). */
public record PolarisPolicyMappingRecord(long targetId, long policyId, Map<String, String> parameters) {
  public PolarisPolicyMappingRecord {
    parameters = parameters == null ? Map.of() : Map.copyOf(parameters);
  }
}
