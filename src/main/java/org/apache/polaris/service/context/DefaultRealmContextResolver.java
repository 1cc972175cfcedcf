/*
 * Turns a request's headers into a realm context and checks that realm against the configured
 * list.
 */
package org.apache.polaris.service.context;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.function.Function;
import org.apache.polaris.core.context.RealmContext;

/** Takes the realm from the configured header, or the default realm when the header is absent. */
@ApplicationScoped
public class DefaultRealmContextResolver implements RealmContextResolver {
  private final RealmContextConfiguration configuration;

  @Inject
  public DefaultRealmContextResolver(RealmContextConfiguration configuration) {
    this.configuration = configuration;
  }

  @Override
  public RealmContext resolveRealmContext(Function<String, String> headers) {
    String realm = headers.apply(configuration.headerName());
    // A blank header is treated the same as a missing one.
    if (realm == null || realm.isBlank()) {
      if (configuration.requireHeader()) {
        throw new UnresolvableRealmContextException(
            "Missing required realm header: " + configuration.headerName());
      }
      realm = configuration.defaultRealm();
    }
    // The default realm also passes through this test, though it is the first listed; a named
    // realm outside the list is refused.
    if (!configuration.realms().contains(realm)) {
      throw new UnresolvableRealmContextException("Unknown realm: " + realm);
    }
    // The lambda needs an effectively final copy because realm may be reassigned above.
    String identifier = realm;
    return () -> identifier;
  }
}
