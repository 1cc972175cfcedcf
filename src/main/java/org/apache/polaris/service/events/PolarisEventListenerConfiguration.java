package org.apache.polaris.service.events;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithDefaults;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Which listeners receive the events of the bus, on what executor, with what backlog. */
@ConfigMapping(prefix = "polaris.event-listener")
public interface PolarisEventListenerConfiguration {
  /** The listeners, by the {@code @Identifier} of their beans; none when unset. */
  Optional<Set<String>> types();

  Executor executor();

  /** Settings of each listener, by name; a listener not named here has the defaults. */
  @WithDefaults
  Map<String, ListenerConfiguration> listeners();

  interface Executor {
    /** Threads on which all listeners receive their events. */
    @WithDefault("2")
    int threads();
  }

  interface ListenerConfiguration {
    ListenerBacklog backlog();
  }

  interface ListenerBacklog {
    /** Events that may wait for the listener; further events are dropped with a warning. */
    @WithDefault("10000")
    int maxSize();
  }
}
