package org.apache.polaris.service.catalog.policy;

import java.util.List;
import java.util.Map;

/**
 * A policy that applies to a target: {@code namespace} is where the policy lives, {@code inherited}
 * tells whether it is attached above the target, {@code parameters} are those of the attachment.
 */
public record ApplicablePolicy(
    List<String> namespace, Policy policy, boolean inherited, Map<String, String> parameters) {}
