/*
 * Issues OAuth2 tokens by forwarding each form-encoded token request, untouched, to one
 * IcebergRestOAuth2ApiService bean. On every call the bean is chosen by matching its @Identifier
 * against the token-service type read from AuthenticationRealmConfiguration, so that configured
 * type decides which implementation answers.
 */
package org.apache.polaris.service.catalog.api;

import io.smallrye.common.annotation.Identifier;
import jakarta.annotation.security.PermitAll;
import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;

/** The OAuth2 token endpoint of the Iceberg REST API; the only endpoint open without a token. */
@Path("/api/catalog/v1/oauth/tokens")
@RequestScoped
public class IcebergRestOAuth2Api {
  private final AuthenticationRealmConfiguration realmConfiguration;
  private final Instance<IcebergRestOAuth2ApiService> services;

  @Inject
  public IcebergRestOAuth2Api(
      AuthenticationRealmConfiguration realmConfiguration,
      @Any Instance<IcebergRestOAuth2ApiService> services) {
    this.realmConfiguration = realmConfiguration;
    this.services = services;
  }

  @POST
  @PermitAll
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @Produces(MediaType.APPLICATION_JSON)
  public Response getToken(
      @HeaderParam("Authorization") String authHeader,
      @FormParam("grant_type") String grantType,
      @FormParam("scope") String scope,
      @FormParam("client_id") String clientId,
      @FormParam("client_secret") String clientSecret,
      @Context RealmContext realmContext) {
    // get throws a CDI resolution exception when no bean, or more than one, carries that
    // identifier, so the configured type must name exactly one implementation.
    return services
        .select(Identifier.Literal.of(realmConfiguration.tokenService().type()))
        .get()
        .getToken(authHeader, grantType, scope, clientId, clientSecret, realmContext);
  }
}
