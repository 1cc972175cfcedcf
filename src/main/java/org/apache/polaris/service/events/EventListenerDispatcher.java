/*
 * Resolves each configured listener bean at startup and hands every locally published event to
 * each listener on one shared fixed thread pool. Each listener gets a semaphore whose permits
 * equal its backlog size. dispatch takes a permit before queueing the call, and the task returns
 * it when done, so at most that many events wait or run per listener. stop unregisters the
 * consumer and shuts the pool down.
 */
package org.apache.polaris.service.events;

import io.quarkus.runtime.StartupEvent;
import io.smallrye.common.annotation.Identifier;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.MessageConsumer;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import org.apache.polaris.core.entity.PolarisEvent;
import org.apache.polaris.service.events.listeners.PolarisEventListener;
import org.jboss.logging.Logger;

/**
 * Hands each event published at {@link PolarisEventDispatcher#ADDRESS} to every listener that
 * {@link PolarisEventListenerConfiguration} names, on its executor; a listener whose backlog is
 * full misses the event.
 */
@ApplicationScoped
public class EventListenerDispatcher {
  private static final Logger LOGGER = Logger.getLogger(EventListenerDispatcher.class);

  private final EventBus eventBus;
  private final PolarisEventListenerConfiguration configuration;
  private final Instance<PolarisEventListener> listenerBeans;
  /**
   * Listeners are kept in the iteration order of the configured set, and dispatch visits them in
   * that order.
   */
  private final Map<String, PolarisEventListener> listeners = new LinkedHashMap<>();
  private final Map<String, Semaphore> backlogs = new LinkedHashMap<>();
  /**
   * Both stay null when no listener is configured; start sets them together, and stop relies on
   * that.
   */
  private ExecutorService executor;
  private MessageConsumer<PolarisEvent> consumer;

  @Inject
  public EventListenerDispatcher(
      EventBus eventBus,
      PolarisEventListenerConfiguration configuration,
      @Any Instance<PolarisEventListener> listenerBeans) {
    this.eventBus = eventBus;
    this.configuration = configuration;
    this.listenerBeans = listenerBeans;
  }

  void start(@Observes StartupEvent event) {
    for (String name : configuration.types().orElse(Set.of())) {
      Instance<PolarisEventListener> bean = listenerBeans.select(Identifier.Literal.of(name));
      // An identifier with no matching bean is thrown as an error at startup rather than leaving
      // that listener silently missing.
      if (!bean.isResolvable()) {
        throw new IllegalStateException("Unknown event listener: " + name);
      }
      listeners.put(name, bean.get());
      backlogs.put(name,
          new Semaphore(configuration.listeners().get(name).backlog().maxSize()));
    }
    if (listeners.isEmpty()) {
      return;
    }
    executor = Executors.newFixedThreadPool(configuration.executor().threads());
    // localConsumer keeps delivery inside this process, which matches the codec that refuses to
    // encode to the wire.
    consumer = eventBus.localConsumer(PolarisEventDispatcher.ADDRESS, m -> dispatch(m.body()));
    LOGGER.infof("Event listeners: %s", listeners.keySet());
  }

  private void dispatch(PolarisEvent event) {
    listeners.forEach((name, listener) -> {
      Semaphore backlog = backlogs.get(name);
      // Does not block: with maxSize 10000 and 10000 events of this listener still queued or
      // running, the next event is logged and skipped for this listener only, and the other
      // listeners still get it.
      if (!backlog.tryAcquire()) {
        LOGGER.warnf("Backlog of event listener %s is full: dropped event %s", name, event.id());
        return;
      }
      executor.execute(() -> {
        try {
          listener.onEvent(event);
        } catch (RuntimeException e) {
          LOGGER.warnf(e, "Event listener %s failed on event %s", name, event.id());
        } finally {
          // Released even when onEvent throws, so a failing listener does not shrink its own
          // backlog.
          backlog.release();
        }
      });
    });
  }

  @PreDestroy
  void stop() {
    if (consumer != null) {
      consumer.unregister();
      executor.shutdown();
    }
  }
}
