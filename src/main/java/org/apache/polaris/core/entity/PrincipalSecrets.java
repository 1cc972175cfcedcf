package org.apache.polaris.core.entity;

/** The client id and secret of a principal, as handed out once when they are made. */
public record PrincipalSecrets(long principalId, String clientId, String clientSecret) {}
