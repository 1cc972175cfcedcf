package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.apache.iceberg.rest.RESTCatalog;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.io.LocalFileIO;

/** Tests only: FILE catalogs, principals and grants made in the store, and clients for them. */
final class TestCatalogs {
  private TestCatalogs() {}

  /** A FILE catalog under a new temporary directory, managed by service_admin's catalog_admin. */
  static Path createCatalog(PolarisMetaStoreManager store, String name, String type) {
    Path base;
    try {
      base = Files.createTempDirectory("polaris-" + name);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    String storage = "{\"storageType\":\"FILE\",\"allowedLocations\":[\"" + base.toUri() + "\"]}";
    PolarisEntity catalog = store.createEntity(PolarisEntity.of(0, PolarisMetaStoreManager.ROOT_ID,
        PolarisEntityType.CATALOG, name, Map.of("default-base-location", base.toUri().toString()),
        Map.of("catalog-type", type, "storage-config", storage)));
    grantCatalogRole(store, catalog, "catalog_admin", "service_admin",
        PolarisPrivilege.CATALOG_MANAGE_CONTENT);
    return base;
  }

  /** Gives the principal role a new catalog role that holds the privileges on the catalog. */
  static void grantCatalogRole(PolarisMetaStoreManager store, PolarisEntity catalog,
      String catalogRole, String principalRole, PolarisPrivilege... privileges) {
    PolarisEntity role = store.createEntity(PolarisEntity.of(catalog.id(), catalog.id(),
        PolarisEntityType.CATALOG_ROLE, catalogRole, Map.of(), Map.of()));
    for (PolarisPrivilege privilege : privileges) {
      store.grant(catalog.id(), role.id(), privilege.name());
    }
    PolarisEntity principalRoleEntity = store.lookup(0, PolarisMetaStoreManager.ROOT_ID,
        PolarisEntityType.PRINCIPAL_ROLE, principalRole).orElseThrow();
    store.grant(role.id(), principalRoleEntity.id(), PolarisPrivilege.CATALOG_ROLE_USAGE.name());
  }

  /** A principal holding a new principal role named after it; its client id is its name. */
  static void createPrincipal(PolarisMetaStoreManager store, String name) {
    PolarisEntity principal = store.createEntity(PolarisEntity.of(0,
        PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL, name, Map.of(), Map.of()));
    store.createSecrets(principal.id(), name, secret(name));
    PolarisEntity role = store.createEntity(PolarisEntity.of(0, PolarisMetaStoreManager.ROOT_ID,
        PolarisEntityType.PRINCIPAL_ROLE, name + "_role", Map.of(), Map.of()));
    store.grant(role.id(), principal.id(), PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name());
  }

  static String secret(String principal) {
    return principal.equals("root") ? "s3cr3t" : principal + "-secret";
  }

  /** A bearer token of the principal, with all its roles. */
  static String token(String principal) {
    return given().formParam("grant_type", "client_credentials")
        .formParam("client_id", principal).formParam("client_secret", secret(principal))
        .post("/api/catalog/v1/oauth/tokens").path("access_token");
  }

  /** Iceberg's own REST client for the catalog, acting as the principal. */
  static RESTCatalog client(URL uri, String catalog, String principal) {
    RESTCatalog client = new RESTCatalog();
    client.initialize(principal, Map.of("uri", uri.toString(), "warehouse", catalog,
        "credential", principal + ":" + secret(principal), "scope", "PRINCIPAL_ROLE:ALL",
        "io-impl", LocalFileIO.class.getName()));
    return client;
  }
}
