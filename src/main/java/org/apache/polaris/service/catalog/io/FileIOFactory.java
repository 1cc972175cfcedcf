package org.apache.polaris.service.catalog.io;

import jakarta.enterprise.context.ApplicationScoped;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.io.FileIO;

/** Makes the FileIO of a catalog, by its storage type. */
@ApplicationScoped
public class FileIOFactory {

  public FileIO loadFileIO(StorageConfig storage) {
    if ("FILE".equals(storage.storageType())) {
      return new LocalFileIO();
    }
    throw new BadRequestException("Storage type %s is not supported", storage.storageType());
  }
}
