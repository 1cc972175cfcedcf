/*
 * Backs an Iceberg table and view catalog with entities in a metastore: each namespace level is an
 * entity under its parent, starting at the catalog entity, and each table or view is an entity
 * under its namespace whose internal properties hold its current metadata file location. Lookups
 * walk the namespace levels through findNamespace. TableOps and ViewOps read metadata from the
 * stored location on refresh; on commit they check locations against the storage configuration,
 * write the new metadata file through the FileIO and hand the entity to save. save stores the
 * change at once or, when commits are deferred, appends it to a list that commitDeferred stores in
 * one call.
 */
package org.apache.polaris.service.catalog.iceberg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import org.apache.iceberg.BaseMetastoreTableOperations;
import org.apache.iceberg.CatalogUtil;
import org.apache.iceberg.TableMetadata;
import org.apache.iceberg.TableMetadataParser;
import org.apache.iceberg.TableOperations;
import org.apache.iceberg.TableProperties;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.catalog.SupportsNamespaces;
import org.apache.iceberg.catalog.TableIdentifier;
import org.apache.iceberg.exceptions.AlreadyExistsException;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.CommitFailedException;
import org.apache.iceberg.exceptions.NamespaceNotEmptyException;
import org.apache.iceberg.exceptions.NoSuchNamespaceException;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.iceberg.exceptions.NoSuchViewException;
import org.apache.iceberg.io.FileIO;
import org.apache.iceberg.io.InputFile;
import org.apache.iceberg.io.OutputFile;
import org.apache.iceberg.view.BaseMetastoreViewCatalog;
import org.apache.iceberg.view.BaseViewOperations;
import org.apache.iceberg.view.ViewMetadata;
import org.apache.iceberg.view.ViewOperations;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.persistence.EntityAlreadyExistsException;
import org.apache.polaris.core.persistence.EntityVersionMismatchException;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.jboss.logging.Logger;

/**
 * An Iceberg catalog over one catalog entity of a realm's metastore. Namespaces, tables and views
 * are entities; tables and views keep the location of their current metadata file, which is
 * written with the catalog's FileIO inside its allowed locations. In deferred mode, table commits
 * are collected and stored together by {@link #commitDeferred()}.
 */
public class PolarisIcebergCatalog extends BaseMetastoreViewCatalog implements SupportsNamespaces {
  /**
   * Key in a table or view entity's internal properties holding its metadata file location;
   * doRefresh in both operation classes reads it.
   */
  public static final String METADATA_LOCATION = "metadata-location";
  /**
   * Catalog property giving the base under which defaultWarehouseLocation builds table locations.
   */
  public static final String DEFAULT_BASE_LOCATION = "default-base-location";
  private static final Logger LOGGER = Logger.getLogger(PolarisIcebergCatalog.class);

  private final PolarisMetaStoreManager store;
  private final PolarisEntity catalog;
  private final AwsStorageConfigurationInfo storage;
  private final FileIO io;
  /**
   * Null means each commit is stored immediately; otherwise the entity changes from save, kept in
   * call order.
   */
  private final List<PolarisEntity> deferred;

  public PolarisIcebergCatalog(PolarisMetaStoreManager store, PolarisEntity catalog,
      AwsStorageConfigurationInfo storage, FileIO io, boolean deferCommits) {
    this.store = store;
    this.catalog = catalog;
    this.storage = storage;
    this.io = io;
    // The mode is fixed at construction; isDeferred only reports it.
    this.deferred = deferCommits ? new ArrayList<>() : null;
  }

  @Override
  public String name() {
    return catalog.name();
  }

  @Override
  protected Map<String, String> properties() {
    return catalog.properties();
  }

  public AwsStorageConfigurationInfo storage() {
    return storage;
  }

  /** Whether commits are collected, to be stored by {@link #commitDeferred}. */
  public boolean isDeferred() {
    return deferred != null;
  }

