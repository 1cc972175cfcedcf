package org.apache.polaris.service.auth;

/** Where a realm's bearer tokens come from. */
public enum AuthenticationType {
  /** Tokens that this server issues from principal credentials. */
  INTERNAL,
  /** Tokens from an outside identity provider, checked by quarkus-oidc. */
  EXTERNAL,
  /** Either of the two. */
  MIXED
}
