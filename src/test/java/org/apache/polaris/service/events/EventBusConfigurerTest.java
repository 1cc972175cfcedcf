/*
 * Sends a PolarisEvent over the Vert.x event bus to a local consumer and expects it back within 10
 * seconds. Vert.x refuses to send a type that has no registered codec, so this proves one is
 * registered.
 */
package org.apache.polaris.service.events;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTest;
import io.vertx.core.eventbus.EventBus;
import jakarta.inject.Inject;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.apache.polaris.core.entity.PolarisEvent;
import org.junit.jupiter.api.Test;

@QuarkusTest
class EventBusConfigurerTest {
  @Inject EventBus eventBus;

  @Test
  void eventsTravelTheBusWithTheRegisteredCodec() throws Exception {
    CompletableFuture<PolarisEvent> received = new CompletableFuture<>();
    var consumer = eventBus.<PolarisEvent>localConsumer("test-events", m -> received.complete(m.body()));
    PolarisEvent event = new PolarisEvent("1", "TEST", 0, "root", "CATALOG", "c", Map.of());
    eventBus.send("test-events", event);
    // isSameAs checks identity, so the codec must deliver the very object sent on a local send
    // rather than a copy.
    assertThat(received.get(10, TimeUnit.SECONDS)).isSameAs(event);
    // Unregistering keeps this consumer from outliving the test in the shared application.
    consumer.unregister();
  }
}
