/*
 * Drives DefaultRealmContextResolver with realms A and B and the header Polaris-Realm, passing
 * header lookups as Map::get. A listed realm named in the header is used. With no header, the
 * first realm, A, is the default unless the header is required. An unlisted realm, or a missing
 * header when it is required, throws UnresolvableRealmContextException.
 */
package org.apache.polaris.service.context;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class DefaultRealmContextResolverTest {
  /**
   * An anonymous configuration lets the test run without a container. Only requireHeader varies
   * between cases.
   */
  private static RealmContextConfiguration configuration(boolean requireHeader) {
    return new RealmContextConfiguration() {
      public List<String> realms() {
        return List.of("A", "B");
      }

      public String headerName() {
        return "Polaris-Realm";
      }

      public boolean requireHeader() {
        return requireHeader;
      }
    };
  }

  @Test
  void realmComesFromTheHeaderElseTheDefault() {
    var resolver = new DefaultRealmContextResolver(configuration(false));
    assertThat(resolver.resolveRealmContext(Map.of("Polaris-Realm", "B")::get).getRealmIdentifier())
        .isEqualTo("B");
    // The lookup on an empty map returns null for every name, which stands for an absent header.
    assertThat(resolver.resolveRealmContext(Map.<String, String>of()::get).getRealmIdentifier())
        .isEqualTo("A");
    assertThatThrownBy(() -> resolver.resolveRealmContext(Map.of("Polaris-Realm", "C")::get))
        .isInstanceOf(UnresolvableRealmContextException.class)
        .hasMessageContaining("Unknown realm: C");
    assertThatThrownBy(() -> new DefaultRealmContextResolver(configuration(true))
            .resolveRealmContext(Map.<String, String>of()::get))
        .isInstanceOf(UnresolvableRealmContextException.class);
  }
}
