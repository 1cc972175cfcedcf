package org.apache.polaris.service.catalog.policy;

/** A policy is still attached where it is to be dropped, or a target already has one of its type. */
public class PolicyMappingConflictException extends RuntimeException {
  public PolicyMappingConflictException(String message) {
    super(message);
  }
}
