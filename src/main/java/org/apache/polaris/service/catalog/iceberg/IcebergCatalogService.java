/*
 * Carries out the Iceberg REST catalog operations of one request. Apart from getConfig, each
 * public method first turns the URL prefix into a Target: a newly built PolarisIcebergCatalog over
 * the catalog entity, its storage configuration and a FileIO. Most then authorize against the
 * entity path, from the catalog down through the existing namespace levels to the table or view,
 * before calling the matching CatalogHandlers method. Most mutations run inside idempotent, and
 * those that change the catalog publish an AFTER_ event named prefix.object once the handler
 * returns. Credential vending and request signing go through the storage integration and are
 * refused for storage other than S3.
 */
package org.apache.polaris.service.catalog.iceberg;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.apache.iceberg.MetadataUpdate;
import org.apache.iceberg.TableMetadata;
import org.apache.iceberg.TableProperties;
import org.apache.iceberg.UpdateRequirement;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.catalog.TableIdentifier;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.iceberg.exceptions.NoSuchNamespaceException;
import org.apache.iceberg.rest.CatalogHandlers;
import org.apache.iceberg.rest.Endpoint;
import org.apache.iceberg.rest.RESTCatalogProperties.SnapshotMode;
import org.apache.iceberg.rest.RESTUtil;
import org.apache.iceberg.rest.credentials.Credential;
import org.apache.iceberg.rest.credentials.ImmutableCredential;
import org.apache.iceberg.rest.requests.CommitTransactionRequest;
import org.apache.iceberg.rest.requests.CreateNamespaceRequest;
import org.apache.iceberg.rest.requests.CreateTableRequest;
import org.apache.iceberg.rest.requests.CreateViewRequest;
import org.apache.iceberg.rest.requests.RegisterTableRequest;
import org.apache.iceberg.rest.requests.RegisterViewRequest;
import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.requests.RenameTableRequest;
import org.apache.iceberg.rest.requests.ReportMetricsRequest;
import org.apache.iceberg.rest.requests.UpdateNamespacePropertiesRequest;
import org.apache.iceberg.rest.requests.UpdateTableRequest;
import org.apache.iceberg.rest.responses.ConfigResponse;
import org.apache.iceberg.rest.responses.CreateNamespaceResponse;
import org.apache.iceberg.rest.responses.GetNamespaceResponse;
import org.apache.iceberg.rest.responses.ImmutableLoadCredentialsResponse;
import org.apache.iceberg.rest.responses.ListNamespacesResponse;
import org.apache.iceberg.rest.responses.ListTablesResponse;
import org.apache.iceberg.rest.responses.LoadCredentialsResponse;
import org.apache.iceberg.rest.responses.LoadTableResponse;
import org.apache.iceberg.rest.responses.LoadViewResponse;
import org.apache.iceberg.rest.responses.RemoteSignResponse;
import org.apache.iceberg.rest.responses.UpdateNamespacePropertiesResponse;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.storage.PolarisStorageIntegrationProvider;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.service.admin.PolarisAdminService;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.apache.polaris.service.catalog.io.FileIOFactory;
import org.apache.polaris.service.events.PolarisEventDispatcher;
import org.apache.polaris.service.idempotency.IdempotencyConfiguration;
import org.apache.polaris.service.idempotency.IdempotencyStore;
import org.apache.polaris.service.types.NotificationRequest;
import org.jboss.logging.Logger;

/**
 * The Iceberg REST catalog operations of one request: each is authorized against the grants of the
 * principal's roles, then carried out by Iceberg's {@link CatalogHandlers} over a {@link
 * PolarisIcebergCatalog}; changes publish events, and mutations with an idempotency key are
 * answered once.
 */
@RequestScoped
public class IcebergCatalogService {
  /**
   * Used only to log metric reports at debug level.
   */
  private static final Logger LOGGER = Logger.getLogger(IcebergCatalogService.class);
  /**
   * Advertised to clients in every config response as the routes this server answers.
   */
  private static final List<Endpoint> ENDPOINTS = List.of(
      Endpoint.V1_LIST_NAMESPACES, Endpoint.V1_LOAD_NAMESPACE, Endpoint.V1_NAMESPACE_EXISTS,
      Endpoint.V1_CREATE_NAMESPACE, Endpoint.V1_UPDATE_NAMESPACE, Endpoint.V1_DELETE_NAMESPACE,
      Endpoint.V1_LIST_TABLES, Endpoint.V1_LOAD_TABLE, Endpoint.V1_TABLE_EXISTS,
      Endpoint.V1_CREATE_TABLE, Endpoint.V1_UPDATE_TABLE, Endpoint.V1_DELETE_TABLE,
      Endpoint.V1_RENAME_TABLE, Endpoint.V1_REGISTER_TABLE, Endpoint.V1_REPORT_METRICS,
      Endpoint.V1_TABLE_CREDENTIALS, Endpoint.V1_COMMIT_TRANSACTION, Endpoint.V1_LIST_VIEWS,
      Endpoint.V1_LOAD_VIEW, Endpoint.V1_VIEW_EXISTS, Endpoint.V1_CREATE_VIEW,
      Endpoint.V1_UPDATE_VIEW, Endpoint.V1_DELETE_VIEW, Endpoint.V1_RENAME_VIEW,
      Endpoint.V1_REGISTER_VIEW);
  /** Any of these on the catalog lets a principal read its configuration. */
  private static final List<PolarisPrivilege> CONFIG_PRIVILEGES = List.of(
      PolarisPrivilege.CATALOG_READ_PROPERTIES, PolarisPrivilege.NAMESPACE_LIST,
      PolarisPrivilege.TABLE_LIST, PolarisPrivilege.VIEW_LIST);

