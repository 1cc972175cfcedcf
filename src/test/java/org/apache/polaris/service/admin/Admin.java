/*
 * Wraps the REST Assured calls the admin tests make: tokens from the OAuth endpoint with scope
 * PRINCIPAL_ROLE:ALL, request specs carrying a bearer token and JSON, and create and put helpers
 * that act as root and assert the success status, so a failing setup step stops the test right
 * there.
 */
package org.apache.polaris.service.admin;

import static io.restassured.RestAssured.given;

import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;
import java.util.List;
import java.util.Map;

/** Calls of the management API as a given principal. */
final class Admin {
  /**
   * Base path of the management API, prefixed to every path the helpers and tests take.
   */
  static final String M = "/api/management/v1";

  private Admin() {}

  /** A bearer token of the principal in realm POLARIS, for all its principal roles. */
  static String token(String clientId, String clientSecret) {
    return tokenRequest(clientId, clientSecret).then().statusCode(200).extract()
        .path("access_token");
  }

  /** The status of a token request with these credentials. */
  static int tokenStatus(String clientId, String clientSecret) {
    return tokenRequest(clientId, clientSecret).statusCode();
  }

  /**
   * A client_credentials request with the credentials as form fields and the scope that activates
   * every principal role the principal holds; no realm header is sent.
   */
  private static Response tokenRequest(String clientId, String clientSecret) {
    return given().formParam("grant_type", "client_credentials").formParam("client_id", clientId)
        .formParam("client_secret", clientSecret).formParam("scope", "PRINCIPAL_ROLE:ALL")
        .post("/api/catalog/v1/oauth/tokens");
  }

  /**
   * Each call asks for a fresh root token; nothing is cached.
   */
  static String rootToken() {
    return token("root", "s3cr3t");
  }

  /**
   * Returns a new spec on each call, so the caller can chain a body and a method onto it.
   */
  static RequestSpecification as(String token) {
    return given().header("Authorization", "Bearer " + token).contentType(ContentType.JSON);
  }

  static Map<String, Object> fileCatalog(String name) {
    return Map.of("type", "INTERNAL", "name", name,
        "properties", Map.of("default-base-location", "file:///tmp/" + name),
        "storageConfigInfo", Map.of("storageType", "FILE", "allowedLocations", List.of("file:///tmp")));
  }

  /** Creates a principal and returns its token. */
  static String createPrincipal(String name) {
    // The credentials appear only in the creation response, so they are read from it at once.
    JsonPath created = as(rootToken()).body(Map.of("name", name)).post(M + "/principals")
        .then().statusCode(201).extract().jsonPath();
    return token(created.getString("credentials.clientId"),
        created.getString("credentials.clientSecret"));
  }

  static void create(String path, Object body) {
    as(rootToken()).body(body).post(M + path).then().statusCode(201);
  }

  /**
   * Expects 204, as assignments and grants return no body.
   */
  static void put(String path, Object body) {
    as(rootToken()).body(body).put(M + path).then().statusCode(204);
  }
}
