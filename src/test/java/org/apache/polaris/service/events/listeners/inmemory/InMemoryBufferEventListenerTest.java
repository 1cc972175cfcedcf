/*
 * Tests the in-memory buffering event listener two ways. The first publishes an event tagged with
 * realm OTHER to the dispatcher's bus address, polls until it shows up in OTHER's metastore, and
 * checks it is absent from POLARIS. The second builds a listener by hand with a one-hour buffer
 * time and a maximum size of 2, so only the size limit can trigger a write, and traces which realm
 * gets written.
 */
package org.apache.polaris.service.events.listeners.inmemory;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTest;
import io.vertx.core.eventbus.EventBus;
import jakarta.inject.Inject;
import java.time.Clock;
import java.time.Duration;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEvent;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.service.events.PolarisEventDispatcher;
import org.apache.polaris.service.persistence.InMemoryMetaStoreManagerFactory;
import org.junit.jupiter.api.Test;

@QuarkusTest
class InMemoryBufferEventListenerTest {
  @Inject EventBus eventBus;
  @Inject MetaStoreManagerFactory factory;

  /**
   * Each test event carries its realm in REALM_ATTRIBUTE, which decides the metastore it is
   * written to.
   */
  static PolarisEvent event(String id, String realm) {
    return new PolarisEvent(id, "AFTER_CREATE_TABLE", 0, "root", "TABLE", "c.ns.t",
        Map.of(PolarisEventDispatcher.REALM_ATTRIBUTE, realm));
  }

  @Test
  void publishedEventReachesTheRealmsMetastore() throws InterruptedException {
    eventBus.publish(PolarisEventDispatcher.ADDRESS, event("bus-1", "OTHER"));
    awaitEvent("OTHER", "bus-1");
    assertThat(factory.getOrCreateMetaStoreManager(() -> "POLARIS").listEvents())
        .noneMatch(e -> e.id().equals("bus-1"));
  }

  /** Waits for the buffer's timer to write the event to the realm's metastore. */
  void awaitEvent(String realm, String id) throws InterruptedException {
    // Polls up to 100 times with 100 ms sleeps, about 10 seconds, before failing.
    for (int i = 0; i < 100; i++) {
      if (factory.getOrCreateMetaStoreManager(() -> realm).listEvents().stream()
          .anyMatch(e -> e.id().equals(id))) {
        return;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("No event " + id + " in realm " + realm);
  }

  @Test
  void fullBufferIsWrittenAtOnce() {
    // A separate factory outside the container, so the assertions see only this listener's writes.
    var store = new InMemoryMetaStoreManagerFactory(Clock.systemUTC());
    var listener = new InMemoryBufferEventListener(store, new InMemoryBufferEventListenerConfiguration() {
      @Override
      public Duration bufferTime() {
        return Duration.ofHours(1);
      }

      @Override
      public int maxBufferSize() {
        return 2;
      }
    }, null);
    listener.onEvent(event("1", "A"));
    listener.onEvent(event("2", "B"));
    // Two events in two different realms, so neither realm's buffer has reached the size of 2 yet.
    assertThat(store.getOrCreateMetaStoreManager(() -> "A").listEvents()).isEmpty();
    // Buffers are per realm. A now holds events 1 and 3, reaches the size of 2 and is written in
    // arrival order. B holds only event 2 and stays unwritten under the one-hour timer.
    listener.onEvent(event("3", "A"));
    assertThat(store.getOrCreateMetaStoreManager(() -> "A").listEvents())
        .extracting(PolarisEvent::id).containsExactly("1", "3");
    assertThat(store.getOrCreateMetaStoreManager(() -> "B").listEvents()).isEmpty();
  }
}
