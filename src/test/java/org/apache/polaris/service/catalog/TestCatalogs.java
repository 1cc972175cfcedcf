package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;

import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.specification.RequestSpecification;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.apache.iceberg.rest.RESTCatalog;
import org.apache.polaris.service.catalog.io.LocalFileIO;

/** Tests only: FILE catalogs, principals and grants made through the management API. */
final class TestCatalogs {
  static final String ROOT = "root:s3cr3t";
  private static final String M = "/api/management/v1";

  private TestCatalogs() {}

  /** A bearer token for the credential {@code clientId:clientSecret}, with all its roles. */
  static String token(String credential) {
    String[] parts = credential.split(":");
    return given().formParam("grant_type", "client_credentials").formParam("client_id", parts[0])
        .formParam("client_secret", parts[1]).post("/api/catalog/v1/oauth/tokens")
        .then().statusCode(200).extract().path("access_token");
  }

  private static RequestSpecification asRoot() {
    return given().auth().oauth2(token(ROOT)).contentType(ContentType.JSON);
  }

  /** A FILE catalog whose base and only allowed location is a new temporary directory. */
  static Path createCatalog(String name, String type) {
    Path base;
    try {
      base = Files.createTempDirectory("polaris-" + name);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    String location = base.toUri().toString();
    asRoot().body(Map.of("type", type, "name", name,
            "properties", Map.of("default-base-location", location),
            "storageConfigInfo", Map.of("storageType", "FILE", "allowedLocations", List.of(location))))
        .post(M + "/catalogs").then().statusCode(201);
    return base;
  }

  /** A new principal; returns its credential {@code clientId:clientSecret}. */
  static String createPrincipal(String name) {
    JsonPath created = asRoot().body(Map.of("name", name)).post(M + "/principals")
        .then().statusCode(201).extract().jsonPath();
    return created.getString("credentials.clientId") + ":"
        + created.getString("credentials.clientSecret");
  }

  /** Gives the principal a new principal role holding a new catalog role with the privileges. */
  static void grant(String principal, String catalog, String... privileges) {
    String role = principal + "_role";
    asRoot().body(Map.of("name", role)).post(M + "/principal-roles").then().statusCode(201);
    asRoot().body(Map.of("name", role)).put(M + "/principals/" + principal + "/principal-roles")
        .then().statusCode(204);
    asRoot().body(Map.of("name", role)).post(M + "/catalogs/" + catalog + "/catalog-roles")
        .then().statusCode(201);
    asRoot().body(Map.of("name", role))
        .put(M + "/principal-roles/" + role + "/catalog-roles/" + catalog).then().statusCode(204);
    for (String privilege : privileges) {
      asRoot().body(Map.of("type", "catalog", "privilege", privilege))
          .put(M + "/catalogs/" + catalog + "/catalog-roles/" + role + "/grants")
          .then().statusCode(204);
    }
  }

  /** Iceberg's own REST client for the catalog, with the credential {@code id:secret}. */
  static RESTCatalog client(URL uri, String catalog, String credential) {
    RESTCatalog client = new RESTCatalog();
    client.initialize("test", Map.of("uri", uri.toString(), "warehouse", catalog,
        "credential", credential, "scope", "PRINCIPAL_ROLE:ALL",
        "io-impl", LocalFileIO.class.getName()));
    return client;
  }
}