  /** Stores the commits collected in deferred mode, all or none. */
  public void commitDeferred() {
    try {
      // Both store conflicts surface as CommitFailedException, so callers handle one exception
      // type for a failed deferred batch.
      store.commitEntities(deferred);
    } catch (EntityAlreadyExistsException | EntityVersionMismatchException e) {
      throw new CommitFailedException(e, "Transaction conflict: %s", e.getMessage());
    }
  }

  @Override
  protected boolean isValidIdentifier(TableIdentifier identifier) {
    // Rejects identifiers with an empty namespace, so tables and views never sit directly under
    // the catalog entity; rename relies on this check as well.
    return !identifier.namespace().isEmpty();
  }

  @Override
  protected String defaultWarehouseLocation(TableIdentifier identifier) {
    String base = catalog.properties().get(DEFAULT_BASE_LOCATION);
    if (base == null) {
      throw new BadRequestException("Catalog %s has no %s", name(), DEFAULT_BASE_LOCATION);
    }
    return base.replaceAll("/+$", "") + "/" + String.join("/", identifier.namespace().levels())
        + "/" + identifier.name();
  }

  // Namespaces

  /** The namespace's entity (the catalog's for the empty namespace), if it exists. */
  public Optional<PolarisEntity> findNamespace(Namespace namespace) {
    // The walk starts at the catalog entity, so the empty namespace resolves to the catalog
    // itself.
    PolarisEntity parent = catalog;
    for (String level : namespace.levels()) {
      Optional<PolarisEntity> next =
          store.lookup(catalog.id(), parent.id(), PolarisEntityType.NAMESPACE, level);
      // Stops at the first missing level and returns empty.
      if (next.isEmpty()) {
        return next;
      }
      parent = next.get();
    }
    return Optional.of(parent);
  }

  private PolarisEntity namespaceEntity(Namespace namespace) {
    return findNamespace(namespace).orElseThrow(
        () -> new NoSuchNamespaceException("Namespace does not exist: %s", namespace));
  }

  @Override
  public void createNamespace(Namespace namespace, Map<String, String> properties) {
    if (namespace.isEmpty()) {
      throw new BadRequestException("Cannot create the empty namespace");
    }
    String[] levels = namespace.levels();
    // The parent is the namespace without its last level: for a.b.c it is a.b, which must exist or
    // NoSuchNamespaceException is thrown; for a single level it is the empty namespace, i.e. the
    // catalog entity.
    PolarisEntity parent = namespaceEntity(Namespace.of(Arrays.copyOf(levels, levels.length - 1)));
    try {
      // Namespaces get the caller's properties as public properties and no internal ones.
      store.createEntity(PolarisEntity.of(catalog.id(), parent.id(), PolarisEntityType.NAMESPACE,
          levels[levels.length - 1], properties, Map.of()));
    } catch (EntityAlreadyExistsException e) {
      throw new AlreadyExistsException("Namespace already exists: %s", namespace);
    }
  }

  @Override
  public List<Namespace> listNamespaces(Namespace namespace) {
    PolarisEntity parent = namespaceEntity(namespace);
    // Each child's name is appended to the given levels; for the empty namespace this yields the
    // top-level namespaces.
    return store.list(catalog.id(), parent.id(), PolarisEntityType.NAMESPACE).stream()
        .map(e -> Namespace.of(Stream.concat(Arrays.stream(namespace.levels()), Stream.of(e.name()))
            .toArray(String[]::new)))
        .toList();
  }

  @Override
  public Map<String, String> loadNamespaceMetadata(Namespace namespace) {
    // Without this guard the empty namespace would resolve to the catalog entity and return the
    // catalog's properties as namespace metadata.
    if (namespace.isEmpty()) {
      throw new NoSuchNamespaceException("Namespace does not exist: %s", namespace);
    }
    // Returns a mutable copy of the entity's properties.
    return new HashMap<>(namespaceEntity(namespace).properties());
  }

