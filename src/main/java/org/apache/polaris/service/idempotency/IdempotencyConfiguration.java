package org.apache.polaris.service.idempotency;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import java.time.Duration;

/** Replays of catalog mutations that carry the same {@code Idempotency-Key} header. */
@ConfigMapping(prefix = "polaris.idempotency")
public interface IdempotencyConfiguration {

  /** Whether keys are honoured; the config endpoint then advertises their lifetime. */
  @WithDefault("true")
  boolean enabled();

  /** How long the first answer to a key is kept for replays. */
  @WithDefault("PT30M")
  Duration keyLifetime();
}
