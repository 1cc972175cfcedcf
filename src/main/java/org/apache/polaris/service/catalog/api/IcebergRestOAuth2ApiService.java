/*
 * Declares the token-issuing contract: given the raw Authorization header, the OAuth2 form fields
 * and the realm, an implementation builds the whole HTTP response.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.ws.rs.core.Response;
import org.apache.polaris.core.context.RealmContext;

/** Answers token requests; {@code polaris.authentication.token-service.type} picks the bean. */
public interface IcebergRestOAuth2ApiService {
  Response getToken(
      String authHeader,
      String grantType,
      String scope,
      String clientId,
      String clientSecret,
      RealmContext realmContext);
}
