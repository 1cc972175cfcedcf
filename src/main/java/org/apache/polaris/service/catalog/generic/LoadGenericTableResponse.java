package org.apache.polaris.service.catalog.generic;

/** The body of a created or loaded generic table. */
public record LoadGenericTableResponse(GenericTable table) {}
