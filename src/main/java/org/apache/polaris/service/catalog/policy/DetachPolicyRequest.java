package org.apache.polaris.service.catalog.policy;

/** Detaches a policy from a target. */
public record DetachPolicyRequest(PolicyTarget target) {}
