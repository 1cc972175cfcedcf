/*
 * Implements Iceberg's FileIO over the local file system. Input and output files are records that
 * hold only the location string and build an Iceberg local file each time they are used, so
 * nothing touches the disk until a length, stream, existence check or create is asked for.
 * Locations starting with file: are read as URIs and all others as plain paths, through the shared
 * path helper.
 */
package org.apache.polaris.service.catalog.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.iceberg.io.FileIO;
import org.apache.iceberg.io.InputFile;
import org.apache.iceberg.io.OutputFile;
import org.apache.iceberg.io.PositionOutputStream;
import org.apache.iceberg.io.SeekableInputStream;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;

/** Reads and writes files on this machine's disk, by {@code file:} URI or absolute path. */
public class LocalFileIO implements FileIO {

  @Override
  public InputFile newInputFile(String location) {
    return new Input(location);
  }

  @Override
  public OutputFile newOutputFile(String location) {
    return new Output(location);
  }

  @Override
  public void deleteFile(String location) {
    try {
      // A missing file is not an error. Other I/O failures surface unchecked, because FileIO's
      // delete signature has no checked exceptions.
      Files.deleteIfExists(path(location));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  static Path path(String location) {
    // For example, file:/tmp/x goes through AwsStorageConfigurationInfo.uri and Path.of(URI),
    // while /tmp/x goes straight to Path.of.
    return location.startsWith("file:")
        ? Path.of(AwsStorageConfigurationInfo.uri(location)) : Path.of(location);
  }

  /** A local input file that keeps the location it was asked for. */
  private record Input(String location) implements InputFile {
    @Override
    public long getLength() {
      return delegate().getLength();
    }

    @Override
    public SeekableInputStream newStream() {
      return delegate().newStream();
    }

    @Override
    public boolean exists() {
      return delegate().exists();
    }

    private InputFile delegate() {
      // Rebuilt on every call, so each length or existence check reads the disk afresh.
      return org.apache.iceberg.Files.localInput(path(location).toFile());
    }
  }

  /** A local output file that keeps the location it was asked for. */
  private record Output(String location) implements OutputFile {
    @Override
    public PositionOutputStream create() {
      return org.apache.iceberg.Files.localOutput(path(location).toFile()).create();
    }

    @Override
    public PositionOutputStream createOrOverwrite() {
      return org.apache.iceberg.Files.localOutput(path(location).toFile()).createOrOverwrite();
    }

    @Override
    public InputFile toInputFile() {
      // The input keeps the same location string, so it resolves the path exactly as this output
      // did.
      return new Input(location);
    }
  }
}
