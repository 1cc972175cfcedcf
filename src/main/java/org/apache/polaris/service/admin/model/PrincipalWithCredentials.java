package org.apache.polaris.service.admin.model;

/** The answer to creating a principal or renewing its credentials. */
public record PrincipalWithCredentials(Principal principal, Credentials credentials) {}
