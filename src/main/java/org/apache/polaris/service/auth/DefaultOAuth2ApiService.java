/*
 * Implements the token endpoint for the OAuth2 client credentials grant. getToken rejects other
 * grant types and takes the client id and secret from form fields or an HTTP Basic header, as the
 * realm's CredentialMode allows. It checks them against the metastore and has the realm's
 * JWTBroker issue the token. Success returns a TokenResponse, and failure a TokenError with status
 * 400 or 401.
 */
package org.apache.polaris.service.auth;

import com.fasterxml.jackson.annotation.JsonProperty;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.api.IcebergRestOAuth2ApiService;

/**
 * The client credentials grant: checks the principal's client id and secret in the realm's
 * metastore and issues a token with the realm's token broker. A request without a scope asks for
 * {@code PRINCIPAL_ROLE:ALL}.
 */
@RequestScoped
@Identifier("default")
public class DefaultOAuth2ApiService implements IcebergRestOAuth2ApiService {
  /**
   * The only grant_type that getToken accepts.
   */
  static final String CLIENT_CREDENTIALS = "client_credentials";
  static final String ACCESS_TOKEN_TYPE = "urn:ietf:params:oauth:token-type:access_token";

  /** The successful answer of RFC 6749 / RFC 8693. */
  public record TokenResponse(
      @JsonProperty("access_token") String accessToken,
      @JsonProperty("token_type") String tokenType,
      @JsonProperty("issued_token_type") String issuedTokenType,
      @JsonProperty("expires_in") long expiresIn) {}

  /** The error answer of RFC 6749. */
  public record TokenError(
      @JsonProperty("error") String error,
      @JsonProperty("error_description") String errorDescription) {}

  private final AuthenticationRealmConfiguration realmConfiguration;
  private final PolarisMetaStoreManager store;
  private final TokenBrokerFactory brokers;

  @Inject
  public DefaultOAuth2ApiService(
      AuthenticationRealmConfiguration realmConfiguration,
      PolarisMetaStoreManager store,
      TokenBrokerFactory brokers) {
    this.realmConfiguration = realmConfiguration;
    this.store = store;
    this.brokers = brokers;
  }

  @Override
  public Response getToken(
      String authHeader,
      String grantType,
      String scope,
      String clientId,
      String clientSecret,
      RealmContext realmContext) {
    // Checked first, so a wrong or null grant type gets 400 even when the credentials are bad.
    if (!CLIENT_CREDENTIALS.equals(grantType)) {
      return error(400, "unsupported_grant_type", "Unsupported grant type: " + grantType);
    }
    CredentialMode mode = realmConfiguration.credentialMode();
    // BASIC discards the form fields, so only the header can supply credentials.
    if (mode == CredentialMode.BASIC) {
      clientId = null;
      clientSecret = null;
    }
    // The header is read only when no form client id is set. In ANY mode form fields therefore
    // win, and FORM never reads the header. The scheme name matches case-insensitively, and a
    // header that cannot be decoded leaves the values as they were.
    if (mode != CredentialMode.FORM && clientId == null && authHeader != null
        && authHeader.regionMatches(true, 0, "Basic ", 0, 6)) {
      String[] pair = basicCredentials(authHeader.substring(6).trim());
      if (pair != null) {
        clientId = pair[0];
        clientSecret = pair[1];
      }
    }
    PolarisEntity principal = store.authenticate(clientId, clientSecret).orElse(null);
    if (principal == null) {
      return error(401, "invalid_client", "Invalid client credentials");
    }
    // A missing or blank scope becomes ALL_ROLES, which DefaultAuthenticator turns into every held
    // role.
    String tokenScope = scope == null || scope.isBlank() ? PolarisCredential.ALL_ROLES : scope;
    JWTBroker broker = brokers.forRealm(realmContext.getRealmIdentifier());
    // expires_in is the broker's lifetime in whole seconds, so a one-hour lifetime gives 3600.
    return Response.ok(new TokenResponse(
            broker.issue(principal, clientId, tokenScope), "bearer", ACCESS_TOKEN_TYPE,
            broker.lifetime().toSeconds()))
        .type(MediaType.APPLICATION_JSON_TYPE)
        .build();
  }

  /** The client id and secret of an HTTP Basic header, each URL-encoded as RFC 6749 says. */
  private static String[] basicCredentials(String encoded) {
    try {
      String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
      int colon = decoded.indexOf(':');
      // Splits at the first colon, so the secret may contain colons but the id may not: a:b:c
      // gives id a and secret b:c. Text with no colon gives null.
      return colon < 0 ? null : new String[] {
          URLDecoder.decode(decoded.substring(0, colon), StandardCharsets.UTF_8),
          URLDecoder.decode(decoded.substring(colon + 1), StandardCharsets.UTF_8)};
    } catch (IllegalArgumentException e) {
      // Invalid Base64 and bad percent escapes both throw IllegalArgumentException, so either one
      // yields null and the header is ignored.
      return null;
    }
  }

  /**
   * Builds the RFC 6749 error body with the given status, such as 400 unsupported_grant_type or
   * 401 invalid_client.
   */
  private static Response error(int status, String error, String description) {
    return Response.status(status)
        .type(MediaType.APPLICATION_JSON_TYPE)
        .entity(new TokenError(error, description))
        .build();
  }
}
