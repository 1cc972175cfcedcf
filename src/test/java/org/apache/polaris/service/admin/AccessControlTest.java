/*
 * Checks that privileges reach a principal only through the chain principal, principal role,
 * catalog role, grant on a securable. The first test builds that chain over the management API
 * with the Admin helpers, which act as root, and watches a new principal's own token gain and then
 * lose access. The second builds a namespace tree straight in the store and asks the internal
 * authorizer directly, with no HTTP in between. Both write into realm POLARIS, so each creates
 * catalogs and roles of its own.
 */
package org.apache.polaris.service.admin;

import static org.apache.polaris.service.admin.Admin.M;
import static org.apache.polaris.service.admin.Admin.as;
import static org.apache.polaris.service.admin.Admin.rootToken;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import io.smallrye.common.annotation.Identifier;
import jakarta.inject.Inject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisAuthorizerFactory;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.apache.polaris.service.config.FeaturesConfiguration;
import org.apache.polaris.service.config.RealmConfigImpl;
import org.junit.jupiter.api.Test;

@QuarkusTest
class AccessControlTest {
  @Inject MetaStoreManagerFactory factory;
  /**
   * The authorizer factory qualified "internal"; the second test builds its authorizer from it.
   */
  @Inject @Identifier("internal") PolarisAuthorizerFactory authorizerFactory;
  @Inject FeaturesConfiguration features;

  @Test
  void privilegesFlowFromGrantsToPrincipals() {
    // Root's token is fetched once for the revoke at the end; the Admin setup calls fetch their
    // own.
    String root = rootToken();
    Admin.create("/catalogs", Admin.fileCatalog("shop"));
    Admin.create("/catalogs", Admin.fileCatalog("shop2"));
    // The principal's token is issued before any role is assigned, and this one token is used to
    // the end, so the changes below take effect without a new token.
    String token = Admin.createPrincipal("erin");
    // Without grants: 403 everywhere.
    as(token).get(M + "/principals").then().statusCode(403).body("error.code", equalTo(403));
    // Only the first call also checks the body, where the status is repeated as error.code.
    as(token).get(M + "/catalogs/shop/catalog-roles").then().statusCode(403);

    // The setup builds the chain in order: principal role, catalog role in shop, principal into
    // principal role, catalog role into principal role, then the grant on the catalog role.
    Admin.create("/principal-roles", Map.of("name", "shop_admins"));
    Admin.create("/catalogs/shop/catalog-roles", Map.of("name", "shop_manager"));
    Admin.put("/principals/erin/principal-roles", Map.of("name", "shop_admins"));
    Admin.put("/principal-roles/shop_admins/catalog-roles/shop", Map.of("name", "shop_manager"));
    Admin.put("/catalogs/shop/catalog-roles/shop_manager/grants",
        Map.of("type", "catalog", "privilege", "CATALOG_MANAGE_ACCESS"));

    // The grant lets erin manage the roles of shop, and nothing more.
    as(token).get(M + "/catalogs/shop/catalog-roles").then().statusCode(200);
    // Creating a catalog role in shop counts as managing its access, so it gets 201.
    as(token).body(Map.of("name", "made_by_erin")).post(M + "/catalogs/shop/catalog-roles")
        .then().statusCode(201);
    // The grant is on shop's catalog role, so shop2 stays closed.
    as(token).get(M + "/catalogs/shop2/catalog-roles").then().statusCode(403);
    // Listing all catalogs is not covered by a grant on one catalog.
    as(token).get(M + "/catalogs").then().statusCode(403);
    // Nor is creating a principal role, which lies outside any catalog.
    as(token).body(Map.of("name", "x")).post(M + "/principal-roles").then().statusCode(403);

    // The delete path names the principal role, then the catalog, then the catalog role to unlink.
    as(root).delete(M + "/principal-roles/shop_admins/catalog-roles/shop/shop_manager")
        .then().statusCode(204);
    // The token issued earlier gets 403 again, so privileges are resolved per request from the
    // current grants, not carried in the token.
    as(token).get(M + "/catalogs/shop/catalog-roles").then().statusCode(403);
  }

