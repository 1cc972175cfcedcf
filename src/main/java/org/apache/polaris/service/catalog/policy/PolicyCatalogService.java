/*
 * Manages policies under catalog namespaces and their attachments to the catalog, to namespaces
 * and to tables. Each public operation resolves the namespace path from the prefix and namespace
 * and checks a privilege through the inherited helpers. It then reads or writes POLICY entities
 * and policy mappings in the metastore, and after a change it publishes an AFTER_ event carrying
 * the policy's full name. Type, description and content live in internal properties under the
 * three keys below. Whether a type inherits is never stored; it is worked out from
 * PredefinedPolicyType each time.
 */
package org.apache.polaris.service.catalog.policy;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.iceberg.exceptions.NotFoundException;
import org.apache.iceberg.rest.RESTUtil;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPolicyMappingRecord;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.catalog.CatalogContentService;
import org.apache.polaris.service.catalog.CatalogEntityResolver;
import org.apache.polaris.service.catalog.ContentIdentifier;
import org.apache.polaris.service.catalog.ListContentResponse;
import org.apache.polaris.service.events.PolarisEventDispatcher;

/**
 * Policies: POLICY entities under their namespace, with type, description and content in the
 * internal properties. A policy is attached to the catalog, a namespace or a table-like entity of
 * its catalog; the attachments are kept as policy mappings in the metastore.
 */
@ApplicationScoped
public class PolicyCatalogService extends CatalogContentService {
  /**
   * Internal property keys. toPolicy and the type filters in list and applicable read these same
   * keys, so changing one stops existing entities from being read back under it.
   */
  static final String TYPE = "policy-type";
  static final String DESCRIPTION = "description";
  static final String CONTENT = "content";

