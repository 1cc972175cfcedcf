package org.apache.polaris.core.config;

import java.util.List;

/** The outcome of one production readiness check: no errors means the setting is fit for production. */
public interface ProductionReadinessCheck {

  ProductionReadinessCheck OK = List::of;

  static ProductionReadinessCheck of(Error... errors) {
    List<Error> list = List.of(errors);
    return () -> list;
  }

  List<Error> getErrors();

  default boolean ready() {
    return getErrors().isEmpty();
  }

  /**
   * @param message what is unsafe
   * @param offendingProperty the setting that causes it
   * @param severe whether the server must not run in production like this
   */
  record Error(String message, String offendingProperty, boolean severe) {
    public static Error of(String message, String offendingProperty) {
      return new Error(message, offendingProperty, false);
    }

    public static Error ofSevere(String message, String offendingProperty) {
      return new Error(message, offendingProperty, true);
    }
  }
}
