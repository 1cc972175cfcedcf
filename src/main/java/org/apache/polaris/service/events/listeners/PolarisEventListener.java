package org.apache.polaris.service.events.listeners;

import org.apache.polaris.core.entity.PolarisEvent;

/**
 * Receives the events of the bus when {@code polaris.event-listener.types} names the
 * {@code @Identifier} of its bean.
 */
public interface PolarisEventListener {
  void onEvent(PolarisEvent event);
}
