package org.apache.polaris.service.catalog.semanticmodel;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import java.util.Map;

/** New definition, doc and properties (null keeps the current ones) of the model at a version. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record UpdateSemanticModelRequest(
    Integer currentVersion, String definition, String doc, Map<String, String> properties) {}
