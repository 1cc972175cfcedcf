/*
 * Runs the production readiness checks against the test configuration and captures what
 * ProductionReadinessChecks logs through a java.util.logging handler. It expects warnings naming
 * the in-memory metastore with polaris.persistence.type, and polaris.realm-context.require-header.
 * It also expects exactly one "- " line for each error reported across all check beans.
 */
package org.apache.polaris.service.config;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTest;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.apache.polaris.core.config.ProductionReadinessCheck;
import org.junit.jupiter.api.Test;

@QuarkusTest
class ProductionReadinessChecksTest {
  @Inject ProductionReadinessChecks checks;
  @Inject @Any Instance<ProductionReadinessCheck> allChecks;
  @Inject ReadinessConfiguration readinessConfiguration;

  @Test
  void eachFailedCheckIsLogged() {
    List<String> logged = new ArrayList<>();
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        logged.add(record.getMessage());
      }

      @Override
      public void flush() {}

      @Override
      public void close() {}
    };
    // Records are captured on the logger named after the class. The finally block removes the
    // handler so it does not keep collecting after this call.
    Logger logger = Logger.getLogger(ProductionReadinessChecks.class.getName());
    logger.addHandler(handler);
    try {
      // null is passed as the first argument. Only the injected checks and configuration feed the
      // call.
      checks.warnOnFailedChecks(null, allChecks, readinessConfiguration);
    } finally {
      logger.removeHandler(handler);
    }
    assertThat(logged)
        .anyMatch(m -> m.contains("in-memory metastore") && m.contains("polaris.persistence.type"))
        .anyMatch(m -> m.contains("polaris.realm-context.require-header"));
    // Sums errors over every check bean. For example, two checks with 1 and 2 errors require
    // exactly 3 logged lines starting with "- ".
    long failed = allChecks.stream().mapToLong(c -> c.getErrors().size()).sum();
    assertThat(logged).filteredOn(m -> m.startsWith("- ")).hasSize((int) failed);
  }
}
