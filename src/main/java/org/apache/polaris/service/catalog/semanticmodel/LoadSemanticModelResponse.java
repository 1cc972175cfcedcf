package org.apache.polaris.service.catalog.semanticmodel;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

/** The body of a created, loaded or updated semantic model. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record LoadSemanticModelResponse(SemanticModel semanticModel) {}
