package org.apache.polaris.service.catalog.generic;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import java.util.Map;

/** A table of a format other than Iceberg, which the catalog only keeps track of. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record GenericTable(
    String name, String format, String baseLocation, String doc, Map<String, String> properties) {}
