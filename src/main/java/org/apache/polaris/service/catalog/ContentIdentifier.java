package org.apache.polaris.service.catalog;

import java.util.List;

/** The name of an entity inside a namespace, such as a generic table, policy or semantic model. */
public record ContentIdentifier(List<String> namespace, String name) {}
