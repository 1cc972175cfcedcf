/*
 * Tests the OAuth token endpoint and bearer authentication per realm, chosen by the Polaris-Realm
 * header. Tokens come from client_credentials requests, with the credentials as form fields or in
 * a Basic header, and are then shown to a test endpoint that answers with the caller's name and
 * activated roles. The scope decides which held principal roles are activated. Tokens signed with
 * another key or issued in another realm are refused.
 */
package org.apache.polaris.service.auth;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.notNullValue;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.specification.RequestSpecification;
import io.smallrye.jwt.build.Jwt;
import java.security.KeyPairGenerator;
import org.junit.jupiter.api.Test;

@QuarkusTest
class AuthenticationTest {
  static final String TOKENS = "/api/catalog/v1/oauth/tokens";
  /**
   * Test endpoint reporting the caller's name and activated roles.
   */
  static final String WHOAMI = "/api/test/whoami";

  /**
   * Every token request carries the realm header; the credentials go as form fields.
   */
  static RequestSpecification tokenRequest(String realm, String clientId, String secret) {
    return given().header("Polaris-Realm", realm).contentType("application/x-www-form-urlencoded")
        .formParam("grant_type", "client_credentials")
        .formParam("client_id", clientId).formParam("client_secret", secret);
  }

  /**
   * A null scope sends no scope field at all.
   */
  static String token(String realm, String clientId, String secret, String scope) {
    RequestSpecification request = tokenRequest(realm, clientId, secret);
    if (scope != null) {
      request.formParam("scope", scope);
    }
    return request.post(TOKENS).then().statusCode(200).extract().path("access_token");
  }

  static RequestSpecification withToken(String realm, String token) {
    // Sends the token as a bearer Authorization header along with the realm.
    return given().header("Polaris-Realm", realm).auth().oauth2(token);
  }

  @Test
  void rootTokenOpensAnEndpointWithItsRoles() {
    // Response shape of the token endpoint; expires_in is 3600 seconds.
    tokenRequest("POLARIS", "root", "s3cr3t").formParam("scope", "PRINCIPAL_ROLE:ALL")
        .post(TOKENS).then().statusCode(200)
        .body("access_token", notNullValue())
        .body("token_type", equalTo("bearer"))
        .body("issued_token_type", equalTo("urn:ietf:params:oauth:token-type:access_token"))
        .body("expires_in", equalTo(3600));
    // Without a scope, root's one role, service_admin, is active.
    withToken("POLARIS", token("POLARIS", "root", "s3cr3t", null)).get(WHOAMI)
        .then().statusCode(200)
        .body("name", equalTo("root"))
        .body("roles", contains("service_admin"));
  }

  @Test
  void scopeActivatesOnlyNamedHeldRoles() {
    // Naming a held role activates it.
    withToken("POLARIS", token("POLARIS", "root", "s3cr3t", "PRINCIPAL_ROLE:service_admin"))
        .get(WHOAMI).then().statusCode(200).body("roles", contains("service_admin"));
    // Naming a role root doesn't hold activates nothing, yet the token is still issued and
    // accepted.
    withToken("POLARIS", token("POLARIS", "root", "s3cr3t", "PRINCIPAL_ROLE:catalog_admin"))
        .get(WHOAMI).then().statusCode(200).body("roles", empty());
    // A role named twice is listed once.
    withToken("POLARIS", token("POLARIS", "root", "s3cr3t",
        "PRINCIPAL_ROLE:service_admin PRINCIPAL_ROLE:service_admin"))
        .get(WHOAMI).then().statusCode(200).body("roles", contains("service_admin"));
  }

  @Test
  void clientCredentialsInABasicHeader() {
    // Credentials in a preemptive Basic header, with no client_id or client_secret fields.
    String token = given().header("Polaris-Realm", "POLARIS")
        .auth().preemptive().basic("root", "s3cr3t")
        .contentType("application/x-www-form-urlencoded")
        .formParam("grant_type", "client_credentials")
        .post(TOKENS).then().statusCode(200).extract().path("access_token");
    withToken("POLARIS", token).get(WHOAMI).then().statusCode(200).body("name", equalTo("root"));
  }

  @Test
  void tokenRequestErrors() {
    // A wrong secret gives 401 with the OAuth error invalid_client.
    tokenRequest("POLARIS", "root", "wrong").post(TOKENS)
        .then().statusCode(401).body("error", equalTo("invalid_client"));
    // The root credentials of one realm are unknown in another.
    tokenRequest("OTHER", "root", "s3cr3t").post(TOKENS)
        .then().statusCode(401).body("error", equalTo("invalid_client"));
    // Only client_credentials is accepted; the password grant gives 400 unsupported_grant_type.
    given().contentType("application/x-www-form-urlencoded")
        .formParam("grant_type", "password").formParam("username", "root")
        .formParam("password", "s3cr3t")
        .post(TOKENS).then().statusCode(400).body("error", equalTo("unsupported_grant_type"));
  }

  @Test
  void missingOrForgedTokenIsRefused() throws Exception {
    // No token: 401 with a bearer challenge and the error body.
    given().get(WHOAMI).then().statusCode(401)
        .header("WWW-Authenticate", "Bearer")
        .body("error.code", equalTo(401))
        .body("error.type", equalTo("NotAuthorizedException"));
    // A string that is not a JWT at all.
    withToken("POLARIS", "not-a-token").get(WHOAMI).then().statusCode(401)
        .body("error.code", equalTo(401));
    // Claims as this server writes them, signed by another key.
    var otherKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
    String forged = Jwt.issuer("polaris").subject("1").audience("POLARIS")
        .claim("scope", "PRINCIPAL_ROLE:ALL").sign(otherKey);
    withToken("POLARIS", forged).get(WHOAMI).then().statusCode(401)
        .body("error.code", equalTo(401));
    // A realm's token is not valid in another realm.
    withToken("OTHER", token("POLARIS", "root", "s3cr3t", null)).get(WHOAMI)
        .then().statusCode(401);
  }
}
