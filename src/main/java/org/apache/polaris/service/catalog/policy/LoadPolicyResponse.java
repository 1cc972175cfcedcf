package org.apache.polaris.service.catalog.policy;

/** The body of a created, loaded or updated policy. */
public record LoadPolicyResponse(Policy policy) {}
