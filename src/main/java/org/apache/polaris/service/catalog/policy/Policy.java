package org.apache.polaris.service.catalog.policy;

/** A policy as the API shows it; {@code version} grows by one at each update. */
public record Policy(
    String name, String type, boolean inheritable, String description, String content, int version) {}
