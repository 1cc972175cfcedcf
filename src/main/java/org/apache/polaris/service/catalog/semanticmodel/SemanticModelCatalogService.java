/*
 * Creates, lists, loads, updates and drops SEMANTIC_MODEL entities in a catalog namespace,
 * checking a table privilege on the namespace path before the metastore is changed or read. The
 * definition and optional doc go into internal properties, and the caller's properties map becomes
 * the entity's public properties. response turns an entity back into the API record, and each
 * change publishes an AFTER_ event with the model's full name.
 */
package org.apache.polaris.service.catalog.semanticmodel;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.iceberg.exceptions.NotFoundException;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.CatalogContentService;
import org.apache.polaris.service.catalog.ListContentResponse;
import org.apache.polaris.service.events.PolarisEventDispatcher;

/**
 * Semantic models: SEMANTIC_MODEL entities under their namespace, with the definition document and
 * doc in the internal properties. The table privileges of the namespace govern them.
 */
@ApplicationScoped
public class SemanticModelCatalogService extends CatalogContentService {
  static final String DEFINITION = "definition";
  static final String DOC = "doc";

  @Inject
  public SemanticModelCatalogService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events) {
    super(store, authorizer, principal, events);
  }

  public LoadSemanticModelResponse create(
      String prefix, String namespace, CreateSemanticModelRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    authorize(PolarisPrivilege.TABLE_CREATE, path);
    // Name and definition must both be non-blank; doc and properties are optional and passed on as
    // given.
    if (request == null || blank(request.name()) || blank(request.definition())) {
      throw new BadRequestException("A semantic model needs a name and a definition");
    }
    Map<String, String> internal = new HashMap<>();
    internal.put(DEFINITION, request.definition());
    if (request.doc() != null) {
      internal.put(DOC, request.doc());
    }
    // The namespace at the end of the path becomes the parent, and the first entry supplies the
    // catalog id.
    PolarisEntity parent = path.get(path.size() - 1);
    PolarisEntity model = store.createEntity(PolarisEntity.of(path.get(0).id(), parent.id(),
        PolarisEntityType.SEMANTIC_MODEL, request.name(), request.properties(), internal));
    events.publish("AFTER_CREATE_SEMANTIC_MODEL", "SEMANTIC_MODEL", fullName(path, model.name()));
    return response(model);
  }

  public ListContentResponse list(
      String prefix, String namespace, String pageToken, Integer pageSize) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    authorize(PolarisPrivilege.TABLE_LIST, path);
    // Paging is left to the inherited list, which receives the token and size unchanged.
    return list(path, PolarisEntityType.SEMANTIC_MODEL, pageToken, pageSize);
  }

  public LoadSemanticModelResponse load(String prefix, String namespace, String name) {
    // Reading needs TABLE_READ_PROPERTIES, while update needs TABLE_WRITE_PROPERTIES.
    return response(
        find(PolarisPrivilege.TABLE_READ_PROPERTIES, namespacePath(prefix, namespace), name));
  }

  /** Updates the model if the request's current version is the stored one, else 409. */
  public LoadSemanticModelResponse update(
      String prefix, String namespace, String name, UpdateSemanticModelRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    PolarisEntity model = find(PolarisPrivilege.TABLE_WRITE_PROPERTIES, path, name);
    if (request == null || request.currentVersion() == null) {
      throw new BadRequestException("An update needs the current version of the semantic model");
    }
    // An omitted definition keeps the stored one, but a blank one is refused, so update never
    // leaves a model with an empty definition.
    if (request.definition() != null && request.definition().isBlank()) {
      throw new BadRequestException("A semantic model needs a definition");
    }
    Map<String, String> internal = new HashMap<>(model.internalProperties());
    if (request.definition() != null) {
      internal.put(DEFINITION, request.definition());
    }
    if (request.doc() != null) {
      internal.put(DOC, request.doc());
    }
    // Properties are replaced as a whole when given, not merged, and null keeps them. The
    // request's version goes on the entity handed to updateEntity.
    PolarisEntity updated = store.updateEntity(model
        .withProperties(request.properties() != null ? request.properties() : model.properties())
        .withInternalProperties(internal)
        .withEntityVersion(request.currentVersion()));
    events.publish("AFTER_UPDATE_SEMANTIC_MODEL", "SEMANTIC_MODEL", fullName(path, name));
    return response(updated);
  }

  public void drop(String prefix, String namespace, String name) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    // The model is found under TABLE_DROP and dropped by id, with no other check.
    store.dropEntity(find(PolarisPrivilege.TABLE_DROP, path, name).id());
    events.publish("AFTER_DROP_SEMANTIC_MODEL", "SEMANTIC_MODEL", fullName(path, name));
  }

  private PolarisEntity find(PolarisPrivilege privilege, List<PolarisEntity> path, String name) {
    return authorizedLeaf(privilege, path, PolarisEntityType.SEMANTIC_MODEL, name,
        () -> new NotFoundException("Semantic model does not exist: %s", fullName(path, name)));
  }

  /**
   * Reads the definition and doc back from the same keys that create and update write; a model
   * without a doc shows null.
   */
  private static LoadSemanticModelResponse response(PolarisEntity model) {
    return new LoadSemanticModelResponse(new SemanticModel(model.name(),
        model.internalProperties().get(DEFINITION), model.internalProperties().get(DOC),
        model.properties(), model.entityVersion()));
  }
}
