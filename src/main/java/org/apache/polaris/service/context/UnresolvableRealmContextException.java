package org.apache.polaris.service.context;

/** The request names no realm that this server serves. */
public class UnresolvableRealmContextException extends RuntimeException {
  public UnresolvableRealmContextException(String message) {
    super(message);
  }
}
