package org.apache.polaris.service.catalog;

import jakarta.ws.rs.BadRequestException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.apache.iceberg.rest.RESTUtil;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.service.events.PolarisEventDispatcher;

/**
 * What the services of generic tables, policies and semantic models share: finding a namespace of
 * a catalog, checking privileges on a path, listing a namespace's entities page by page.
 */
public abstract class CatalogContentService {
  protected final PolarisMetaStoreManager store;
  protected final PolarisAuthorizer authorizer;
  protected final PolarisPrincipal principal;
  protected final PolarisEventDispatcher events;

  /** For the client proxies of the subclasses' beans. */
  protected CatalogContentService() {
    this(null, null, null, null);
  }

  protected CatalogContentService(
      PolarisMetaStoreManager store,
      PolarisAuthorizer authorizer,
      PolarisPrincipal principal,
      PolarisEventDispatcher events) {
    this.store = store;
    this.authorizer = authorizer;
    this.principal = principal;
    this.events = events;
  }

  /** The catalog named by the prefix, then the levels of the namespace (levels split by 0x1F). */
  protected List<PolarisEntity> namespacePath(String prefix, String namespace) {
    PolarisEntity catalog = CatalogEntityResolver.catalog(store, prefix);
    return CatalogEntityResolver.namespacePath(
        store, catalog, RESTUtil.namespaceFromQueryParam(namespace));
  }

  protected void authorize(PolarisPrivilege privilege, List<PolarisEntity> path) {
    authorizer.authorizeOrThrow(store, principal, privilege, path);
  }

  /**
   * The entity of that kind and name in the namespace, once the privilege is checked on it; when it
   * is missing, the privilege is checked on the namespace before {@code notFound} is thrown.
   */
  protected PolarisEntity authorizedLeaf(
      PolarisPrivilege privilege,
      List<PolarisEntity> namespacePath,
      PolarisEntityType type,
      String name,
      Supplier<RuntimeException> notFound) {
    PolarisEntity parent = namespacePath.get(namespacePath.size() - 1);
    Optional<PolarisEntity> leaf = store.lookup(namespacePath.get(0).id(), parent.id(), type, name)
        .filter(e -> e.type() == type);
    authorize(privilege, leaf.map(e -> append(namespacePath, e)).orElse(namespacePath));
    return leaf.orElseThrow(notFound);
  }

  protected static List<PolarisEntity> append(List<PolarisEntity> path, PolarisEntity leaf) {
    List<PolarisEntity> result = new ArrayList<>(path);
    result.add(leaf);
    return result;
  }

  /** The namespace levels of a path that starts with the catalog. */
  protected static List<String> levels(List<PolarisEntity> namespacePath) {
    return namespacePath.stream().skip(1).map(PolarisEntity::name).toList();
  }

  /** The full name of an entity of the namespace, such as {@code catalog.ns.name}. */
  protected static String fullName(List<PolarisEntity> namespacePath, String name) {
    return namespacePath.stream().map(PolarisEntity::name).collect(Collectors.joining("."))
        + "." + name;
  }

  /**
   * One page of the namespace's entities of a kind, in name order: those after the page token (the
   * last name of the previous page), at most {@code pageSize} of them, all when it is null.
   */
  protected ListContentResponse list(
      List<PolarisEntity> namespacePath, PolarisEntityType type, String pageToken, Integer pageSize) {
    if (pageSize != null && pageSize < 1) {
      throw new BadRequestException("Invalid pageSize: " + pageSize);
    }
    PolarisEntity parent = namespacePath.get(namespacePath.size() - 1);
    List<PolarisEntity> rest = store.list(namespacePath.get(0).id(), parent.id(), type).stream()
        .filter(e -> pageToken == null || pageToken.isEmpty() || e.name().compareTo(pageToken) > 0)
        .toList();
    List<PolarisEntity> page =
        pageSize == null || rest.size() <= pageSize ? rest : rest.subList(0, pageSize);
    List<String> namespace = levels(namespacePath);
    return new ListContentResponse(
        page.stream().map(e -> new ContentIdentifier(namespace, e.name())).toList(),
        page.size() < rest.size() ? page.get(page.size() - 1).name() : null);
  }

  protected static boolean blank(String value) {
    return value == null || value.isBlank();
  }
}
