package org.apache.polaris.service.catalog.semanticmodel;

import java.util.Map;

/** A semantic model as the API shows it; {@code version} grows by one at each update. */
public record SemanticModel(
    String name, String definition, String doc, Map<String, String> properties, int version) {}
