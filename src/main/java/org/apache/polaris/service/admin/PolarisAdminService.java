/*
 * Turns management API calls into reads and writes on the realm's metastore. Principals, principal
 * roles and catalogs sit at the top level under the root, and catalog roles sit under their
 * catalog. Role memberships and privileges are grant records that link a securable id to a grantee
 * id. Each public method authorizes, resolves names through topLevel, catalogRole or
 * CatalogEntityResolver, writes through the store, publishes an AFTER_ event once the write
 * returns, and maps entities back to API models. A catalog's storage settings are kept as JSON in
 * an internal property, written by storageConfig and read back by storageConfigOf.
 */
package org.apache.polaris.service.admin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.ClientErrorException;
import jakarta.ws.rs.core.Response;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.iceberg.exceptions.NoSuchViewException;
import org.apache.iceberg.exceptions.NotFoundException;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisGrantRecord;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.entity.PrincipalSecrets;
import org.apache.polaris.core.persistence.EntityVersionMismatchException;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.service.admin.model.Catalog;
import org.apache.polaris.service.admin.model.CatalogRole;
import org.apache.polaris.service.admin.model.Credentials;
import org.apache.polaris.service.admin.model.Grant;
import org.apache.polaris.service.admin.model.Principal;
import org.apache.polaris.service.admin.model.PrincipalRole;
import org.apache.polaris.service.admin.model.PrincipalWithCredentials;
import org.apache.polaris.service.admin.model.ResetCredentialsRequest;
import org.apache.polaris.service.admin.model.UpdateCatalogRequest;
import org.apache.polaris.service.admin.model.UpdateEntityRequest;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.apache.polaris.service.config.Bootstrapper;
import org.apache.polaris.service.events.PolarisEventDispatcher;

/**
 * The management API's work: principals, principal roles, catalogs, catalog roles and grants in
 * the realm's metastore, each call checked by the authorizer. Principals, principal roles and
 * catalogs need SERVICE_MANAGE_ACCESS on the root; a catalog's roles and grants need
 * CATALOG_MANAGE_ACCESS on the catalog.
 */
@RequestScoped
public class PolarisAdminService {
  /**
   * Name of the catalog role that createCatalog makes in each new catalog and grants both catalog
   * management privileges to.
   */
  public static final String CATALOG_ADMIN_ROLE = "catalog_admin";
  /**
   * Internal property key holding INTERNAL or EXTERNAL, set by createCatalog and read back by
   * toCatalog.
   */
  public static final String CATALOG_TYPE = "catalog-type";
  /**
   * Catalog property that storageConfig requires to be present and non-blank, on both create and
   * update.
   */
  public static final String DEFAULT_BASE_LOCATION = "default-base-location";

  private static final long ROOT_ID = PolarisMetaStoreManager.ROOT_ID;
  /**
   * Single-element path holding an in-memory root entity whose id and parent are ROOT_ID;
   * authorizeService checks against it instead of loading the root from the store.
   */
  private static final List<PolarisEntity> ROOT_PATH = List.of(new PolarisEntity(
      ROOT_ID, 0, ROOT_ID, PolarisEntityType.ROOT, "root", null, null, 1, 0, 0));
  /**
   * Privileges that grantablePrivilege refuses for every grant type, even on a catalog; the two
   * usage privileges are written only by the role assignment methods.
   */
  private static final Set<PolarisPrivilege> NOT_GRANTABLE = Set.of(
      PolarisPrivilege.PRINCIPAL_ROLE_USAGE, PolarisPrivilege.CATALOG_ROLE_USAGE,
      PolarisPrivilege.SERVICE_MANAGE_ACCESS);

  /**
   * All entity, grant and secret reads and writes in this class go through this store.
   */
  private final PolarisMetaStoreManager store;
  private final PolarisAuthorizer authorizer;
  /**
   * The caller of this request; every authorization check here runs for this principal.
   */
  private final PolarisPrincipal principal;
  private final PolarisEventDispatcher events;
  private final ObjectMapper mapper;

