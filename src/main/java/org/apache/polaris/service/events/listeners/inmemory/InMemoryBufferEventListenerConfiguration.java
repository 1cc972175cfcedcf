package org.apache.polaris.service.events.listeners.inmemory;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import java.time.Duration;

@ConfigMapping(prefix = "polaris.event-listener.persistence-in-memory-buffer")
public interface InMemoryBufferEventListenerConfiguration {
  /** How long events wait in a realm's buffer, at most, before they are written. */
  @WithDefault("PT1S")
  Duration bufferTime();

  /** How many events of a realm are buffered before they are written together. */
  @WithDefault("5")
  int maxBufferSize();
}
