package org.apache.polaris.service.catalog.policy;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import java.util.List;

/** The policies that apply to a catalog, namespace or table. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record ApplicablePoliciesResponse(List<ApplicablePolicy> applicablePolicies) {}