  @Inject
  public PolarisAdminService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events,
      ObjectMapper mapper) {
    this.store = store;
    this.authorizer = authorizer;
    this.principal = principal;
    this.events = events;
    this.mapper = mapper;
  }

  // Principals

  public PrincipalWithCredentials createPrincipal(Principal request) {
    // Authorization comes first, so an unauthorized caller is refused before the request body is
    // validated.
    authorizeService();
    // A null request reaches requireName as a null name and is refused with a BadRequestException
    // before anything is stored.
    PolarisEntity entity = createTopLevel(PolarisEntityType.PRINCIPAL,
        request == null ? null : request.name(), request == null ? null : request.properties());
    // Secrets are keyed by the new entity's id, so they can only be created after createEntity
    // returns.
    PrincipalSecrets secrets = store.createSecrets(entity.id(), null, null);
    // Events follow the store call, so a write that throws publishes nothing.
    events.publish("AFTER_CREATE_PRINCIPAL", "PRINCIPAL", entity.name());
    return withCredentials(entity, secrets);
  }

  public List<Principal> listPrincipals() {
    authorizeService();
    // Lists entities in the same (0, ROOT_ID) scope that createTopLevel writes to.
    return store.list(0, ROOT_ID, PolarisEntityType.PRINCIPAL).stream().map(this::toPrincipal)
        .toList();
  }

  public Principal getPrincipal(String name) {
    authorizeService();
    return toPrincipal(topLevel(PolarisEntityType.PRINCIPAL, name));
  }

  public Principal updatePrincipal(String name, UpdateEntityRequest request) {
    authorizeService();
    PolarisEntity updated = updateProperties(topLevel(PolarisEntityType.PRINCIPAL, name), request);
    events.publish("AFTER_UPDATE_PRINCIPAL", "PRINCIPAL", name);
    return toPrincipal(updated);
  }

  public void deletePrincipal(String name) {
    authorizeService();
    // The name is checked before the lookup, so the root principal is refused with a 400 without
    // reading the store.
    if (Bootstrapper.ROOT_PRINCIPAL.equals(name)) {
      throw new BadRequestException("The root principal cannot be deleted");
    }
    store.dropEntity(topLevel(PolarisEntityType.PRINCIPAL, name).id());
    events.publish("AFTER_DELETE_PRINCIPAL", "PRINCIPAL", name);
  }

  public PrincipalWithCredentials rotateCredentials(String name) {
    authorizeService();
    PolarisEntity entity = topLevel(PolarisEntityType.PRINCIPAL, name);
    // When rotateSecrets yields nothing for this principal, fresh secrets are created instead, so
    // the caller still gets credentials back.
    PrincipalSecrets secrets = store.rotateSecrets(entity.id(), null)
        .orElseGet(() -> store.createSecrets(entity.id(), null, null));
    events.publish("AFTER_ROTATE_CREDENTIALS", "PRINCIPAL", name);
    return withCredentials(entity, secrets);
  }

  public PrincipalWithCredentials resetCredentials(String name, ResetCredentialsRequest request) {
    authorizeService();
    PolarisEntity entity = topLevel(PolarisEntityType.PRINCIPAL, name);
    // A null request passes a null client id and a null client secret to resetSecrets.
    PrincipalSecrets secrets = store.resetSecrets(entity.id(),
        request == null ? null : request.clientId(), request == null ? null : request.clientSecret());
    events.publish("AFTER_RESET_CREDENTIALS", "PRINCIPAL", name);
    return withCredentials(entity, secrets);
  }

  public void assignPrincipalRole(String principalName, String roleName) {
    authorizeService();
    PolarisEntity entity = topLevel(PolarisEntityType.PRINCIPAL, principalName);
    PolarisEntity role = topLevel(PolarisEntityType.PRINCIPAL_ROLE, roleName);
    // Membership is a grant record: the principal role is the securable, the principal is the
    // grantee and the privilege is PRINCIPAL_ROLE_USAGE.
    store.grant(role.id(), entity.id(), PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name());
    events.publish("AFTER_ASSIGN_PRINCIPAL_ROLE", "PRINCIPAL", principalName);
  }

  public void revokePrincipalRole(String principalName, String roleName) {
    authorizeService();
    PolarisEntity entity = topLevel(PolarisEntityType.PRINCIPAL, principalName);
    PolarisEntity role = topLevel(PolarisEntityType.PRINCIPAL_ROLE, roleName);
    // revoke reports whether a matching record was removed; false becomes a 404 that names both
    // sides.
    if (!store.revoke(role.id(), entity.id(), PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name())) {
      throw new NotFoundException("Principal %s does not hold principal role %s", principalName,
          roleName);
    }
    events.publish("AFTER_REVOKE_PRINCIPAL_ROLE", "PRINCIPAL", principalName);
  }

  public List<PrincipalRole> listPrincipalRolesAssigned(String principalName) {
    authorizeService();
    PolarisEntity entity = topLevel(PolarisEntityType.PRINCIPAL, principalName);
    // Walks the principal's grants, keeps only role-usage records and loads each role by its
    // securable id; a role that no longer loads gives an empty Optional and is skipped.
    return store.grantsToGrantee(entity.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name()))
        .flatMap(g -> store.getById(g.securableId()).stream())
        .map(PolarisAdminService::toPrincipalRole)
        .toList();
  }

  // Principal roles

  public PrincipalRole createPrincipalRole(PrincipalRole request) {
    authorizeService();
    PolarisEntity entity = createTopLevel(PolarisEntityType.PRINCIPAL_ROLE,
        request == null ? null : request.name(), request == null ? null : request.properties());
    events.publish("AFTER_CREATE_PRINCIPAL_ROLE", "PRINCIPAL_ROLE", entity.name());
    return toPrincipalRole(entity);
  }

  public List<PrincipalRole> listPrincipalRoles() {
    authorizeService();
    return store.list(0, ROOT_ID, PolarisEntityType.PRINCIPAL_ROLE).stream()
        .map(PolarisAdminService::toPrincipalRole).toList();
  }

  public PrincipalRole getPrincipalRole(String name) {
    authorizeService();
    return toPrincipalRole(topLevel(PolarisEntityType.PRINCIPAL_ROLE, name));
  }

  public PrincipalRole updatePrincipalRole(String name, UpdateEntityRequest request) {
    authorizeService();
    PolarisEntity updated =
        updateProperties(topLevel(PolarisEntityType.PRINCIPAL_ROLE, name), request);
    events.publish("AFTER_UPDATE_PRINCIPAL_ROLE", "PRINCIPAL_ROLE", name);
    return toPrincipalRole(updated);
  }

  public void deletePrincipalRole(String name) {
    authorizeService();
    store.dropEntity(topLevel(PolarisEntityType.PRINCIPAL_ROLE, name).id());
    events.publish("AFTER_DELETE_PRINCIPAL_ROLE", "PRINCIPAL_ROLE", name);
  }

  public List<Principal> listAssigneePrincipalsForPrincipalRole(String roleName) {
    authorizeService();
    PolarisEntity role = topLevel(PolarisEntityType.PRINCIPAL_ROLE, roleName);
    // The reverse of listPrincipalRolesAssigned: it reads the grants on the role and loads each
    // grantee to find the principals.
    return store.grantsOnSecurable(role.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name()))
        .flatMap(g -> store.getById(g.granteeId()).stream())
        .map(this::toPrincipal)
        .toList();
  }

  public void assignCatalogRoleToPrincipalRole(
      String principalRoleName, String catalogName, String catalogRoleName) {
    // Authorization here is against the catalog only; the principal role is then looked up at the
    // top level.
    PolarisEntity catalog = authorizeCatalog(catalogName);
    PolarisEntity principalRole = topLevel(PolarisEntityType.PRINCIPAL_ROLE, principalRoleName);
    PolarisEntity catalogRole = catalogRole(catalog, catalogRoleName);
    // The catalog role is the securable and the principal role the grantee, mirroring
    // assignPrincipalRole one level down.
    store.grant(catalogRole.id(), principalRole.id(), PolarisPrivilege.CATALOG_ROLE_USAGE.name());
    events.publish("AFTER_ASSIGN_CATALOG_ROLE_TO_PRINCIPAL_ROLE", "PRINCIPAL_ROLE",
        principalRoleName);
  }

  public void revokeCatalogRoleFromPrincipalRole(
      String principalRoleName, String catalogName, String catalogRoleName) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    PolarisEntity principalRole = topLevel(PolarisEntityType.PRINCIPAL_ROLE, principalRoleName);
    PolarisEntity catalogRole = catalogRole(catalog, catalogRoleName);
    if (!store.revoke(
        catalogRole.id(), principalRole.id(), PolarisPrivilege.CATALOG_ROLE_USAGE.name())) {
      throw new NotFoundException("Principal role %s does not hold catalog role %s",
          principalRoleName, catalogRoleName);
    }
    events.publish("AFTER_REVOKE_CATALOG_ROLE_FROM_PRINCIPAL_ROLE", "PRINCIPAL_ROLE",
        principalRoleName);
  }

  public List<CatalogRole> listCatalogRolesForPrincipalRole(
      String principalRoleName, String catalogName) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    PolarisEntity principalRole = topLevel(PolarisEntityType.PRINCIPAL_ROLE, principalRoleName);
    // A principal role may hold catalog roles from several catalogs, so the loaded roles are
    // filtered to those whose catalogId equals this catalog's id.
    return store.grantsToGrantee(principalRole.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.CATALOG_ROLE_USAGE.name()))
        .flatMap(g -> store.getById(g.securableId()).stream())
        .filter(role -> role.catalogId() == catalog.id())
        .map(PolarisAdminService::toCatalogRole)
        .toList();
  }

  // Catalogs

  public Catalog createCatalog(Catalog request) {
    authorizeService();
    // Checked after authorization and before any write, since every later step reads the request.
    if (request == null) {
      throw new BadRequestException("A catalog is required");
    }
    Map<String, String> internal = new HashMap<>();
    // A null type defaults to INTERNAL; see catalogType.
    internal.put(CATALOG_TYPE, catalogType(request.type()));
    // The storage config is validated and serialized before the catalog is created, so a bad
    // config or a missing base location leaves nothing stored.
    internal.put(AwsStorageConfigurationInfo.STORAGE_CONFIG,
        storageConfig(request.properties(), request.storageConfigInfo()));
    // The catalog must exist first, because its id is the catalog id and parent of the admin role
    // and the securable of the two grants that follow.
    PolarisEntity catalog = store.createEntity(PolarisEntity.of(0, ROOT_ID,
        PolarisEntityType.CATALOG, requireName(request.name()), request.properties(), internal));
    PolarisEntity admin = store.createEntity(PolarisEntity.of(catalog.id(), catalog.id(),
        PolarisEntityType.CATALOG_ROLE, CATALOG_ADMIN_ROLE, Map.of(), Map.of()));
    // The admin role receives CATALOG_MANAGE_ACCESS and CATALOG_MANAGE_CONTENT on the new catalog,
    // with the catalog as securable and the role as grantee.
    store.grant(catalog.id(), admin.id(), PolarisPrivilege.CATALOG_MANAGE_ACCESS.name());
    store.grant(catalog.id(), admin.id(), PolarisPrivilege.CATALOG_MANAGE_CONTENT.name());
    // If the service admin principal role exists, it is granted usage of the new admin role; if it
    // is absent, the catalog is still created without that link.
    store.lookup(0, ROOT_ID, PolarisEntityType.PRINCIPAL_ROLE, Bootstrapper.SERVICE_ADMIN_ROLE)
        .ifPresent(serviceAdmin -> store.grant(
            admin.id(), serviceAdmin.id(), PolarisPrivilege.CATALOG_ROLE_USAGE.name()));
    events.publish("AFTER_CREATE_CATALOG", "CATALOG", catalog.name());
    return toCatalog(catalog);
  }

  public List<Catalog> listCatalogs() {
    authorizeService();
    return store.list(0, ROOT_ID, PolarisEntityType.CATALOG).stream().map(this::toCatalog)
        .toList();
  }

  public Catalog getCatalog(String name) {
    authorizeService();
    return toCatalog(CatalogEntityResolver.catalog(store, name));
  }

  public Catalog updateCatalog(String name, UpdateCatalogRequest request) {
    authorizeService();
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, name);
    // Unlike updateProperties, this method compares the version with the stored catalog before
    // writing: stored version 3 and requested 2 gives EntityVersionMismatchException.
    if (request == null || request.currentEntityVersion() == null) {
      throw new BadRequestException("currentEntityVersion is required");
    }
    if (request.currentEntityVersion() != catalog.entityVersion()) {
      throw new EntityVersionMismatchException("Catalog " + name + " is at entity version "
          + catalog.entityVersion() + ", not " + request.currentEntityVersion());
    }
    // Null properties or a null storage config in the request keep the stored ones; both are then
    // revalidated together, so changing properties alone still needs default-base-location.
    Map<String, String> properties =
        request.properties() == null ? catalog.properties() : request.properties();
    AwsStorageConfigurationInfo storage = request.storageConfigInfo() == null
        ? storageConfigOf(catalog) : request.storageConfigInfo();
    // The internal properties are copied so that catalog-type and any other internal keys survive;
    // only the storage config entry is replaced.
    Map<String, String> internal = new HashMap<>(catalog.internalProperties());
    internal.put(AwsStorageConfigurationInfo.STORAGE_CONFIG, storageConfig(properties, storage));
    PolarisEntity updated = store.updateEntity(catalog.withProperties(properties)
        .withInternalProperties(internal).withEntityVersion(request.currentEntityVersion()));
    events.publish("AFTER_UPDATE_CATALOG", "CATALOG", name);
    return toCatalog(updated);
  }

  public void deleteCatalog(String name) {
    authorizeService();
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, name);
    // Refuses with 409 while any namespace has the catalog as its parent; nothing has been dropped
    // at that point.
    if (!store.list(catalog.id(), catalog.id(), PolarisEntityType.NAMESPACE).isEmpty()) {
      throw new ClientErrorException(
          "Catalog " + name + " still holds namespaces", Response.Status.CONFLICT);
    }
    // Catalog roles, catalog_admin included, are dropped before the catalog itself.
    store.list(catalog.id(), catalog.id(), PolarisEntityType.CATALOG_ROLE)
        .forEach(role -> store.dropEntity(role.id()));
    store.dropEntity(catalog.id());
    events.publish("AFTER_DELETE_CATALOG", "CATALOG", name);
  }

  // Catalog roles

  public CatalogRole createCatalogRole(String catalogName, CatalogRole request) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    // With a null request, requireName throws before request.properties() is evaluated, since Java
    // evaluates arguments left to right.
    PolarisEntity role = store.createEntity(PolarisEntity.of(catalog.id(), catalog.id(),
        PolarisEntityType.CATALOG_ROLE, requireName(request == null ? null : request.name()),
        request.properties(), Map.of()));
    // The event's object name joins catalog and role with a dot: catalog sales and role reader
    // give sales.reader.
    events.publish("AFTER_CREATE_CATALOG_ROLE", "CATALOG_ROLE", catalogName + "." + role.name());
    return toCatalogRole(role);
  }

  public List<CatalogRole> listCatalogRoles(String catalogName) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    return store.list(catalog.id(), catalog.id(), PolarisEntityType.CATALOG_ROLE).stream()
        .map(PolarisAdminService::toCatalogRole).toList();
  }

  public CatalogRole getCatalogRole(String catalogName, String roleName) {
    // The catalog is resolved and authorized before the role lookup, so a missing role is reported
    // only to an authorized caller.
    return toCatalogRole(catalogRole(authorizeCatalog(catalogName), roleName));
  }

  public CatalogRole updateCatalogRole(
      String catalogName, String roleName, UpdateEntityRequest request) {
    PolarisEntity role = catalogRole(authorizeCatalog(catalogName), roleName);
    // updateProperties handles the version and the properties here.
    PolarisEntity updated = updateProperties(role, request);
    events.publish("AFTER_UPDATE_CATALOG_ROLE", "CATALOG_ROLE", catalogName + "." + roleName);
    return toCatalogRole(updated);
  }

  public void deleteCatalogRole(String catalogName, String roleName) {
    store.dropEntity(catalogRole(authorizeCatalog(catalogName), roleName).id());
    events.publish("AFTER_DELETE_CATALOG_ROLE", "CATALOG_ROLE", catalogName + "." + roleName);
  }

  public List<PrincipalRole> listAssigneePrincipalRolesForCatalogRole(
      String catalogName, String roleName) {
    PolarisEntity role = catalogRole(authorizeCatalog(catalogName), roleName);
    return store.grantsOnSecurable(role.id()).stream()
        .filter(g -> g.privilege().equals(PolarisPrivilege.CATALOG_ROLE_USAGE.name()))
        .flatMap(g -> store.getById(g.granteeId()).stream())
        .map(PolarisAdminService::toPrincipalRole)
        .toList();
  }

  // Grants

  public void addGrantToCatalogRole(String catalogName, String roleName, Grant grant) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    PolarisEntity role = catalogRole(catalog, roleName);
    // The privilege is checked against the grant type before the securable is resolved, so an
    // ill-fitting privilege fails with 400 even when the named object does not exist.
    PolarisPrivilege privilege = grantablePrivilege(grant);
    // The resolved catalog, namespace, table, view or policy is the securable, and the catalog
    // role is the grantee.
    store.grant(securable(catalog, grant).id(), role.id(), privilege.name());
    events.publish("AFTER_ADD_GRANT_TO_CATALOG_ROLE", "CATALOG_ROLE", catalogName + "." + roleName);
  }

  public void revokeGrantFromCatalogRole(String catalogName, String roleName, Grant grant) {
    PolarisEntity catalog = authorizeCatalog(catalogName);
    PolarisEntity role = catalogRole(catalog, roleName);
    PolarisPrivilege privilege = grantablePrivilege(grant);
    // Both the role and the securable must resolve first; a grant the role never held gives a 404.
    if (!store.revoke(securable(catalog, grant).id(), role.id(), privilege.name())) {
      throw new NotFoundException("Catalog role %s holds no such grant", roleName);
    }
    events.publish("AFTER_REVOKE_GRANT_FROM_CATALOG_ROLE", "CATALOG_ROLE",
        catalogName + "." + roleName);
  }

  public List<Grant> listGrantsForCatalogRole(String catalogName, String roleName) {
    PolarisEntity role = catalogRole(authorizeCatalog(catalogName), roleName);
    List<Grant> grants = new ArrayList<>();
    // Lists every grant the role holds, whatever its privilege; records whose securable no longer
    // loads are left out.
    for (PolarisGrantRecord record : store.grantsToGrantee(role.id())) {
      store.getById(record.securableId()).ifPresent(securable -> grants.add(toGrant(securable,
          record.privilege())));
    }
    return grants;
  }

  // Helpers

  private void authorizeService() {
    authorizer.authorizeOrThrow(
        store, principal, PolarisPrivilege.SERVICE_MANAGE_ACCESS, ROOT_PATH);
  }

  private PolarisEntity authorizeCatalog(String catalogName) {
    // The name is resolved before authorizing, so a missing catalog fails as not found before any
    // privilege check. The entity is returned so callers need not look it up again.
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, catalogName);
    authorizer.authorizeOrThrow(
        store, principal, PolarisPrivilege.CATALOG_MANAGE_ACCESS, List.of(catalog));
    return catalog;
  }

  private PolarisEntity topLevel(PolarisEntityType type, String name) {
    // Looks up the name in the (0, ROOT_ID) scope; an absent name becomes a NotFoundException that
    // names the type.
    return store.lookup(0, ROOT_ID, type, name)
        .orElseThrow(() -> new NotFoundException("%s not found: %s", type, name));
  }

  private PolarisEntity catalogRole(PolarisEntity catalog, String name) {
    // Catalog roles are looked up with the catalog's id as both catalog and parent, so roles with
    // the same name in different catalogs are kept apart.
    return store.lookup(catalog.id(), catalog.id(), PolarisEntityType.CATALOG_ROLE, name)
        .orElseThrow(() -> new NotFoundException("Catalog role not found: %s", name));
  }

  private PolarisEntity createTopLevel(
      PolarisEntityType type, String name, Map<String, String> properties) {
    return store.createEntity(
        PolarisEntity.of(0, ROOT_ID, type, requireName(name), properties, Map.of()));
  }

  private static String requireName(String name) {
    // Blank counts as missing: a name of only spaces is refused just like null or empty.
    if (name == null || name.isBlank()) {
      throw new BadRequestException("A name is required");
    }
    return name;
  }

  private PolarisEntity updateProperties(PolarisEntity entity, UpdateEntityRequest request) {
    // The request's version is set on the entity passed to updateEntity; unlike updateCatalog,
    // nothing is compared first. Null properties keep the current ones.
    if (request == null || request.currentEntityVersion() == null) {
      throw new BadRequestException("currentEntityVersion is required");
    }
    return store.updateEntity(entity.withProperties(
            request.properties() == null ? entity.properties() : request.properties())
        .withEntityVersion(request.currentEntityVersion()));
  }

  private static String catalogType(String type) {
    // Null means INTERNAL; the match is exact and case-sensitive, so a lowercase internal is
    // refused.
    String value = type == null ? "INTERNAL" : type;
    if (!value.equals("INTERNAL") && !value.equals("EXTERNAL")) {
      throw new BadRequestException("Catalog type must be INTERNAL or EXTERNAL: %s", type);
    }
    return value;
  }

  /** Checks the storage config and the default base location, and returns the config as JSON. */
  private String storageConfig(
      Map<String, String> properties, AwsStorageConfigurationInfo storage) {
    if (storage == null) {
      throw new BadRequestException("storageConfigInfo is required");
    }
    // Only FILE and S3 are accepted, compared case-sensitively.
    if (!"FILE".equals(storage.storageType()) && !"S3".equals(storage.storageType())) {
      throw new BadRequestException("Storage type must be FILE or S3: %s", storage.storageType());
    }
    // A null property map counts as a missing base location.
    String base = properties == null ? null : properties.get(DEFAULT_BASE_LOCATION);
    if (base == null || base.isBlank()) {
      throw new BadRequestException("Property %s is required", DEFAULT_BASE_LOCATION);
    }
    List<String> allowed =
        storage.allowedLocations().isEmpty() ? List.of(base) : storage.allowedLocations();
    // A new config is built from the request's fields so that the stored JSON carries the
    // defaulted allowed list.
    AwsStorageConfigurationInfo config = new AwsStorageConfigurationInfo(storage.storageType(),
        allowed, storage.roleArn(), storage.externalId(), storage.region(), storage.endpoint(),
        storage.stsEndpoint(), storage.pathStyleAccess());
    // The base location is passed to checkAllowed against the final allowed list before anything
    // is serialized.
    config.checkAllowed(base);
    try {
      return mapper.writeValueAsString(config);
    } catch (JsonProcessingException e) {
      // A serialization failure is raised as IllegalStateException rather than a client error.
      throw new IllegalStateException(e);
    }
  }

  private AwsStorageConfigurationInfo storageConfigOf(PolarisEntity catalog) {
    // An absent entry yields null; toCatalog passes it through, and updateCatalog then hits the
    // storageConfigInfo-required 400 in storageConfig.
    String json = catalog.internalProperties().get(AwsStorageConfigurationInfo.STORAGE_CONFIG);
    try {
      return json == null ? null : mapper.readValue(json, AwsStorageConfigurationInfo.class);
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The privilege of a grant, if one may be granted on that kind of securable. */
  private static PolarisPrivilege grantablePrivilege(Grant grant) {
    // A null grant, type or privilege is refused before anything is parsed.
    if (grant == null || grant.type() == null || grant.privilege() == null) {
      throw new BadRequestException("A grant needs a type and a privilege");
    }
    PolarisPrivilege privilege;
    try {
      // valueOf matches constant names exactly and is case-sensitive, so a lowercase spelling of a
      // valid privilege becomes an Unknown privilege 400.
      privilege = PolarisPrivilege.valueOf(grant.privilege());
    } catch (IllegalArgumentException e) {
      throw new BadRequestException("Unknown privilege: %s", grant.privilege());
    }
    String name = privilege.name();
    // Fit is decided by the name's prefix. A catalog grant takes any privilege, a namespace grant
    // takes NAMESPACE_, TABLE_, VIEW_ and POLICY_ ones, and table, view or policy grants take only
    // their own prefix. A NAMESPACE_ privilege on type table gives false, and an unknown type
    // throws inside the switch.
    boolean fits = switch (grant.type()) {
      case "catalog" -> true;
      case "namespace" -> name.startsWith("NAMESPACE_") || name.startsWith("TABLE_")
          || name.startsWith("VIEW_") || name.startsWith("POLICY_");
      case "table" -> name.startsWith("TABLE_");
      case "view" -> name.startsWith("VIEW_");
      case "policy" -> name.startsWith("POLICY_");
      default -> throw new BadRequestException("Unknown grant type: %s", grant.type());
    };
    // NOT_GRANTABLE is checked after the fit, so a usage privilege is refused even on a catalog
    // grant, where fits is always true.
    if (!fits || NOT_GRANTABLE.contains(privilege)) {
      throw new BadRequestException("%s cannot be granted on a %s", name, grant.type());
    }
    return privilege;
  }

  /** The entity that a grant names in the catalog. */
  private PolarisEntity securable(PolarisEntity catalog, Grant grant) {
    // Catalog grants ignore namespace and name.
    if (grant.type().equals("catalog")) {
      return catalog;
    }
    // A null namespace counts as empty, and every non-catalog grant needs at least one level.
    List<String> levels = grant.namespace() == null ? List.of() : grant.namespace();
    if (levels.isEmpty()) {
      throw new BadRequestException("A %s grant needs a namespace", grant.type());
    }
    List<PolarisEntity> path = CatalogEntityResolver.namespacePath(
        store, catalog, Namespace.of(levels.toArray(String[]::new)));
    // The last entity of the resolved path is taken as the namespace the grant names, and as the
    // parent for the object lookup below.
    PolarisEntity namespace = path.get(path.size() - 1);
    if (grant.type().equals("namespace")) {
      return namespace;
    }
    String name = requireName(grant.name());
    // Only table, view and policy reach here, because grantablePrivilege has already rejected
    // every other type, so default means policy.
    PolarisEntityType type = switch (grant.type()) {
      case "table" -> PolarisEntityType.TABLE;
      case "view" -> PolarisEntityType.VIEW;
      default -> PolarisEntityType.POLICY;
    };
    // For a table, a found entity is accepted unless it is a view; for a view or a policy, the
    // found entity's type must match exactly.
    Optional<PolarisEntity> found = store.lookup(catalog.id(), namespace.id(), type, name)
        .filter(e -> type == PolarisEntityType.TABLE ? e.type() != PolarisEntityType.VIEW
            : e.type() == type);
    // The exception follows the requested kind, so a missing table or view raises the matching
    // Iceberg not-found exception.
    return found.orElseThrow(() -> switch (type) {
      case TABLE -> new NoSuchTableException("Table does not exist: %s", name);
      case VIEW -> new NoSuchViewException("View does not exist: %s", name);
      default -> new NotFoundException("Policy does not exist: %s", name);
    });
  }

  private Grant toGrant(PolarisEntity securable, String privilege) {
    // Catalog grants carry no namespace and no name.
    if (securable.type() == PolarisEntityType.CATALOG) {
      return new Grant("catalog", null, null, privilege);
    }
    List<String> levels = new ArrayList<>();
    // Starts at the securable itself for a namespace, else at its parent, then climbs parents
    // while they are namespaces and prepends each name. Table t in namespace b under a gives
    // levels [a, b] and name t.
    Optional<PolarisEntity> level = securable.type() == PolarisEntityType.NAMESPACE
        ? Optional.of(securable) : store.getById(securable.parentId());
    while (level.isPresent() && level.get().type() == PolarisEntityType.NAMESPACE) {
      levels.add(0, level.get().name());
      level = store.getById(level.get().parentId());
    }
    // Any type other than namespace, view or policy is reported as a table grant.
    return switch (securable.type()) {
      case NAMESPACE -> new Grant("namespace", levels, null, privilege);
      case VIEW -> new Grant("view", levels, securable.name(), privilege);
      case POLICY -> new Grant("policy", levels, securable.name(), privilege);
      default -> new Grant("table", levels, securable.name(), privilege);
    };
  }

  private Principal toPrincipal(PolarisEntity entity) {
    // The client id comes from the store and is null when none is found; no secret is included.
    return new Principal(entity.name(), store.clientIdOf(entity.id()).orElse(null),
        entity.properties(), entity.createTimestamp(), entity.lastUpdateTimestamp(),
        entity.entityVersion());
  }

  private PrincipalWithCredentials withCredentials(PolarisEntity entity, PrincipalSecrets secrets) {
    // The only mapping in this class that carries the client secret; create, rotate and reset
    // return it.
    return new PrincipalWithCredentials(toPrincipal(entity),
        new Credentials(secrets.clientId(), secrets.clientSecret()));
  }

  private static PrincipalRole toPrincipalRole(PolarisEntity entity) {
    return new PrincipalRole(entity.name(), entity.properties(), entity.createTimestamp(),
        entity.lastUpdateTimestamp(), entity.entityVersion());
  }

  private static CatalogRole toCatalogRole(PolarisEntity entity) {
    return new CatalogRole(entity.name(), entity.properties(), entity.createTimestamp(),
        entity.lastUpdateTimestamp(), entity.entityVersion());
  }

  private Catalog toCatalog(PolarisEntity entity) {
    // Catalog type and storage config come from internal properties, and storageConfigOf parses
    // the JSON on every mapping.
    return new Catalog(entity.internalProperties().get(CATALOG_TYPE), entity.name(),
        entity.properties(), storageConfigOf(entity), entity.createTimestamp(),
        entity.lastUpdateTimestamp(), entity.entityVersion());
  }
}
