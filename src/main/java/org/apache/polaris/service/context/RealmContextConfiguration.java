package org.apache.polaris.service.context;

import io.quarkus.runtime.configuration.TrimmedStringConverter;
import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithConverter;
import io.smallrye.config.WithDefault;
import java.util.List;

@ConfigMapping(prefix = "polaris.realm-context")
public interface RealmContextConfiguration {
  /** The realms that this server serves; the first is the default realm. */
  @WithDefault("POLARIS")
  List<@WithConverter(TrimmedStringConverter.class) String> realms();

  /** The request header that names the realm. */
  @WithDefault("Polaris-Realm")
  String headerName();

  /** Whether a request without the realm header is refused instead of going to the default realm. */
  @WithDefault("false")
  boolean requireHeader();

  default String defaultRealm() {
    return realms().get(0);
  }
}
