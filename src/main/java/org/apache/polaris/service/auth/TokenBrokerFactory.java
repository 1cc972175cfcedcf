package org.apache.polaris.service.auth;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one token broker per realm, made from the realm's authentication settings on first use. */
@ApplicationScoped
public class TokenBrokerFactory {
  private final AuthenticationConfiguration configuration;
  private final Map<String, JWTBroker> brokers = new ConcurrentHashMap<>();

  @Inject
  public TokenBrokerFactory(AuthenticationConfiguration configuration) {
    this.configuration = configuration;
  }

  public JWTBroker forRealm(String realm) {
    return brokers.computeIfAbsent(
        realm, r -> JWTBroker.create(r, configuration.forRealm(r).tokenBroker()));
  }
}
