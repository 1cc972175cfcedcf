/*
 * Persists events in batches per realm. onEvent, called on the dispatcher's threads, appends to
 * the realm's list and writes the list once it reaches maxBufferSize. A periodic Vert.x timer,
 * started after construction, drains every buffer each bufferTime. Both paths detach lists under
 * the buffers lock and write them outside it, so a write never holds the lock and no event is
 * written twice.
 */
package org.apache.polaris.service.events.listeners.inmemory;

import io.smallrye.common.annotation.Identifier;
import io.vertx.core.Vertx;
import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEvent;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.service.events.PolarisEventDispatcher;
import org.apache.polaris.service.events.listeners.PolarisEventListener;
import org.jboss.logging.Logger;

/**
 * Buffers events per realm (attribute {@code realm}) and writes them to the realm's metastore in
 * batches: when a buffer holds {@code max-buffer-size} events, and every {@code buffer-time}.
 */
@ApplicationScoped
@Identifier("persistence-in-memory-buffer")
public class InMemoryBufferEventListener implements PolarisEventListener {
  private static final Logger LOGGER = Logger.getLogger(InMemoryBufferEventListener.class);

  private final MetaStoreManagerFactory metaStoreManagerFactory;
  private final InMemoryBufferEventListenerConfiguration configuration;
  private final Vertx vertx;
  /**
   * Guarded by synchronizing on the map itself; once a list is removed from the map, only write
   * reads it.
   */
  private final Map<String, List<PolarisEvent>> buffers = new HashMap<>();
  private long timerId;

  @Inject
  public InMemoryBufferEventListener(
      MetaStoreManagerFactory metaStoreManagerFactory,
      InMemoryBufferEventListenerConfiguration configuration,
      Vertx vertx) {
    this.metaStoreManagerFactory = metaStoreManagerFactory;
    this.configuration = configuration;
    this.vertx = vertx;
  }

  @PostConstruct
  void startTimer() {
    // The id is kept so that stopTimer cancels this exact timer; with the default PT1S, flushAll
    // runs every 1000 ms.
    timerId = vertx.setPeriodic(configuration.bufferTime().toMillis(), id -> flushAll());
  }

  @PreDestroy
  void stopTimer() {
    vertx.cancelTimer(timerId);
  }

  @Override
  public void onEvent(PolarisEvent event) {
    String realm = event.attributes().get(PolarisEventDispatcher.REALM_ATTRIBUTE);
    List<PolarisEvent> full = null;
    synchronized (buffers) {
      List<PolarisEvent> buffer = buffers.computeIfAbsent(realm, r -> new ArrayList<>());
      buffer.add(event);
      // With the default of 5, the fifth event of a realm removes its list, so the next event
      // starts a new one.
      if (buffer.size() >= configuration.maxBufferSize()) {
        full = buffers.remove(realm);
      }
    }
    if (full != null) {
      write(realm, full);
    }
  }

  private void flushAll() {
    Map<String, List<PolarisEvent>> pending;
    synchronized (buffers) {
      // Copying and clearing under the lock hands the current lists to this flush, while onEvent
      // starts fresh ones.
      pending = new HashMap<>(buffers);
      buffers.clear();
    }
    pending.forEach(this::write);
  }

  private void write(String realm, List<PolarisEvent> events) {
    // The realm string becomes the realm context of the metastore manager, so each batch is
    // written to its own realm.
    metaStoreManagerFactory.getOrCreateMetaStoreManager(() -> realm).writeEvents(events);
    LOGGER.debugf("Wrote %d events of realm %s: %s", events.size(), realm,
        events.stream().map(e -> e.type() + " " + e.resourceIdentifier()).toList());
  }
}
