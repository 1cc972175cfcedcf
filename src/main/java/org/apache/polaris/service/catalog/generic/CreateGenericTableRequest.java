package org.apache.polaris.service.catalog.generic;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import java.util.Map;

/** A new generic table: name and format are required, the base location must be allowed. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record CreateGenericTableRequest(
    String name, String format, String baseLocation, String doc, Map<String, String> properties) {}
