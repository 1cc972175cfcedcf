package org.apache.polaris.core.storage.aws;

/**
 * A way to obtain S3 credentials for a table's locations. Implementations are CDI beans carrying an
 * {@code @Identifier}; {@code S3CredentialVendingMechanisms} discovers them at start-up.
 */
public interface S3CredentialVendingMechanism {

  /** Whether this mechanism hands out credentials that are not scoped down to the table. */
  default boolean unscoped() {
    return false;
  }
}
