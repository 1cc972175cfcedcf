package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;

import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A FILE catalog with namespaces and tables made through the Iceberg REST API, for the tests of
 * generic tables, policies and semantic models; {@link #in} starts a request to the catalog's
 * endpoints ({@code {prefix}}) with a token.
 */
final class CatalogFixture {
  final String catalog;
  final Path base;
  final String rootToken = TestCatalogs.token(TestCatalogs.ROOT);

  CatalogFixture(String catalog) {
    this.catalog = catalog;
    this.base = TestCatalogs.createCatalog(catalog, "INTERNAL");
  }

  RequestSpecification in(String token) {
    return given().auth().oauth2(token).contentType(ContentType.JSON).pathParam("prefix", catalog);
  }

  /** The token of a new principal whose role holds the privileges on the catalog. */
  String principalWith(String name, String... catalogPrivileges) {
    String credential = TestCatalogs.createPrincipal(name);
    TestCatalogs.grant(name, catalog, catalogPrivileges);
    return TestCatalogs.token(credential);
  }

  /** Makes the namespace and each level above it. */
  void namespace(String... levels) {
    for (int i = 1; i <= levels.length; i++) {
      in(rootToken).body(Map.of("namespace", Arrays.asList(levels).subList(0, i)))
          .post("/api/catalog/v1/{prefix}/namespaces").then().statusCode(200);
    }
  }

  /** An Iceberg table in an existing namespace. */
  void table(String name, String... levels) {
    Map<String, Object> field = Map.of("id", 1, "name", "id", "required", true, "type", "long");
    in(rootToken).pathParam("ns", String.join("\u001F", levels))
        .body(Map.of("name", name, "schema", Map.of("type", "struct", "fields", List.of(field))))
        .post("/api/catalog/v1/{prefix}/namespaces/{ns}/tables").then().statusCode(200);
  }
}
