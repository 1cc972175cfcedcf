package org.apache.polaris.service.config;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.util.LinkedHashMap;
import java.util.Map;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.entity.PrincipalSecrets;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.apache.polaris.core.persistence.bootstrap.RootCredentialsSet;

/**
 * Makes the first entities of a realm: the {@code root} principal, holding the {@code
 * service_admin} principal role, which may manage the whole realm.
 */
@ApplicationScoped
public class Bootstrapper {
  public static final String ROOT_PRINCIPAL = "root";
  public static final String SERVICE_ADMIN_ROLE = "service_admin";

  private final MetaStoreManagerFactory metaStoreManagerFactory;

  @Inject
  public Bootstrapper(MetaStoreManagerFactory metaStoreManagerFactory) {
    this.metaStoreManagerFactory = metaStoreManagerFactory;
  }

  /**
   * Bootstraps each realm that has no root principal yet, with the given root credentials or
   * generated ones.
   *
   * @return the root credentials of each realm bootstrapped now
   */
  public Map<String, PrincipalSecrets> bootstrapRealms(
      Iterable<String> realms, RootCredentialsSet rootCredentialsSet) {
    Map<String, PrincipalSecrets> result = new LinkedHashMap<>();
    for (String realm : realms) {
      PolarisMetaStoreManager store = metaStoreManagerFactory.getOrCreateMetaStoreManager(() -> realm);
      long rootId = PolarisMetaStoreManager.ROOT_ID;
      if (store.lookup(0, rootId, PolarisEntityType.PRINCIPAL, ROOT_PRINCIPAL).isPresent()) {
        continue;
      }
      PolarisEntity principal = store.createEntity(
          PolarisEntity.of(0, rootId, PolarisEntityType.PRINCIPAL, ROOT_PRINCIPAL, Map.of(), Map.of()));
      PolarisEntity serviceAdmin = store.createEntity(
          PolarisEntity.of(0, rootId, PolarisEntityType.PRINCIPAL_ROLE, SERVICE_ADMIN_ROLE, Map.of(), Map.of()));
      store.grant(serviceAdmin.id(), principal.id(), PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name());
      store.grant(rootId, serviceAdmin.id(), PolarisPrivilege.SERVICE_MANAGE_ACCESS.name());
      RootCredentialsSet.RootCredentials given = rootCredentialsSet.credentials().get(realm);
      result.put(realm, given == null
          ? store.createSecrets(principal.id(), null, null)
          : store.createSecrets(principal.id(), given.clientId(), given.clientSecret()));
    }
    return result;
  }
}