  @Override
  public boolean dropNamespace(Namespace namespace) {
    // The empty namespace is treated as absent, so this method never drops the catalog entity.
    Optional<PolarisEntity> entity = namespace.isEmpty() ? Optional.empty() : findNamespace(namespace);
    if (entity.isEmpty()) {
      return false;
    }
    // One list call per entity type; any child of any type blocks the drop.
    for (PolarisEntityType type : PolarisEntityType.values()) {
      if (!store.list(catalog.id(), entity.get().id(), type).isEmpty()) {
        throw new NamespaceNotEmptyException("Namespace %s is not empty", namespace);
      }
    }
    return store.dropEntity(entity.get().id());
  }

  @Override
  public boolean setProperties(Namespace namespace, Map<String, String> properties) {
    PolarisEntity entity = namespaceEntity(namespace);
    // New values overwrite existing keys: {a=1, b=2} merged with {b=3} gives {a=1, b=3}.
    Map<String, String> merged = new HashMap<>(entity.properties());
    merged.putAll(properties);
    updateNamespace(entity.withProperties(merged));
    return true;
  }

  @Override
  public boolean removeProperties(Namespace namespace, Set<String> properties) {
    PolarisEntity entity = namespaceEntity(namespace);
    Map<String, String> remaining = new HashMap<>(entity.properties());
    // Keys not present are ignored; the method returns true either way.
    remaining.keySet().removeAll(properties);
    updateNamespace(entity.withProperties(remaining));
    return true;
  }

  private void updateNamespace(PolarisEntity entity) {
    try {
      // A version mismatch means the namespace was changed after it was read here.
      store.updateEntity(entity);
    } catch (EntityVersionMismatchException e) {
      throw new CommitFailedException(e, "Namespace %s changed concurrently", entity.name());
    }
  }

  // Tables and views

  /** The entity of the table or view, if there is one. */
  public Optional<PolarisEntity> find(TableIdentifier identifier, PolarisEntityType type) {
    // The final filter discards a found entity whose type differs from the one asked for.
    return findNamespace(identifier.namespace())
        .flatMap(ns -> store.lookup(catalog.id(), ns.id(), type, identifier.name()))
        .filter(e -> e.type() == type);
  }

  private List<TableIdentifier> list(Namespace namespace, PolarisEntityType type) {
    // A missing namespace throws NoSuchNamespaceException instead of giving an empty list.
    return store.list(catalog.id(), namespaceEntity(namespace).id(), type).stream()
        .map(e -> TableIdentifier.of(namespace, e.name()))
        .toList();
  }

  private boolean drop(TableIdentifier identifier, PolarisEntityType type) {
    // False when the namespace or the entity is missing; otherwise the store's drop result.
    return find(identifier, type).map(e -> store.dropEntity(e.id())).orElse(false);
  }

  private void rename(TableIdentifier from, TableIdentifier to, PolarisEntityType type) {
    PolarisEntity entity = find(from, type).orElseThrow(() -> type == PolarisEntityType.TABLE
        ? new NoSuchTableException("Table does not exist: %s", from)
        : new NoSuchViewException("View does not exist: %s", from));
    // A target with an empty namespace is reported as a missing namespace.
    if (!isValidIdentifier(to)) {
      throw new NoSuchNamespaceException("Namespace does not exist: %s", to.namespace());
    }
    try {
      // One update moves the entity to the target namespace and renames it; the target namespace
      // must exist, and a clash reports the type of the entity already there.
      store.updateEntity(entity.withParentAndName(namespaceEntity(to.namespace()).id(), to.name()));
    } catch (EntityAlreadyExistsException e) {
      throw new AlreadyExistsException("%s already exists: %s", e.existing().type(), to);
    }
  }

  /** Throws unless the locations that new metadata names lie within the allowed locations. */
  private void checkLocations(String location, Map<String, String> properties) {
    // The base location is checked first, then the data and metadata write locations from the
    // properties, when set.
    storage.checkAllowed(location);
    Stream.of(TableProperties.WRITE_DATA_LOCATION, TableProperties.WRITE_METADATA_LOCATION)
        .map(properties::get)
        .filter(l -> l != null)
        .forEach(storage::checkAllowed);
  }