  private final PolarisMetaStoreManager store;
  private final PolarisAuthorizer authorizer;
  private final PolarisPrincipal principal;
  private final PolarisEventDispatcher events;
  private final FileIOFactory fileIOFactory;
  /**
   * The idempotency store and its settings: while enabled, keyed mutations run through the store,
   * and getConfig advertises the key lifetime.
   */
  private final IdempotencyStore idempotencyStore;
  private final IdempotencyConfiguration idempotency;
  private final RealmConfig realmConfig;
  /**
   * Used only to put the realm into idempotency keys, so equal keys from different realms produce
   * different store keys.
   */
  private final RealmContext realmContext;
  /**
   * Vends credentials and signs requests; it is called only for S3 storage.
   */
  private final PolarisStorageIntegrationProvider storageIntegration;

  @Inject
  public IcebergCatalogService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events,
      FileIOFactory fileIOFactory,
      IdempotencyStore idempotencyStore,
      IdempotencyConfiguration idempotency,
      RealmConfig realmConfig,
      RealmContext realmContext,
      PolarisStorageIntegrationProvider storageIntegration) {
    this.store = store;
    this.authorizer = authorizer;
    this.principal = principal;
    this.events = events;
    this.fileIOFactory = fileIOFactory;
    this.idempotencyStore = idempotencyStore;
    this.idempotency = idempotency;
    this.realmConfig = realmConfig;
    this.realmContext = realmContext;
    this.storageIntegration = storageIntegration;
  }

  /** A catalog entity with the Iceberg catalog over it. */
  private record Target(PolarisEntity entity, PolarisIcebergCatalog catalog) {}

  /**
   * Builds a new catalog on every call, resolving the entity and loading a FileIO each time, so no
   * catalog state outlives one operation. deferCommits is true only for commitTransaction, where
   * table commits wait for commitDeferred.
   */
  private Target target(String prefix, boolean deferCommits) {
    PolarisEntity entity = CatalogEntityResolver.catalog(store, prefix);
    AwsStorageConfigurationInfo storage = AwsStorageConfigurationInfo.storageOf(entity);
    return new Target(entity, new PolarisIcebergCatalog(
        store, entity, storage, fileIOFactory.loadFileIO(entity, storage), deferCommits));
  }

  private static Namespace namespace(String namespace) {
    // Splits the REST encoding of a multi-level namespace into its levels.
    return RESTUtil.namespaceFromQueryParam(namespace);
  }

  /**
   * Authorizes on the catalog and the namespace levels that exist, plus the table or view of the
   * given type if it exists; then fails if the namespace does not exist.
   */
  private void authorize(Target target, PolarisPrivilege privilege, Namespace namespace,
      TableIdentifier identifier, PolarisEntityType type) {
    // The path starts at the catalog and grows one existing namespace level at a time, each level
    // looked up as a child of the previous entity within this catalog.
    List<PolarisEntity> path = new ArrayList<>(List.of(target.entity()));
    for (String level : namespace.levels()) {
      Optional<PolarisEntity> next = store.lookup(target.entity().id(),
          path.get(path.size() - 1).id(), PolarisEntityType.NAMESPACE, level);
      if (next.isEmpty()) {
        // A missing level ends the walk, since nothing beneath it can exist.
        break;
      }
      path.add(next.get());
    }
    // complete means every level was found. Given a.b with only a present, the path is catalog and
    // a: size 2 against the 3 needed. The empty namespace is complete with the catalog alone, so
    // catalog-level operations are authorized on the catalog.
    boolean complete = path.size() == namespace.length() + 1;
    if (complete && identifier != null) {
      // An absent table or view adds nothing, which leaves the check at the namespace; the handler
      // then reports the missing object.
      target.catalog().find(identifier, type).ifPresent(path::add);
    }
    // Authorization runs on whatever part of the path exists before the missing-namespace error is
    // raised, so a caller without the privilege is refused rather than told that the namespace is
    // absent.
    authorizer.authorizeOrThrow(store, principal, privilege, path);
    if (!complete) {
      throw new NoSuchNamespaceException("Namespace does not exist: %s", namespace);
    }
  }

  private void authorize(Target target, PolarisPrivilege privilege, Namespace namespace) {
    authorize(target, privilege, namespace, null, null);
  }

  private void authorizeTable(Target target, PolarisPrivilege privilege, TableIdentifier table) {
    authorize(target, privilege, table.namespace(), table, PolarisEntityType.TABLE);
  }

  private void authorizeView(Target target, PolarisPrivilege privilege, TableIdentifier view) {
    authorize(target, privilege, view.namespace(), view, PolarisEntityType.VIEW);
  }

  /** Runs a mutation once per idempotency key (of this realm and principal) while enabled. */
  private <T> T idempotent(UUID key, String operation, Supplier<T> action) {
    // A null key, or disabled idempotency, runs the action directly with no store involved.
    if (key == null || !idempotency.enabled()) {
      return action.get();
    }
    // The store key joins realm, principal id, operation and key with slashes. Realm r, principal
    // 7, operation dropTable/cat/ns/t and key k give r/7/dropTable/cat/ns/t/k, so the same key
    // reused on another table, or by another principal, yields a different entry.
    return idempotencyStore.run(String.join("/", realmContext.getRealmIdentifier(),
        Long.toString(principal.getId()), operation, key.toString()), action);
  }

  private void idempotent(UUID key, String operation, Runnable action) {
    // Void actions are adapted to the supplier form by returning Boolean.TRUE, so they pass
    // through the same store.
    idempotent(key, operation, () -> {
      action.run();
      return Boolean.TRUE;
    });
  }

  private void publish(String type, String resourceType, String prefix, Object name) {
    // The resource name is the prefix, a dot, then the dotted form of the namespace or identifier:
    // prefix cat and table ns.t give cat.ns.t.
    events.publish(type, resourceType, prefix + "." + name);
  }

  // Configuration

  public ConfigResponse getConfig(String warehouse) {
    // A missing warehouse fails before any catalog lookup.
    if (warehouse == null || warehouse.isBlank()) {
      throw new BadRequestException("Please specify a warehouse: the name of a catalog");
    }
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, warehouse);
    // Unless the realm flag is on (it defaults to off), the caller needs any one of
    // CONFIG_PRIVILEGES. When none passes, authorizeOrThrow is called once more with the first of
    // them, so the denial surfaces as the authorizer's usual exception.
    if (!realmConfig.isEnabled("SKIP_CATALOG_CONFIG_AUTHORIZATION", false)
        && CONFIG_PRIVILEGES.stream().noneMatch(p -> allowed(p, catalog))) {
      authorizer.authorizeOrThrow(store, principal, CONFIG_PRIVILEGES.get(0), List.of(catalog));
    }
    // Catalog properties become client defaults, copied into a new map. The prefix override makes
    // clients send the warehouse name as the prefix on later calls, which target then resolves.
    ConfigResponse.Builder config = ConfigResponse.builder()
        .withDefaults(new HashMap<>(catalog.properties()))
        .withOverrides(new HashMap<>(Map.of("prefix", warehouse)))
        .withEndpoints(ENDPOINTS);
    // The key lifetime is advertised only when idempotency is enabled.
    if (idempotency.enabled()) {
      config.withIdempotencyKeyLifetime(idempotency.keyLifetime().toString());
    }
    return config.build();
  }

  private boolean allowed(PolarisPrivilege privilege, PolarisEntity catalog) {
    // Only ForbiddenException is turned into false; any other failure propagates out of getConfig.
    try {
      authorizer.authorizeOrThrow(store, principal, privilege, List.of(catalog));
      return true;
    } catch (ForbiddenException e) {
      return false;
    }
  }

  // Namespaces

  public ListNamespacesResponse listNamespaces(
      String prefix, String pageToken, Integer pageSize, String parent) {
    Target target = target(prefix, false);
    // No parent means the top level, which is authorized on the catalog alone.
    Namespace ns = parent == null ? Namespace.empty() : namespace(parent);
    authorize(target, PolarisPrivilege.NAMESPACE_LIST, ns);
    // Without pageSize, the unpaged handler lists everything and the page token is not passed on.
    return pageSize == null
        ? CatalogHandlers.listNamespaces(target.catalog(), ns)
        : CatalogHandlers.listNamespaces(target.catalog(), ns, pageToken, pageSize(pageSize));
  }

  private static String pageSize(int pageSize) {
    // Zero and negative sizes are rejected; the handlers take the size as a string, so 50 goes on
    // as the string 50.
    if (pageSize < 1) {
      throw new BadRequestException("Invalid pageSize: %s", pageSize);
    }
    return Integer.toString(pageSize);
  }

  public CreateNamespaceResponse createNamespace(
      String prefix, CreateNamespaceRequest request, UUID key) {
    // The namespace is in the body, so the operation name carries only the prefix.
    return idempotent(key, "createNamespace/" + prefix, () -> {
      Target target = target(prefix, false);
      Namespace ns = request.namespace();
      // The empty namespace has no parent to authorize against and cannot be created.
      if (ns.isEmpty()) {
        throw new BadRequestException("Cannot create the empty namespace");
      }
      // NAMESPACE_CREATE is checked on the parent, which must exist: creating a.b.c checks a.b,
      // and creating a checks the catalog.
      authorize(target, PolarisPrivilege.NAMESPACE_CREATE,
          Namespace.of(Arrays.copyOf(ns.levels(), ns.length() - 1)));
      CreateNamespaceResponse response = CatalogHandlers.createNamespace(target.catalog(), request);
      publish("AFTER_CREATE_NAMESPACE", "NAMESPACE", prefix, ns);
      return response;
    });
  }

  public GetNamespaceResponse loadNamespaceMetadata(String prefix, String namespace) {
    Target target = target(prefix, false);
    authorize(target, PolarisPrivilege.NAMESPACE_READ_PROPERTIES, namespace(namespace));
    return CatalogHandlers.loadNamespace(target.catalog(), namespace(namespace));
  }

  public void namespaceExists(String prefix, String namespace) {
    // Reuses the load, with its privilege and its not-found failure, and drops the result.
    loadNamespaceMetadata(prefix, namespace);
  }

  public void dropNamespace(String prefix, String namespace, UUID key) {
    idempotent(key, "dropNamespace/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      authorize(target, PolarisPrivilege.NAMESPACE_DROP, namespace(namespace));
      CatalogHandlers.dropNamespace(target.catalog(), namespace(namespace));
      // Events follow the handler, so a failed drop publishes nothing.
      publish("AFTER_DROP_NAMESPACE", "NAMESPACE", prefix, namespace(namespace));
    });
  }

  public UpdateNamespacePropertiesResponse updateProperties(
      String prefix, String namespace, UpdateNamespacePropertiesRequest request, UUID key) {
    return idempotent(key, "updateProperties/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      // NAMESPACE_WRITE_PROPERTIES is checked on the namespace itself, which must exist.
      authorize(target, PolarisPrivilege.NAMESPACE_WRITE_PROPERTIES, namespace(namespace));
      UpdateNamespacePropertiesResponse response = CatalogHandlers.updateNamespaceProperties(
          target.catalog(), namespace(namespace), request);
      publish("AFTER_UPDATE_NAMESPACE_PROPERTIES", "NAMESPACE", prefix, namespace(namespace));
      return response;
    });
  }

  // Tables

  public ListTablesResponse listTables(
      String prefix, String namespace, String pageToken, Integer pageSize) {
    Target target = target(prefix, false);
    // TABLE_LIST is checked on the namespace, which must exist; paging works as for namespaces.
    authorize(target, PolarisPrivilege.TABLE_LIST, namespace(namespace));
    return pageSize == null
        ? CatalogHandlers.listTables(target.catalog(), namespace(namespace))
        : CatalogHandlers.listTables(
            target.catalog(), namespace(namespace), pageToken, pageSize(pageSize));
  }

  /**
   * @param withCredentials whether the caller asked for access delegation, which for S3 storage
   *     needs the right to read table data in the namespace
   */
  public LoadTableResponse createTable(String prefix, String namespace, CreateTableRequest request,
      boolean withCredentials, UUID key) {
    return idempotent(key, "createTable/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      Namespace ns = namespace(namespace);
      TableIdentifier ident = TableIdentifier.of(ns, request.name());
      authorize(target, PolarisPrivilege.TABLE_CREATE, ns);
      // The extra TABLE_READ_DATA check on the namespace applies only to S3 storage, the only kind
      // that vends credentials here.
      if (withCredentials && isS3(target)) {
        authorize(target, PolarisPrivilege.TABLE_READ_DATA, ns);
        if (!request.stageCreate()) {
          // Credentials are got before the table is stored, so that a failure stores nothing.
          credentials(target, ident,
              CatalogHandlers.stageTableCreate(target.catalog(), ns, request).tableMetadata());
        }
      }
      if (request.stageCreate()) {
        // A staged create with an explicit location is checked here against the catalog's allowed
        // locations; without a location, no check is made at this point.
        if (request.location() != null) {
          target.catalog().storage().checkAllowed(request.location());
        }
        LoadTableResponse staged = CatalogHandlers.stageTableCreate(target.catalog(), ns, request);
        // Staging stores nothing, so no event is published for it.
        return withCredentials ? withCredentials(target, ident, staged) : staged;
      }
      LoadTableResponse response = CatalogHandlers.createTable(target.catalog(), ns, request);
      publish("AFTER_CREATE_TABLE", "TABLE", prefix, ident);
      // For S3 storage this vends credentials again, now from the created table's metadata; other
      // storage returns the response as is.
      return withCredentials ? withCredentials(target, ident, response) : response;
    });
  }

  public LoadTableResponse registerTable(
      String prefix, String namespace, RegisterTableRequest request, UUID key) {
    return idempotent(key, "registerTable/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      Namespace ns = namespace(namespace);
      // Registering needs the same TABLE_CREATE on the namespace as creating does.
      authorize(target, PolarisPrivilege.TABLE_CREATE, ns);
      LoadTableResponse response = CatalogHandlers.registerTable(target.catalog(), ns, request);
      // The event identifier is built from the namespace and the name in the request body.
      publish("AFTER_REGISTER_TABLE", "TABLE", prefix, TableIdentifier.of(ns, request.name()));
      return response;
    });
  }

  /**
   * @param withCredentials whether the caller asked for access delegation, which needs the right to
   *     read the table's data; S3 storage then hands out credentials, FILE storage none
   * @param snapshots {@code all} (default) or {@code refs}
   */
  public LoadTableResponse loadTable(
      String prefix, String namespace, String table, boolean withCredentials, String snapshots) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    // Access delegation raises the needed privilege from TABLE_READ_PROPERTIES to TABLE_READ_DATA.
    authorizeTable(target, withCredentials
        ? PolarisPrivilege.TABLE_READ_DATA : PolarisPrivilege.TABLE_READ_PROPERTIES, ident);
    // Case does not matter, so refs becomes REFS; null means ALL, and an unknown value makes
    // valueOf throw IllegalArgumentException.
    SnapshotMode mode = snapshots == null
        ? SnapshotMode.ALL : SnapshotMode.valueOf(snapshots.toUpperCase(Locale.ROOT));
    LoadTableResponse response = CatalogHandlers.loadTable(target.catalog(), ident, mode);
    return withCredentials ? withCredentials(target, ident, response) : response;
  }

  public void tableExists(String prefix, String namespace, String table) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    authorizeTable(target, PolarisPrivilege.TABLE_READ_PROPERTIES, ident);
    // The handler throws when the table is absent; otherwise there is nothing to return.
    CatalogHandlers.tableExists(target.catalog(), ident);
  }

  public LoadTableResponse updateTable(
      String prefix, String namespace, String table, UpdateTableRequest request, UUID key) {
    // The catalog here is not deferred, so commit publishes its own event.
    return idempotent(key, "updateTable/" + prefix + "/" + namespace + "/" + table, () ->
        commit(target(prefix, false), prefix, TableIdentifier.of(namespace(namespace), table),
            request));
  }

  /** Whether a table commit creates the table. */
  private static boolean creates(UpdateTableRequest request) {
    // A commit that asserts the table does not yet exist is taken as a create.
    return request.requirements().stream()
        .anyMatch(UpdateRequirement.AssertTableDoesNotExist.class::isInstance);
  }

  /** Authorizes a table commit: creating needs TABLE_CREATE, snapshot changes TABLE_WRITE_DATA. */
  private LoadTableResponse commit(
      Target target, String prefix, TableIdentifier ident, UpdateTableRequest request) {
    boolean create = creates(request);
    // These four update kinds change snapshots or refs, so they count as data writes.
    boolean writesData = request.updates().stream().anyMatch(u ->
        u instanceof MetadataUpdate.AddSnapshot || u instanceof MetadataUpdate.RemoveSnapshots
            || u instanceof MetadataUpdate.SetSnapshotRef
            || u instanceof MetadataUpdate.RemoveSnapshotRef);
    // Creation wins over data writes, which win over property writes. A commit with AddSnapshot
    // and the not-exists assertion needs only TABLE_CREATE; one with only property updates needs
    // TABLE_WRITE_PROPERTIES.
    authorizeTable(target, create ? PolarisPrivilege.TABLE_CREATE : writesData
        ? PolarisPrivilege.TABLE_WRITE_DATA : PolarisPrivilege.TABLE_WRITE_PROPERTIES, ident);
    LoadTableResponse response = CatalogHandlers.updateTable(target.catalog(), ident, request);
    // A deferred catalog publishes nothing here; commitTransaction publishes after commitDeferred
    // succeeds.
    if (!target.catalog().isDeferred()) {
      publish(create ? "AFTER_CREATE_TABLE" : "AFTER_UPDATE_TABLE", "TABLE", prefix, ident);
    }
    return response;
  }

  public void dropTable(String prefix, String namespace, String table, boolean purge, UUID key) {
    idempotent(key, "dropTable/" + prefix + "/" + namespace + "/" + table, () -> {
      Target target = target(prefix, false);
      TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
      authorizeTable(target, PolarisPrivilege.TABLE_DROP, ident);
      // purge selects Iceberg's purge handler instead of the plain drop; both need TABLE_DROP.
      if (purge) {
        CatalogHandlers.purgeTable(target.catalog(), ident);
      } else {
        CatalogHandlers.dropTable(target.catalog(), ident);
      }
      publish("AFTER_DROP_TABLE", "TABLE", prefix, ident);
    });
  }

  public void renameTable(String prefix, RenameTableRequest request, UUID key) {
    idempotent(key, "renameTable/" + prefix, () -> {
      Target target = target(prefix, false);
      // Rename needs TABLE_DROP on the source table and TABLE_CREATE on the destination namespace,
      // which must exist; both are checked before anything moves.
      authorizeTable(target, PolarisPrivilege.TABLE_DROP, request.source());
      authorize(target, PolarisPrivilege.TABLE_CREATE, request.destination().namespace());
      CatalogHandlers.renameTable(target.catalog(), request);
      // The event names the destination.
      publish("AFTER_RENAME_TABLE", "TABLE", prefix, request.destination());
    });
  }

  /** Vends credentials for the table's storage; FILE storage has none to vend. */
  public LoadCredentialsResponse loadCredentials(String prefix, String namespace, String table) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    authorizeTable(target, PolarisPrivilege.TABLE_READ_DATA, ident);
    // Metadata is loaded with REFS before the storage check, so a missing table fails as not found
    // even on non-S3 storage.
    TableMetadata metadata =
        CatalogHandlers.loadTable(target.catalog(), ident, SnapshotMode.REFS).tableMetadata();
    if (!isS3(target)) {
      throw unsupported("Credential vending", target);
    }
    // A single credential, scoped by its prefix to the table location.
    return ImmutableLoadCredentialsResponse.builder()
        .addCredentials(credential(metadata, credentials(target, ident, metadata)))
        .build();
  }

  /** Signs an S3 request for the table's storage; FILE storage needs no signing. */
  public RemoteSignResponse signRequest(
      String prefix, String namespace, String table, RemoteSignRequest request) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    // GET and HEAD, in any letter case, count as reads needing TABLE_READ_DATA; every other method
    // needs TABLE_WRITE_DATA.
    boolean read = "GET".equalsIgnoreCase(request.method())
        || "HEAD".equalsIgnoreCase(request.method());
    authorizeTable(target,
        read ? PolarisPrivilege.TABLE_READ_DATA : PolarisPrivilege.TABLE_WRITE_DATA, ident);
    if (!isS3(target)) {
      throw unsupported("Request signing", target);
    }
    Set<String> locations = locations(
        CatalogHandlers.loadTable(target.catalog(), ident, SnapshotMode.REFS).tableMetadata());
    // The same location set is passed as both the read and the write locations; the privilege for
    // the method was already checked above.
    return storageIntegration.signRequest(target.entity(), request, locations, locations);
  }

  private static boolean isS3(Target target) {
    // An exact, case-sensitive match on the storage type.
    return "S3".equals(target.catalog().storage().storageType());
  }

  /** The table's locations: its location, and the data and metadata paths its properties set. */
  private static Set<String> locations(TableMetadata metadata) {
    // A TreeSet sorts the entries and drops duplicates: a table whose data and metadata paths are
    // unset gives just its location.
    Set<String> locations = new TreeSet<>(List.of(metadata.location()));
    Stream.of(TableProperties.WRITE_DATA_LOCATION, TableProperties.WRITE_METADATA_LOCATION)
        .map(metadata.properties()::get)
        .filter(Objects::nonNull)
        .forEach(locations::add);
    return locations;
  }

  /** Credentials for the table's locations: read access, write access with TABLE_WRITE_DATA. */
  private Map<String, String> credentials(Target target, TableIdentifier ident,
      TableMetadata metadata) {
    Set<String> locations = locations(metadata);
    boolean write;
    // Write access is probed by authorizing TABLE_WRITE_DATA; a ForbiddenException means read-only
    // access, with an empty write set.
    try {
      authorizeTable(target, PolarisPrivilege.TABLE_WRITE_DATA, ident);
      write = true;
    } catch (ForbiddenException e) {
      write = false;
    }
    // Read locations and write locations go to the storage integration separately.
    return storageIntegration.vendCredentials(
        target.entity(), locations, write ? locations : Set.of());
  }

  private static Credential credential(TableMetadata metadata, Map<String, String> config) {
    // The credential's prefix is the table location, and its config is the vended map.
    return ImmutableCredential.builder().prefix(metadata.location()).config(config).build();
  }

  /** The response with credentials in its config, for S3 storage; others have none. */
  private LoadTableResponse withCredentials(Target target, TableIdentifier ident,
      LoadTableResponse response) {
    // Non-S3 storage returns the response unchanged, so FILE storage hands out no credentials.
    if (!isS3(target)) {
      return response;
    }
    Map<String, String> credentials = credentials(target, ident, response.tableMetadata());
    // The vended map is added twice: to the response config after the existing entries, and as one
    // Credential scoped to the table location.
    return LoadTableResponse.builder()
        .withTableMetadata(response.tableMetadata())
        .addAllConfig(response.config())
        .addAllConfig(credentials)
        .addCredential(credential(response.tableMetadata(), credentials))
        .build();
  }

  private static BadRequestException unsupported(String what, Target target) {
    // For example: Credential vending is not supported for storage type FILE of catalog sales.
    return new BadRequestException("%s is not supported for storage type %s of catalog %s",
        what, target.catalog().storage().storageType(), target.entity().name());
  }

  public void reportMetrics(
      String prefix, String namespace, String table, ReportMetricsRequest request) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    // Reports need TABLE_READ_DATA and an existing table; the report is then only logged at debug
    // level, and nothing is stored or published.
    authorizeTable(target, PolarisPrivilege.TABLE_READ_DATA, ident);
    CatalogHandlers.tableExists(target.catalog(), ident);
    LOGGER.debugf("Metrics report of table %s.%s: %s", prefix, ident, request.report());
  }

  /** Applies a notification to a table of an EXTERNAL catalog. */
  public void sendNotification(
      String prefix, String namespace, String table, NotificationRequest request) {
    Target target = target(prefix, false);
    // Only a catalog whose internal catalog type is EXTERNAL accepts notifications; others are
    // refused before any authorization.
    if (!"EXTERNAL".equals(target.entity().internalProperties().get(PolarisAdminService.CATALOG_TYPE))) {
      throw new BadRequestException("Catalog %s is not EXTERNAL: it takes no notifications", prefix);
    }
    if (request.notificationType() == null || request.payload() == null) {
      throw new BadRequestException("A notification needs a notification-type and a payload");
    }
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), table);
    PolarisIcebergCatalog catalog = target.catalog();
    // Existence is checked once, before the switch, and decides whether an UPDATE rewrites the
    // metadata location or registers the table.
    boolean exists = catalog.find(ident, PolarisEntityType.TABLE).isPresent();
    String location = request.payload().metadataLocation();
    switch (request.notificationType()) {
      case DROP -> {
        // DROP needs TABLE_DROP; the handler reports a missing table.
        authorizeTable(target, PolarisPrivilege.TABLE_DROP, ident);
        CatalogHandlers.dropTable(catalog, ident);
      }
      case VALIDATE -> {
        // VALIDATE only checks TABLE_CREATE and, when given, the metadata location; it stores
        // nothing and publishes no event.
        authorizeTable(target, PolarisPrivilege.TABLE_CREATE, ident);
        if (location != null) {
          catalog.storage().checkAllowed(location);
        }
      }
      default -> {
        if (location == null) {
          throw new BadRequestException("The notification's payload has no metadata-location");
        }
        // An UPDATE of an existing table needs TABLE_WRITE_PROPERTIES and moves its metadata
        // location. An UPDATE of a missing table, and every other type, needs TABLE_CREATE and
        // registers the table at the given location.
        authorizeTable(target, exists && request.notificationType()
            == NotificationRequest.NotificationType.UPDATE
            ? PolarisPrivilege.TABLE_WRITE_PROPERTIES : PolarisPrivilege.TABLE_CREATE, ident);
        if (exists && request.notificationType()
            == NotificationRequest.NotificationType.UPDATE) {
          catalog.setMetadataLocation(ident, location);
        } else {
          catalog.registerTable(ident, location);
        }
      }
    }
    if (request.notificationType() != NotificationRequest.NotificationType.VALIDATE) {
      publish("AFTER_SEND_NOTIFICATION", "TABLE", prefix, ident);
    }
  }

  /** Commits changes to several tables: all are applied, or none. */
  public void commitTransaction(String prefix, CommitTransactionRequest request, UUID key) {
    idempotent(key, "commitTransaction/" + prefix, () -> {
      // A deferring catalog: commit authorizes each change and hands it to this catalog, and
      // commitDeferred then applies them together.
      Target target = target(prefix, true);
      for (UpdateTableRequest change : request.tableChanges()) {
        // Changes are taken in request order, each with the identifier from its own body rather
        // than from the URL.
        commit(target, prefix, change.identifier(), change);
      }
      target.catalog().commitDeferred();
      // Events wait until commitDeferred returns, so a failure at any step publishes none of them.
      for (UpdateTableRequest change : request.tableChanges()) {
        publish(creates(change) ? "AFTER_CREATE_TABLE" : "AFTER_UPDATE_TABLE", "TABLE", prefix,
            change.identifier());
      }
    });
  }

  // Views

  public ListTablesResponse listViews(
      String prefix, String namespace, String pageToken, Integer pageSize) {
    Target target = target(prefix, false);
    // VIEW_LIST is checked on the namespace; paging works as for tables.
    authorize(target, PolarisPrivilege.VIEW_LIST, namespace(namespace));
    return pageSize == null
        ? CatalogHandlers.listViews(target.catalog(), namespace(namespace))
        : CatalogHandlers.listViews(
            target.catalog(), namespace(namespace), pageToken, pageSize(pageSize));
  }

  public LoadViewResponse createView(
      String prefix, String namespace, CreateViewRequest request, UUID key) {
    return idempotent(key, "createView/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      Namespace ns = namespace(namespace);
      // VIEW_CREATE is checked on the namespace, which must exist.
      authorize(target, PolarisPrivilege.VIEW_CREATE, ns);
      LoadViewResponse response = CatalogHandlers.createView(target.catalog(), ns, request);
      publish("AFTER_CREATE_VIEW", "VIEW", prefix, TableIdentifier.of(ns, request.name()));
      return response;
    });
  }

  public LoadViewResponse registerView(
      String prefix, String namespace, RegisterViewRequest request, UUID key) {
    return idempotent(key, "registerView/" + prefix + "/" + namespace, () -> {
      Target target = target(prefix, false);
      Namespace ns = namespace(namespace);
      authorize(target, PolarisPrivilege.VIEW_CREATE, ns);
      // Registering a view needs the same VIEW_CREATE as creating one.
      LoadViewResponse response = CatalogHandlers.registerView(target.catalog(), ns, request);
      publish("AFTER_REGISTER_VIEW", "VIEW", prefix, TableIdentifier.of(ns, request.name()));
      return response;
    });
  }

  public LoadViewResponse loadView(String prefix, String namespace, String view) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), view);
    // VIEW_READ_PROPERTIES is checked with the view added to the path when it exists.
    authorizeView(target, PolarisPrivilege.VIEW_READ_PROPERTIES, ident);
    return CatalogHandlers.loadView(target.catalog(), ident);
  }

  public void viewExists(String prefix, String namespace, String view) {
    Target target = target(prefix, false);
    TableIdentifier ident = TableIdentifier.of(namespace(namespace), view);
    authorizeView(target, PolarisPrivilege.VIEW_READ_PROPERTIES, ident);
    // The handler throws when the view is absent.
    CatalogHandlers.viewExists(target.catalog(), ident);
  }

  public LoadViewResponse replaceView(
      String prefix, String namespace, String view, UpdateTableRequest request, UUID key) {
    return idempotent(key, "replaceView/" + prefix + "/" + namespace + "/" + view, () -> {
      Target target = target(prefix, false);
      TableIdentifier ident = TableIdentifier.of(namespace(namespace), view);
      // Unlike a table commit, a view update needs only VIEW_WRITE_PROPERTIES, whatever kinds of
      // update it holds.
      authorizeView(target, PolarisPrivilege.VIEW_WRITE_PROPERTIES, ident);
      LoadViewResponse response = CatalogHandlers.updateView(target.catalog(), ident, request);
      publish("AFTER_REPLACE_VIEW", "VIEW", prefix, ident);
      return response;
    });
  }

  public void dropView(String prefix, String namespace, String view, UUID key) {
    idempotent(key, "dropView/" + prefix + "/" + namespace + "/" + view, () -> {
      Target target = target(prefix, false);
      TableIdentifier ident = TableIdentifier.of(namespace(namespace), view);
      authorizeView(target, PolarisPrivilege.VIEW_DROP, ident);
      CatalogHandlers.dropView(target.catalog(), ident);
      publish("AFTER_DROP_VIEW", "VIEW", prefix, ident);
    });
  }

  public void renameView(String prefix, RenameTableRequest request, UUID key) {
    idempotent(key, "renameView/" + prefix, () -> {
      Target target = target(prefix, false);
      // As for tables: VIEW_DROP on the source view and VIEW_CREATE on the destination namespace,
      // both checked before the rename.
      authorizeView(target, PolarisPrivilege.VIEW_DROP, request.source());
      authorize(target, PolarisPrivilege.VIEW_CREATE, request.destination().namespace());
      CatalogHandlers.renameView(target.catalog(), request);
      publish("AFTER_RENAME_VIEW", "VIEW", prefix, request.destination());
    });
  }
}
