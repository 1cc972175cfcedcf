package org.apache.polaris.service.auth;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefaults;
import io.smallrye.config.WithParentName;
import io.smallrye.config.WithUnnamedKey;
import java.util.Map;

/**
 * Authentication settings: {@code polaris.authentication.*} for every realm, {@code
 * polaris.authentication.<realm>.*} for one realm.
 */
@ConfigMapping(prefix = "polaris.authentication")
public interface AuthenticationConfiguration {
  String DEFAULT_REALM_KEY = "<default>";

  @WithParentName
  @WithUnnamedKey(DEFAULT_REALM_KEY)
  @WithDefaults
  Map<String, AuthenticationRealmConfiguration> realms();

  /** The realm's settings, else those for every realm. */
  default AuthenticationRealmConfiguration forRealm(String realm) {
    return realms().get(realms().containsKey(realm) ? realm : DEFAULT_REALM_KEY);
  }
}
