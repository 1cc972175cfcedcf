/*
 * Authenticates requests that carry an Authorization Bearer header. It verifies the token with the
 * realm's JWTBroker from TokenBrokerFactory, then passes the resulting PolarisCredential to the
 * identity provider manager as an InternalIdentityProvider.Request. Returning a null item makes
 * Quarkus try the next mechanism, which is how external and mixed realms let quarkus-oidc see the
 * token. Returning a failure ends authentication.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.AuthenticationRequest;
import io.quarkus.vertx.http.runtime.security.ChallengeData;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpCredentialTransport;
import io.smallrye.mutiny.Uni;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.vertx.ext.web.RoutingContext;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.Set;
import org.apache.polaris.core.context.RealmContext;

/**
 * Checks the bearer tokens that this server issued, with the token broker of the request's realm.
 * In a realm with external authentication it leaves every token to quarkus-oidc; in a mixed realm,
 * a token that it cannot verify too. It runs before the OIDC mechanism.
 */
@ApplicationScoped
public class InternalAuthenticationMechanism implements HttpAuthenticationMechanism {
  private static final String BEARER = "Bearer";

  private final AuthenticationRealmConfiguration realmConfiguration;
  private final RealmContext realmContext;
  private final TokenBrokerFactory brokers;

  @Inject
  public InternalAuthenticationMechanism(
      AuthenticationRealmConfiguration realmConfiguration,
      RealmContext realmContext,
      TokenBrokerFactory brokers) {
    this.realmConfiguration = realmConfiguration;
    this.realmContext = realmContext;
    this.brokers = brokers;
  }

  @Override
  public Uni<SecurityIdentity> authenticate(
      RoutingContext context, IdentityProviderManager identityProviderManager) {
    String header = context.request().getHeader(HttpHeaderNames.AUTHORIZATION);
    // The case-insensitive regionMatches compares the first seven characters with "Bearer ", so
    // "bearer abc" passes. A bare "Bearer" or "Basic ..." returns null and leaves the request to
    // other mechanisms.
    if (header == null || !header.regionMatches(true, 0, BEARER + " ", 0, BEARER.length() + 1)) {
      return Uni.createFrom().nullItem();
    }
    AuthenticationType type = realmConfiguration.type();
    if (type == AuthenticationType.EXTERNAL) {
      return Uni.createFrom().nullItem();
    }
    PolarisCredential credential;
    try {
      // The token is everything after "Bearer ", trimmed, so "Bearer  abc " verifies "abc".
      credential = brokers.forRealm(realmContext.getRealmIdentifier())
          .verify(header.substring(BEARER.length() + 1).trim());
    } catch (AuthenticationFailedException e) {
      // Only a mixed realm swallows a verification failure, so the OIDC mechanism can try the same
      // token; an internal realm fails the request.
      return type == AuthenticationType.MIXED
          ? Uni.createFrom().nullItem()
          : Uni.createFrom().failure(e);
    }
    // InternalIdentityProvider, registered for this request type, turns the credential into an
    // identity.
    return identityProviderManager.authenticate(new InternalIdentityProvider.Request(credential));
  }

  @Override
  public Uni<ChallengeData> getChallenge(RoutingContext context) {
    // Answers an unauthenticated request with 401 and WWW-Authenticate: Bearer.
    return Uni.createFrom().item(
        new ChallengeData(401, HttpHeaderNames.WWW_AUTHENTICATE, BEARER));
  }

  @Override
  public Set<Class<? extends AuthenticationRequest>> getCredentialTypes() {
    // Names the request type this mechanism builds, so Quarkus pairs it with
    // InternalIdentityProvider.
    return Set.of(InternalIdentityProvider.Request.class);
  }

  @Override
  public Uni<HttpCredentialTransport> getCredentialTransport(RoutingContext context) {
    return Uni.createFrom().item(new HttpCredentialTransport(
        HttpCredentialTransport.Type.AUTHORIZATION, BEARER.toLowerCase()));
  }

  /** Before quarkus-oidc's mechanism (whose default priority is one above the default). */
  @Override
  public int getPriority() {
    return DEFAULT_PRIORITY + 100;
  }
}