  @Inject
  public PolicyCatalogService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events) {
    super(store, authorizer, principal, events);
  }

  public LoadPolicyResponse create(String prefix, String namespace, CreatePolicyRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    authorize(PolarisPrivilege.POLICY_CREATE, path);
    if (request == null || request.name() == null || request.name().isBlank()) {
      throw new BadRequestException("A policy needs a name");
    }
    // Rejects a missing type and an unknown system. type. A built-in type's content must be the
    // JSON object it allows, while a custom type such as team.retention takes any content, even
    // null.
    PredefinedPolicyType.validate(request.type(), request.content());
    Map<String, String> internal = new HashMap<>();
    internal.put(TYPE, request.type());
    putIfPresent(internal, DESCRIPTION, request.description());
    putIfPresent(internal, CONTENT, request.content());
    // The last path entry is the namespace that becomes the parent, and the first supplies the
    // catalog id.
    PolarisEntity parent = path.get(path.size() - 1);
    PolarisEntity policy = store.createEntity(PolarisEntity.of(path.get(0).id(), parent.id(),
        PolarisEntityType.POLICY, request.name(), Map.of(), internal));
    events.publish("AFTER_CREATE_POLICY", "POLICY", fullName(path, policy.name()));
    return new LoadPolicyResponse(toPolicy(policy));
  }

  /** The namespace's policies, of the given type only when one is given. */
  public ListContentResponse list(String prefix, String namespace, String policyType) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    authorize(PolarisPrivilege.POLICY_LIST, path);
    List<String> levels = levels(path);
    // The type must match exactly, and a null policyType keeps every policy of the namespace. The
    // next-page token is null, so all matches come back in one response.
    return new ListContentResponse(
        store.list(path.get(0).id(), path.get(path.size() - 1).id(), PolarisEntityType.POLICY)
            .stream()
            .filter(p -> policyType == null || policyType.equals(p.internalProperties().get(TYPE)))
            .map(p -> new ContentIdentifier(levels, p.name()))
            .toList(),
        null);
  }

  public LoadPolicyResponse load(String prefix, String namespace, String name) {
    return new LoadPolicyResponse(
        toPolicy(find(PolarisPrivilege.POLICY_READ, namespacePath(prefix, namespace), name)));
  }

  /** Updates the policy if the request's current version is the stored one, else 409. */
  public LoadPolicyResponse update(
      String prefix, String namespace, String name, UpdatePolicyRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    PolarisEntity policy = find(PolarisPrivilege.POLICY_WRITE, path, name);
    if (request == null || request.currentVersion() == null) {
      throw new BadRequestException("An update needs the current version of the policy");
    }
    // Starts from the stored internal properties, so the type never changes and a null description
    // or content keeps the stored value.
    Map<String, String> internal = new HashMap<>(policy.internalProperties());
    putIfPresent(internal, DESCRIPTION, request.description());
    putIfPresent(internal, CONTENT, request.content());
    // Validation runs on the merged values, so updating only the description of a built-in policy
    // still checks the content already stored.
    PredefinedPolicyType.validate(internal.get(TYPE), internal.get(CONTENT));
    // The request's version, not the stored one, goes on the entity handed to updateEntity, which
    // leaves the comparison with the stored version to the store.
    PolarisEntity updated = store.updateEntity(
        policy.withInternalProperties(internal).withEntityVersion(request.currentVersion()));
    events.publish("AFTER_UPDATE_POLICY", "POLICY", fullName(path, name));
    return new LoadPolicyResponse(toPolicy(updated));
  }

  /** Drops the policy; one that is still attached only when {@code detachAll} is asked. */
  public void drop(String prefix, String namespace, String name, boolean detachAll) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    PolarisEntity policy = find(PolarisPrivilege.POLICY_DROP, path, name);
    // Counts every mapping of the policy. For example, two mappings with detachAll false give a
    // conflict that names 2 targets.
    int attachments = store.policyMappingsOfPolicy(policy.id()).size();
    if (attachments > 0 && !detachAll) {
      throw new PolicyMappingConflictException("Policy " + fullName(path, name) + " is attached to "
          + attachments + " targets; drop it with detachAll=true to detach it from all");
    }
    // With detachAll the entity is dropped directly; no detach call is made here for its mappings.
    store.dropEntity(policy.id());
    events.publish("AFTER_DROP_POLICY", "POLICY", fullName(path, name));
  }

  /**
   * Attaches the policy to a target of its catalog. A target holds at most one policy of each
   * inheritable type; attaching the same policy again replaces the parameters.
   */
  public void attach(String prefix, String namespace, String name, AttachPolicyRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    PolarisEntity policy = find(PolarisPrivilege.POLICY_ATTACH, path, name);
    // The target is resolved inside the policy's own catalog, path.get(0).
    List<PolarisEntity> target = target(path.get(0), request == null ? null : request.target());
    // request is non-null here, because a null request passes a null target, which target()
    // rejects. This target privilege is checked on top of POLICY_ATTACH on the policy.
    authorize(targetPrivilege(request.target(), true), target);
    PolarisEntity targetEntity = target.get(target.size() - 1);
    String type = policy.internalProperties().get(TYPE);
    // Only built-in, inheritable types are limited to one per target; any number of custom-type
    // policies can sit side by side.
    if (PredefinedPolicyType.isInheritable(type)) {
      for (PolarisPolicyMappingRecord mapping : store.policyMappingsOnTarget(targetEntity.id())) {
        // Mappings of this same policy are skipped, so attaching it again reaches attachPolicy. A
        // mapping whose policy does not load counts as no conflict. Example: if the target holds
        // expiry policy A, attaching expiry policy B fails and attaching A again passes.
        if (mapping.policyId() != policy.id() && store.getById(mapping.policyId())
            .filter(p -> type.equals(p.internalProperties().get(TYPE))).isPresent()) {
          throw new PolicyMappingConflictException(
              "A policy of type " + type + " is already attached to " + targetEntity.name());
        }
      }
    }
    store.attachPolicy(targetEntity.id(), policy.id(), request.parameters());
    events.publish("AFTER_ATTACH_POLICY", "POLICY", fullName(path, name));
  }

  public void detach(String prefix, String namespace, String name, DetachPolicyRequest request) {
    List<PolarisEntity> path = namespacePath(prefix, namespace);
    PolarisEntity policy = find(PolarisPrivilege.POLICY_DETACH, path, name);
    List<PolarisEntity> target = target(path.get(0), request == null ? null : request.target());
    authorize(targetPrivilege(request.target(), false), target);
    PolarisEntity targetEntity = target.get(target.size() - 1);
    // A false result means no mapping joined this target and policy, which is reported as not
    // found rather than passing silently.
    if (!store.detachPolicy(targetEntity.id(), policy.id())) {
      throw new NotFoundException(
          "Policy %s is not attached to %s", fullName(path, name), targetEntity.name());
    }
    events.publish("AFTER_DETACH_POLICY", "POLICY", fullName(path, name));
  }

  /**
   * The policies that apply to the catalog, a namespace or (with a target name) a table: those
   * attached to it, and the inheritable ones attached on the way down from the catalog, where for
   * each inheritable type the nearest one wins.
   */
  public ApplicablePoliciesResponse applicable(
      String prefix, String namespace, String targetName, String policyType) {
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, prefix);
    List<PolarisEntity> path = List.of(catalog);
    // The privilege follows the deepest level asked for: catalog, then namespace, then table.
    PolarisPrivilege privilege = PolarisPrivilege.CATALOG_READ_PROPERTIES;
    if (namespace != null && !namespace.isEmpty()) {
      path = CatalogEntityResolver.namespacePath(
          store, catalog, RESTUtil.namespaceFromQueryParam(namespace));
      privilege = PolarisPrivilege.NAMESPACE_READ_PROPERTIES;
    }
    if (targetName != null) {
      // A one-entry path means no namespace was given, so there is nothing to look a table name up
      // under.
      if (path.size() == 1) {
        throw new BadRequestException("A table target needs its namespace");
      }
      path = append(path, tableLike(path, targetName));
      privilege = PolarisPrivilege.TABLE_READ_PROPERTIES;
    }
    authorize(privilege, path);
    Map<String, ApplicablePolicy> nearestOfType = new LinkedHashMap<>();
    List<ApplicablePolicy> direct = new ArrayList<>();
    // Walks from the catalog at index 0 down to the target. Every entry above the last is an
    // ancestor, so its policies count as inherited.
    for (int i = 0; i < path.size(); i++) {
      boolean inherited = i < path.size() - 1;
      for (PolarisPolicyMappingRecord mapping : store.policyMappingsOnTarget(path.get(i).id())) {
        PolarisEntity policy = store.getById(mapping.policyId()).orElseThrow();
        String type = policy.internalProperties().get(TYPE);
        boolean inheritable = PredefinedPolicyType.isInheritable(type);
        // Ancestors pass on only inheritable policies, and the policyType filter applies at every
        // level.
        if ((inherited && !inheritable) || (policyType != null && !policyType.equals(type))) {
          continue;
        }
        ApplicablePolicy applicable = new ApplicablePolicy(
            namespaceOf(policy), toPolicy(policy), inherited, mapping.parameters());
        if (inheritable) {
          // A deeper level overwrites the type's entry, so the nearest attachment wins.
          // LinkedHashMap keeps the type at the position where it was first seen.
          nearestOfType.put(type, applicable);
        } else {
          direct.add(applicable);
        }
      }
    }
    // Inheritable winners come first, then the non-inheritable policies attached directly to the
    // target. Example: expiry P1 on the catalog, expiry P2 on namespace ns and custom C on table
    // ns.t give, for ns.t, [P2 inherited, C not inherited].
    List<ApplicablePolicy> result = new ArrayList<>(nearestOfType.values());
    result.addAll(direct);
    return new ApplicablePoliciesResponse(result);
  }

  private PolarisEntity find(PolarisPrivilege privilege, List<PolarisEntity> path, String name) {
    // The supplier builds the not-found error named with the policy's full name.
    return authorizedLeaf(privilege, path, PolarisEntityType.POLICY, name,
        () -> new NotFoundException("Policy does not exist: %s", fullName(path, name)));
  }

  /** The path of a target: the catalog, then namespace levels, then the table-like entity. */
  private List<PolarisEntity> target(PolarisEntity catalog, PolicyTarget target) {
    if (target == null || target.type() == null) {
      throw new BadRequestException("A policy target needs a type");
    }
    // A null path is read as empty, so a catalog target may omit it.
    List<String> names = target.path() == null ? List.of() : target.path();
    switch (target.type()) {
      case "catalog" -> {
        if (!names.isEmpty()) {
          throw new BadRequestException("A catalog target has an empty path");
        }
        return List.of(catalog);
      }
      case "namespace" -> {
        if (names.isEmpty()) {
          throw new BadRequestException("A namespace target needs the namespace levels");
        }
        return CatalogEntityResolver.namespacePath(
            store, catalog, Namespace.of(names.toArray(String[]::new)));
      }
      case "table-like" -> {
        // The last name is the table and the rest are its namespace: [a, b, t] means table t in
        // namespace a.b, so fewer than two names cannot hold both.
        if (names.size() < 2) {
          throw new BadRequestException("A table-like target needs namespace levels and a name");
        }
        List<PolarisEntity> namespacePath = CatalogEntityResolver.namespacePath(store, catalog,
            Namespace.of(names.subList(0, names.size() - 1).toArray(String[]::new)));
        return append(namespacePath, tableLike(namespacePath, names.get(names.size() - 1)));
      }
      default -> throw new BadRequestException("Unknown policy target type: " + target.type());
    }
  }

  private static PolarisPrivilege targetPrivilege(PolicyTarget target, boolean attach) {
    // The default branch serves table-like, since target() has already refused every other type
    // before this runs.
    return switch (target.type()) {
      case "catalog" -> attach
          ? PolarisPrivilege.CATALOG_ATTACH_POLICY : PolarisPrivilege.CATALOG_DETACH_POLICY;
      case "namespace" -> attach
          ? PolarisPrivilege.NAMESPACE_ATTACH_POLICY : PolarisPrivilege.NAMESPACE_DETACH_POLICY;
      default -> attach
          ? PolarisPrivilege.TABLE_ATTACH_POLICY : PolarisPrivilege.TABLE_DETACH_POLICY;
    };
  }

  private PolarisEntity tableLike(List<PolarisEntity> namespacePath, String name) {
    // Looked up as a TABLE entity under the namespace at the end of the path, within the catalog
    // given by its first entry.
    return store.lookup(namespacePath.get(0).id(), namespacePath.get(namespacePath.size() - 1).id(),
            PolarisEntityType.TABLE, name)
        .orElseThrow(() -> new NoSuchTableException(
            "Table does not exist: %s", fullName(namespacePath, name)));
  }

  /** The namespace levels of the namespace that holds the policy. */
  private List<String> namespaceOf(PolarisEntity policy) {
    // Climbs from the policy's parent, prepending each namespace name until a non-namespace entity
    // is reached. A policy under a.b gives [b], then [a, b].
    List<String> levels = new ArrayList<>();
    PolarisEntity parent = store.getById(policy.parentId()).orElseThrow();
    while (parent.type() == PolarisEntityType.NAMESPACE) {
      levels.add(0, parent.name());
      parent = store.getById(parent.parentId()).orElseThrow();
    }
    return levels;
  }

  private static void putIfPresent(Map<String, String> map, String key, String value) {
    // Only null skips the write. An empty string is stored, so an update can set an empty value
    // but cannot remove a key.
    if (value != null) {
      map.put(key, value);
    }
  }

  private static Policy toPolicy(PolarisEntity policy) {
    Map<String, String> internal = policy.internalProperties();
    String type = internal.get(TYPE);
    // Inheritable is computed from the type when the policy is read, so it always follows
    // PredefinedPolicyType.
    return new Policy(policy.name(), type, PredefinedPolicyType.isInheritable(type),
        internal.get(DESCRIPTION), internal.get(CONTENT), policy.entityVersion());
  }
}
