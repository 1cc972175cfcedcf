/*
 * Manages generic tables through the shared CatalogContentService helpers. Each operation resolves
 * the prefix and namespace into an entity path whose first element is the catalog and whose last
 * is the innermost namespace. It then authorizes a privilege on that path and reads or writes
 * entities in the metastore. Create and drop publish an event after the metastore call returns;
 * load and list publish none.
 */
package org.apache.polaris.service.catalog.generic;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.storage.aws.AwsStorageConfigurationInfo;
import org.apache.polaris.service.catalog.CatalogContentService;
import org.apache.polaris.service.catalog.ListContentResponse;
import org.apache.polaris.service.events.PolarisEventDispatcher;

/**
 * Generic tables: GENERIC_TABLE entities under their namespace, sharing the name space of tables
 * and views. Format, base location and doc are kept in the internal properties.
 */
@ApplicationScoped
public class GenericTableCatalogService extends CatalogContentService {
  /**
   * Keys under which create stores the format, base location and doc, and under which response
   * reads them back.
   */
  static final String FORMAT = "format";
  static final String BASE_LOCATION = "base-location";
  static final String DOC = "doc";

  @Inject
  public GenericTableCatalogService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events) {
    super(store, authorizer, principal, events);
  }

  public LoadGenericTableResponse create(
      String prefix, String namespace, CreateGenericTableRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    // Authorization comes before validation, so a caller without TABLE_CREATE is refused before
    // anything about the request body is checked.
    authorize(PolarisPrivilege.TABLE_CREATE, path);
    // A null request is rejected, as is a blank name or format; base location, doc and properties
    // may be null.
    if (request == null || blank(request.name()) || blank(request.format())) {
      throw new BadRequestException("A generic table needs a name and a format");
    }
    Map<String, String> internal = new HashMap<>();
    internal.put(FORMAT, request.format());
    if (request.baseLocation() != null) {
      // The base location is checked against the catalog's storage configuration before anything
      // is written, so a refused location leaves no entity behind.
      AwsStorageConfigurationInfo.storageOf(path.get(0)).checkAllowed(request.baseLocation());
      internal.put(BASE_LOCATION, request.baseLocation());
    }
    if (request.doc() != null) {
      internal.put(DOC, request.doc());
    }
    PolarisEntity parent = path.get(path.size() - 1);
    // The entity gets the catalog's id, with the innermost namespace as its parent; user
    // properties are stored as given, separate from the internal map.
    PolarisEntity table = store.createEntity(PolarisEntity.of(path.get(0).id(), parent.id(),
        PolarisEntityType.GENERIC_TABLE, request.name(), request.properties(), internal));
    // The event follows createEntity, so a failed create publishes nothing.
    events.publish("AFTER_CREATE_GENERIC_TABLE", "GENERIC_TABLE", fullName(path, table.name()));
    return response(table);
  }

  public ListContentResponse list(
      String prefix, String namespace, String pageToken, Integer pageSize) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    authorize(PolarisPrivilege.TABLE_LIST, path);
    return list(path, PolarisEntityType.GENERIC_TABLE, pageToken, pageSize);
  }

  public LoadGenericTableResponse load(String prefix, String namespace, String name) {
    // find authorizes TABLE_READ_PROPERTIES and throws NoSuchTableException when the name is
    // absent.
    return response(find(PolarisPrivilege.TABLE_READ_PROPERTIES, namespacePath(prefix, namespace), name));
  }

  public void drop(String prefix, String namespace, String name) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    // The id comes from the authorized lookup, so TABLE_DROP is checked and existence confirmed
    // before the entity is dropped; the event then uses the requested name.
    store.dropEntity(find(PolarisPrivilege.TABLE_DROP, path, name).id());
    events.publish("AFTER_DROP_GENERIC_TABLE", "GENERIC_TABLE", fullName(path, name));
  }

  private PolarisEntity find(PolarisPrivilege privilege, List<PolarisEntity> path, String name) {
    return authorizedLeaf(privilege, path, PolarisEntityType.GENERIC_TABLE, name,
        () -> new NoSuchTableException("Generic table does not exist: %s", fullName(path, name)));
  }

  /**
   * A key that create never wrote comes back as null; for example, a table made without a base
   * location answers with baseLocation null.
   */
  private static LoadGenericTableResponse response(PolarisEntity table) {
    Map<String, String> internal = table.internalProperties();
    return new LoadGenericTableResponse(new GenericTable(table.name(), internal.get(FORMAT),
        internal.get(BASE_LOCATION), internal.get(DOC), table.properties()));
  }
}
