package org.apache.polaris.service.catalog.policy;

import java.util.Map;

/** Attaches a policy to a target, with parameters of the attachment. */
public record AttachPolicyRequest(PolicyTarget target, Map<String, String> parameters) {}
