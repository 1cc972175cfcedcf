package org.apache.polaris.core.storage;

import java.util.Map;
import java.util.Set;
import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.responses.RemoteSignResponse;
import org.apache.polaris.core.entity.PolarisEntity;

/**
 * Access to a catalog's object storage: the FileIO settings with which the server reads and writes
 * it, credentials vended to clients for a table's locations, and remote signing of their requests.
 */
public interface PolarisStorageIntegrationProvider {

  /** Properties of the Iceberg FileIO with which the server reads and writes the catalog's storage. */
  Map<String, String> fileIoProperties(PolarisEntity catalog);

  /**
   * Client properties with credentials for the locations: they may read {@code readLocations} and
   * write {@code writeLocations}. Served from the cache while they are valid.
   */
  Map<String, String> vendCredentials(
      PolarisEntity catalog, Set<String> readLocations, Set<String> writeLocations);

  /**
   * Signs the storage request with the server's credentials, when it reads within
   * {@code readLocations} or writes within {@code writeLocations}; else it is forbidden.
   */
  RemoteSignResponse signRequest(
      PolarisEntity catalog, RemoteSignRequest request, Set<String> readLocations,
      Set<String> writeLocations);
}
