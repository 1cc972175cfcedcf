package org.apache.polaris.core.storage.aws;

import java.util.Set;
import org.apache.polaris.core.storage.AccessConfig;

/**
 * A way to obtain S3 credentials for a table's locations. Implementations are CDI beans carrying an
 * {@code @Identifier}; {@code S3CredentialVendingMechanisms} discovers them at start-up.
 */
public interface S3CredentialVendingMechanism {

  /** Whether this mechanism hands out credentials that are not scoped down to the table. */
  default boolean unscoped() {
    return false;
  }

  /**
   * Credentials for the catalog's storage that may read {@code readLocations} and write
   * {@code writeLocations}.
   */
  AccessConfig vend(AwsStorageConfigurationInfo storage, Set<String> readLocations,
      Set<String> writeLocations);
}
