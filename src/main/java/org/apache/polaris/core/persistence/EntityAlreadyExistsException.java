package org.apache.polaris.core.persistence;

import org.apache.polaris.core.entity.PolarisEntity;

/** An entity of that kind and name already exists where a new one was to be made. */
public class EntityAlreadyExistsException extends RuntimeException {
  private final PolarisEntity existing;

  public EntityAlreadyExistsException(PolarisEntity existing) {
    super(existing.type() + " already exists: " + existing.name());
    this.existing = existing;
  }

  public PolarisEntity existing() {
    return existing;
  }
}
