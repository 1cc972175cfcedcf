package org.apache.polaris.service.catalog.policy;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

/** New description and content (null keeps the current one) of the policy at the given version. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record UpdatePolicyRequest(Integer currentVersion, String description, String content) {}
