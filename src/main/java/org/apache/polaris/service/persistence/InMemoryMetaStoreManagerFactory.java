/*
 * Hands out one metastore manager per realm, building it on the first request for that realm and
 * returning the same one afterwards; every manager shares the injected clock.
 */
package org.apache.polaris.service.persistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.time.Clock;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/** Keeps each realm's metastore in this process; it is lost when the server stops. */
@ApplicationScoped
public class InMemoryMetaStoreManagerFactory implements MetaStoreManagerFactory {
  private final Map<String, PolarisMetaStoreManager> stores = new ConcurrentHashMap<>();
  private final Clock clock;

  @Inject
  public InMemoryMetaStoreManagerFactory(Clock clock) {
    this.clock = clock;
  }

  @Override
  public String type() {
    return "in-memory";
  }

  @Override
  public PolarisMetaStoreManager getOrCreateMetaStoreManager(RealmContext realmContext) {
    // ConcurrentHashMap.computeIfAbsent runs the factory atomically, so concurrent first requests
    // for one realm still share a single manager.
    return stores.computeIfAbsent(
        realmContext.getRealmIdentifier(), realm -> new PolarisMetaStoreManager(clock));
  }
}
