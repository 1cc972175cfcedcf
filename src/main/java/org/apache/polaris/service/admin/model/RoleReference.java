package org.apache.polaris.service.admin.model;

/** Names the role to assign. */
public record RoleReference(String name) {}
