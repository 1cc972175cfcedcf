package org.apache.polaris.service.catalog.semanticmodel;

import java.util.Map;

/** A new semantic model: its name and definition document are required. */
public record CreateSemanticModelRequest(
    String name, String definition, String doc, Map<String, String> properties) {}
