package org.apache.polaris.core.context;

/** The realm that a request belongs to. */
@FunctionalInterface
public interface RealmContext {
  String getRealmIdentifier();
}
