package org.apache.polaris.service.auth;

/** How the token endpoint accepts client credentials. */
public enum CredentialMode {
  /** As form fields or as an HTTP Basic header. */
  ANY,
  /** Only as the form fields client_id and client_secret. */
  FORM,
  /** Only as an HTTP Basic header. */
  BASIC
}
