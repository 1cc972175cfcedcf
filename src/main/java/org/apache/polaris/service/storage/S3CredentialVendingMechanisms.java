/*
 * Records at start-up the identifiers of every S3 credential vending bean and resolves mechanisms
 * by identifier on demand. ids is filled only in the constructor, so availability checks and error
 * messages reflect the beans present at boot; require checks the identifier first and only then
 * asks the Instance for the bean.
 */
package org.apache.polaris.service.storage;

import io.quarkus.runtime.Startup;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;
import java.util.Set;
import java.util.TreeSet;
import org.apache.polaris.core.storage.aws.S3CredentialVendingMechanism;
import org.jboss.logging.Logger;

/**
 * The S3 credential vending mechanisms that this server has, found at start-up among the beans
 * that carry an {@code @Identifier}.
 */
@ApplicationScoped
@Startup
public class S3CredentialVendingMechanisms {
  private static final Logger LOGGER = Logger.getLogger(S3CredentialVendingMechanisms.class);

  private final Instance<S3CredentialVendingMechanism> mechanisms;
  private final Set<String> ids = new TreeSet<>();

  protected S3CredentialVendingMechanisms() {
    // ids stays empty here, so isAvailable is false for every id.
    this.mechanisms = null;
  }

  @Inject
  public S3CredentialVendingMechanisms(
      @Any Instance<S3CredentialVendingMechanism> mechanisms, BeanManager beanManager) {
    this.mechanisms = mechanisms;
    // Every qualifier of type Identifier counts; a bean with none adds no id, and the sorted set
    // holds each id once.
    beanManager.getBeans(S3CredentialVendingMechanism.class, Any.Literal.INSTANCE)
        .forEach(bean -> bean.getQualifiers().stream()
            .filter(Identifier.class::isInstance)
            .map(q -> ((Identifier) q).value())
            .forEach(ids::add));
    LOGGER.infof("S3 credential vending mechanisms: %s", ids);
  }

  public Set<String> availableIds() {
    return Set.copyOf(ids);
  }

  public boolean isAvailable(String id) {
    return ids.contains(id);
  }

  /** The mechanism with that identifier; fails when there is none. */
  public S3CredentialVendingMechanism require(String id) {
    if (!isAvailable(id)) {
      throw new IllegalArgumentException(
          "No S3 credential vending mechanism '" + id + "'; available: " + ids);
    }
    // The Identifier literal narrows the Instance to the bean with that value.
    return mechanisms.select(Identifier.Literal.of(id)).get();
  }
}
