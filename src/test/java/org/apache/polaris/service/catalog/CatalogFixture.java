package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;

import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;
import java.util.List;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;

/**
 * A catalog made through the management API with root's token, and namespaces and tables in it;
 * {@link #in} starts a request to the catalog's endpoints ({@code {prefix}}) with a token.
 */
public final class CatalogFixture {
  public static final String REALM = "POLARIS";

  public final String catalog;
  public final String rootToken;
  private final PolarisMetaStoreManager store;

  public CatalogFixture(MetaStoreManagerFactory factory, String catalog) {
    this.catalog = catalog;
    this.store = factory.getOrCreateMetaStoreManager(() -> REALM);
    this.rootToken = token("root", "s3cr3t");
    String base = "file:///tmp/" + catalog;
    as(rootToken).body(Map.of("type", "INTERNAL", "name", catalog,
            "properties", Map.of("default-base-location", base),
            "storageConfigInfo", Map.of("storageType", "FILE", "allowedLocations", List.of(base))))
        .post("/api/management/v1/catalogs").then().statusCode(201);
  }

  public static String token(String clientId, String secret) {
    return given().header("Polaris-Realm", REALM).contentType("application/x-www-form-urlencoded")
        .formParam("grant_type", "client_credentials").formParam("client_id", clientId)
        .formParam("client_secret", secret).formParam("scope", "PRINCIPAL_ROLE:ALL")
        .post("/api/catalog/v1/oauth/tokens").then().statusCode(200).extract().path("access_token");
  }

  public static RequestSpecification as(String token) {
    return given().header("Polaris-Realm", REALM).auth().oauth2(token).contentType(ContentType.JSON);
  }

  public RequestSpecification in(String token) {
    return as(token).pathParam("prefix", catalog);
  }

  /** The token of a new principal that holds, through a new role, the privileges on the catalog. */
  public String principalWith(String name, String... catalogPrivileges) {
    Map<String, String> credentials = as(rootToken).body(Map.of("name", name))
        .post("/api/management/v1/principals").then().statusCode(201)
        .extract().path("credentials");
    as(rootToken).body(Map.of("name", name + "_role"))
        .post("/api/management/v1/principal-roles").then().statusCode(201);
    as(rootToken).body(Map.of("name", name + "_role"))
        .put("/api/management/v1/principals/" + name + "/principal-roles").then().statusCode(204);
    as(rootToken).body(Map.of("name", name + "_crole"))
        .post("/api/management/v1/catalogs/" + catalog + "/catalog-roles").then().statusCode(201);
    as(rootToken).body(Map.of("name", name + "_crole"))
        .put("/api/management/v1/principal-roles/" + name + "_role/catalog-roles/" + catalog)
        .then().statusCode(204);
    for (String privilege : catalogPrivileges) {
      as(rootToken).body(Map.of("type", "catalog", "privilege", privilege))
          .put("/api/management/v1/catalogs/" + catalog + "/catalog-roles/" + name + "_crole/grants")
          .then().statusCode(204);
    }
    return token(credentials.get("clientId"), credentials.get("clientSecret"));
  }

  /** Makes each missing level of the namespace; returns the last one. */
  public PolarisEntity namespace(String... levels) {
    PolarisEntity catalogEntity = CatalogEntityResolver.catalog(store, catalog);
    PolarisEntity parent = catalogEntity;
    for (String level : levels) {
      long parentId = parent.id();
      parent = store.lookup(catalogEntity.id(), parentId, PolarisEntityType.NAMESPACE, level)
          .orElseGet(() -> store.createEntity(PolarisEntity.of(
              catalogEntity.id(), parentId, PolarisEntityType.NAMESPACE, level, Map.of(), Map.of())));
    }
    return parent;
  }

  /** An Iceberg table entity in the namespace. */
  public void table(String name, String... levels) {
    PolarisEntity namespace = namespace(levels);
    store.createEntity(PolarisEntity.of(namespace.catalogId(), namespace.id(),
        PolarisEntityType.TABLE, name, Map.of(), Map.of("metadata-location", "file:///tmp/m.json")));
  }
}
