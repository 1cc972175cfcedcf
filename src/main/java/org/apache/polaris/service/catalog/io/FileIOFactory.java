/*
 * Chooses a FileIO for a catalog from its storage type. FILE gets a new LocalFileIO on every call,
 * S3 gets a FileIO shared by all callers whose storage integration yields equal property maps, and
 * any other type is refused. The shared S3 FileIOs are kept for the life of the bean and closed
 * together when it is destroyed.
 */
package org.apache.polaris.service.catalog.io;

import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.iceberg.CatalogProperties;
import org.apache.iceberg.CatalogUtil;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.io.FileIO;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.storage.PolarisStorageIntegrationProvider;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;

/**
 * Makes the FileIO of a catalog, by its storage type. An S3 FileIO holds an S3 client, so one is
 * made for each set of properties and kept.
 */
@ApplicationScoped
public class FileIOFactory {
  private final PolarisStorageIntegrationProvider storageIntegration;
  /**
   * Keyed by the whole property map, so catalogs with equal properties reuse one FileIO and its
   * client.
   */
  private final Map<Map<String, String>, FileIO> s3FileIOs = new ConcurrentHashMap<>();

  @Inject
  public FileIOFactory(PolarisStorageIntegrationProvider storageIntegration) {
    this.storageIntegration = storageIntegration;
  }

  public FileIO loadFileIO(PolarisEntity catalog, AwsStorageConfigurationInfo storage) {
    if ("FILE".equals(storage.storageType())) {
      return new LocalFileIO();
    }
    if ("S3".equals(storage.storageType())) {
      // computeIfAbsent builds at most one FileIO per distinct map. The implementation class comes
      // from FILE_IO_IMPL, and no Hadoop configuration is passed.
      return s3FileIOs.computeIfAbsent(storageIntegration.fileIoProperties(catalog),
          properties -> CatalogUtil.loadFileIO(
              properties.get(CatalogProperties.FILE_IO_IMPL), properties, null));
    }
    throw new BadRequestException("Storage type %s is not supported", storage.storageType());
  }

  @PreDestroy
  void close() {
    // Only the cached S3 FileIOs are closed here; LocalFileIO instances are not tracked.
    s3FileIOs.values().forEach(FileIO::close);
  }
}