  @Test
  void namespaceGrantCoversWhatLiesBelow() {
    // Here the grant comes after the entities exist, since it names namespace a.
    Admin.create("/catalogs", Admin.fileCatalog("tree"));
    Admin.create("/catalogs/tree/catalog-roles", Map.of("name", "reader"));
    Admin.create("/principal-roles", Map.of("name", "tree_readers"));
    Admin.put("/principal-roles/tree_readers/catalog-roles/tree", Map.of("name", "reader"));
    // The store of realm POLARIS, the one the HTTP calls wrote to; the lambda supplies the realm.
    PolarisMetaStoreManager store = factory.getOrCreateMetaStoreManager(() -> "POLARIS");
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, "tree");
    // Tree a/b/t, with a sibling namespace o holding table u to show the grant stays within a.
    PolarisEntity a = GrantsApiTest.child(store, catalog, catalog, PolarisEntityType.NAMESPACE, "a");
    PolarisEntity b = GrantsApiTest.child(store, catalog, a, PolarisEntityType.NAMESPACE, "b");
    PolarisEntity t = GrantsApiTest.child(store, catalog, b, PolarisEntityType.TABLE, "t");
    PolarisEntity other = GrantsApiTest.child(store, catalog, catalog, PolarisEntityType.NAMESPACE, "o");
    PolarisEntity u = GrantsApiTest.child(store, catalog, other, PolarisEntityType.TABLE, "u");
    // The grant names namespace a by its path; nothing is granted on b or t themselves.
    Admin.put("/catalogs/tree/catalog-roles/reader/grants",
        Map.of("type", "namespace", "namespace", List.of("a"), "privilege", "TABLE_READ_DATA"));
    Admin.createPrincipal("frank");
    Admin.put("/principals/frank/principal-roles", Map.of("name", "tree_readers"));
    // Reads the stored principal back by name so that the principal built next carries its id.
    PolarisEntity frankEntity = store.lookup(
        0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL, "frank").orElseThrow();
    // The set holds the activated principal roles; the last assertion passes an empty set to show
    // that holding a role without activating it grants nothing.
    PolarisPrincipal frank =
        PolarisPrincipal.of(frankEntity.id(), "frank", Set.of("tree_readers"), Map.of());
    PolarisAuthorizer authorizer =
        authorizerFactory.create(new RealmConfigImpl(features, () -> "POLARIS"));

    // Read (and what it implies) on a table two levels below the namespace; not write, not elsewhere.
    assertThatCode(() -> authorizer.authorizeOrThrow(
        store, frank, PolarisPrivilege.TABLE_READ_DATA, List.of(catalog, a, b, t)))
        .doesNotThrowAnyException();
    // TABLE_LIST passes though only TABLE_READ_DATA was granted, so read implies listing; the list
    // is the path from the catalog down to the target, here ending at b.
    assertThatCode(() -> authorizer.authorizeOrThrow(
        store, frank, PolarisPrivilege.TABLE_LIST, List.of(catalog, a, b)))
        .doesNotThrowAnyException();
    // Write is not implied by read.
    assertThatThrownBy(() -> authorizer.authorizeOrThrow(
        store, frank, PolarisPrivilege.TABLE_WRITE_DATA, List.of(catalog, a, b, t)))
        .isInstanceOf(ForbiddenException.class);
    // The same privilege fails on table u under o, outside namespace a.
    assertThatThrownBy(() -> authorizer.authorizeOrThrow(
        store, frank, PolarisPrivilege.TABLE_READ_DATA, List.of(catalog, other, u)))
        .isInstanceOf(ForbiddenException.class);
    // Only activated roles count.
    assertThatThrownBy(() -> authorizer.authorizeOrThrow(
        store, PolarisPrincipal.of(frankEntity.id(), "frank", Set.of(), Map.of()),
        PolarisPrivilege.TABLE_READ_DATA, List.of(catalog, a, b, t)))
        .isInstanceOf(ForbiddenException.class);
  }
}
