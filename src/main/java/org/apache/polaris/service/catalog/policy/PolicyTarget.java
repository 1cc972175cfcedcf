package org.apache.polaris.service.catalog.policy;

import java.util.List;

/**
 * What a policy is attached to: type {@code catalog} (empty path), {@code namespace} (its levels)
 * or {@code table-like} (the namespace levels, then the table's name).
 */
public record PolicyTarget(String type, List<String> path) {}
