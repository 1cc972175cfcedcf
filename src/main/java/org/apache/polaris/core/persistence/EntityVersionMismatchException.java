package org.apache.polaris.core.persistence;

/** An update named an entity version that is no longer the current one. */
public class EntityVersionMismatchException extends RuntimeException {
  public EntityVersionMismatchException(String message) {
    super(message);
  }
}
