package org.apache.polaris.service.events;

import io.quarkus.runtime.StartupEvent;
import io.vertx.core.eventbus.EventBus;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import org.apache.polaris.core.entity.PolarisEvent;

/** Registers the codec of events on the Vert.x event bus at start, and removes it at stop. */
@ApplicationScoped
public class EventBusConfigurer {
  @Inject EventBus eventBus;

  public void registerEventCodec(@Observes StartupEvent event) {
    eventBus.registerDefaultCodec(PolarisEvent.class, new PolarisEventCodec());
  }

  @PreDestroy
  public void unregisterEventCodec() {
    eventBus.unregisterDefaultCodec(PolarisEvent.class);
  }
}
