package org.apache.polaris.service.catalog.policy;

/** A new policy; the content of a built-in type must be valid for that type. */
public record CreatePolicyRequest(String name, String type, String description, String content) {}