  /** Stores the new metadata file location of a table or view (a new entity if current is null). */
  private void save(TableIdentifier identifier, PolarisEntityType type, PolarisEntity current,
      String newMetadataLocation) {
    // The new metadata file location itself must also be allowed.
    storage.checkAllowed(newMetadataLocation);
    Map<String, String> internal = Map.of(METADATA_LOCATION, newMetadataLocation);
    // With no current entity a new one is built with empty public properties; otherwise the
    // existing entity's internal properties are replaced by a map holding only the metadata
    // location.
    PolarisEntity change = current == null
        ? PolarisEntity.of(catalog.id(), namespaceEntity(identifier.namespace()).id(), type,
            identifier.name(), Map.of(), internal)
        : current.withInternalProperties(internal);
    // In deferred mode nothing reaches the store here, so conflicts only show up in
    // commitDeferred.
    if (deferred != null) {
      deferred.add(change);
      return;
    }
    try {
      store.commitEntities(List.of(change));
    } catch (EntityAlreadyExistsException e) {
      throw new AlreadyExistsException("%s already exists: %s", e.existing().type(), identifier);
    } catch (EntityVersionMismatchException e) {
      throw new CommitFailedException(e, "%s changed concurrently: %s", type, identifier);
    }
  }

  /** Points a table at another metadata file, as a notification of an EXTERNAL catalog says. */
  public void setMetadataLocation(TableIdentifier identifier, String metadataLocation) {
    PolarisEntity entity = find(identifier, PolarisEntityType.TABLE).orElseThrow(
        () -> new NoSuchTableException("Table does not exist: %s", identifier));
    // Checked before reading, so no metadata file outside the allowed locations is opened; the
    // table locations named inside it are checked next.
    storage.checkAllowed(metadataLocation);
    TableMetadata metadata = TableMetadataParser.read(io, metadataLocation);
    checkLocations(metadata.location(), metadata.properties());
    save(identifier, PolarisEntityType.TABLE, entity, metadataLocation);
  }

  /** Reads metadata files only inside the allowed locations. */
  @Override
  public org.apache.iceberg.Table registerTable(TableIdentifier identifier, String location) {
    // Checked before the base implementation reads the metadata file at that location.
    storage.checkAllowed(location);
    return super.registerTable(identifier, location);
  }

  @Override
  public org.apache.iceberg.view.View registerView(TableIdentifier identifier, String location) {
    storage.checkAllowed(location);
    return super.registerView(identifier, location);
  }

  @Override
  public List<TableIdentifier> listTables(Namespace namespace) {
    return list(namespace, PolarisEntityType.TABLE);
  }

  @Override
  public boolean dropTable(TableIdentifier identifier, boolean purge) {
    // Metadata is loaded before the drop, since afterwards the entity and its metadata location
    // are gone; without purge it stays null and no files are touched.
    TableMetadata metadata = purge && tableExists(identifier)
        ? newTableOps(identifier).current() : null;
    if (!drop(identifier, PolarisEntityType.TABLE)) {
      return false;
    }
    if (metadata != null) {
      try {
        // Only files within the allowed locations are deleted; the others are skipped.
        CatalogUtil.dropTableData(new FileIO() {
          @Override
          public InputFile newInputFile(String path) {
            return io.newInputFile(path);
          }

          @Override
          public OutputFile newOutputFile(String path) {
            return io.newOutputFile(path);
          }

          @Override
          public void deleteFile(String path) {
            storage.checkAllowed(path);
            io.deleteFile(path);
          }
        }, metadata);
      } catch (RuntimeException e) {
        // A purge failure is only logged; the entity is already dropped, so the method still
        // returns true.
        LOGGER.warnf(e, "Could not purge all files of table %s", identifier);
      }
    }
    return true;
  }

  @Override
  public void renameTable(TableIdentifier from, TableIdentifier to) {
    rename(from, to, PolarisEntityType.TABLE);
  }

  @Override
  protected TableOperations newTableOps(TableIdentifier identifier) {
    // Each call gets new operations with their own cached entity.
    return new TableOps(identifier);
  }

