/*
 * Lets PolarisEvent objects travel on the Vert.x event bus inside one process: transform gives
 * receivers the very instance that was sent, and the wire methods refuse, so sending to another
 * node fails.
 */
package org.apache.polaris.service.events;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;
import org.apache.polaris.core.entity.PolarisEvent;

/** Passes events between the verticles of this process as they are; they never leave it. */
public class PolarisEventCodec implements MessageCodec<PolarisEvent, PolarisEvent> {
  public static final String NAME = "polaris-event";

  @Override
  public void encodeToWire(Buffer buffer, PolarisEvent event) {
    throw new UnsupportedOperationException("Events are only sent inside this process");
  }

  @Override
  public PolarisEvent decodeFromWire(int pos, Buffer buffer) {
    throw new UnsupportedOperationException("Events are only sent inside this process");
  }

  @Override
  public PolarisEvent transform(PolarisEvent event) {
    return event;
  }

  @Override
  public String name() {
    return NAME;
  }

  @Override
  public byte systemCodecID() {
    // Vert.x requires -1 from codecs that are not built in.
    return -1;
  }
}