  @Override
  public List<TableIdentifier> listViews(Namespace namespace) {
    return list(namespace, PolarisEntityType.VIEW);
  }

  @Override
  public boolean dropView(TableIdentifier identifier) {
    return drop(identifier, PolarisEntityType.VIEW);
  }

  @Override
  public void renameView(TableIdentifier from, TableIdentifier to) {
    rename(from, to, PolarisEntityType.VIEW);
  }

  @Override
  protected ViewOperations newViewOps(TableIdentifier identifier) {
    return new ViewOps(identifier);
  }

  private class TableOps extends BaseMetastoreTableOperations {
    private final TableIdentifier identifier;
    /**
     * Set by doRefresh and passed to save on update, so the store compares versions against the
     * entity last read.
     */
    private PolarisEntity entity;
    /** In deferred mode, the metadata committed but not yet stored. */
    private TableMetadata deferredMetadata;

    TableOps(TableIdentifier identifier) {
      this.identifier = identifier;
    }

    @Override
    protected String tableName() {
      return fullTableName(name(), identifier);
    }

    @Override
    public FileIO io() {
      return io;
    }

    @Override
    public TableMetadata refresh() {
      // After a deferred commit the store still holds the old location, so this operations object
      // returns the metadata it committed instead of reloading.
      return deferredMetadata != null ? deferredMetadata : super.refresh();
    }

    @Override
    protected void doRefresh() {
      // Three cases: the entity exists and its metadata is loaded; it is gone after metadata was
      // loaded, so it was dropped and this throws; it never existed, so refresh is disabled and
      // current() stays null, as a create expects.
      entity = find(identifier, PolarisEntityType.TABLE).orElse(null);
      if (entity != null) {
        refreshFromMetadataLocation(entity.internalProperties().get(METADATA_LOCATION));
      } else if (currentMetadataLocation() != null) {
        throw new NoSuchTableException("Table does not exist: %s", identifier);
      } else {
        disableRefresh();
      }
    }

    @Override
    protected void doCommit(TableMetadata base, TableMetadata metadata) {
      checkLocations(metadata.location(), metadata.properties());
      // A null base marks a create, which the helper uses when writing the first metadata file.
      String newMetadataLocation = writeNewMetadataIfRequired(base == null, metadata);
      // On create, null makes save build a new entity; otherwise the entity from the last refresh
      // is updated.
      save(identifier, PolarisEntityType.TABLE, base == null ? null : entity, newMetadataLocation);
      if (deferred != null) {
        // Kept so later refreshes of this object see the commit before commitDeferred stores it.
        deferredMetadata = metadata;
      }
    }
  }

  private class ViewOps extends BaseViewOperations {
    private final TableIdentifier identifier;
    private PolarisEntity entity;

    ViewOps(TableIdentifier identifier) {
      this.identifier = identifier;
    }

    @Override
    protected String viewName() {
      // The view name is the catalog name, a dot, then the identifier.
      return name() + "." + identifier;
    }

    @Override
    protected FileIO io() {
      return io;
    }

    @Override
    protected void doRefresh() {
      // Same three cases as table refresh: load, throw after a concurrent drop, or disable refresh
      // for a view not yet created.
      entity = find(identifier, PolarisEntityType.VIEW).orElse(null);
      if (entity != null) {
        refreshFromMetadataLocation(entity.internalProperties().get(METADATA_LOCATION));
      } else if (currentMetadataLocation() != null) {
        throw new NoSuchViewException("View does not exist: %s", identifier);
      } else {
        disableRefresh();
      }
    }

    @Override
    protected void doCommit(ViewMetadata base, ViewMetadata metadata) {
      checkLocations(metadata.location(), metadata.properties());
      String newMetadataLocation = writeNewMetadataIfRequired(metadata);
      // As for tables, null on create makes save build a new view entity.
      save(identifier, PolarisEntityType.VIEW, base == null ? null : entity, newMetadataLocation);
    }
  }
}
