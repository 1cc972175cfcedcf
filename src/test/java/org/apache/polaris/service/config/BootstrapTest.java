/*
 * Checks what bootstrapping leaves in two realms. In POLARIS, the root principal logs in with the
 * configured credentials and holds PRINCIPAL_ROLE_USAGE on the service_admin principal role. In
 * OTHER, a root principal exists, but its client id is not "root" and the same credentials are
 * rejected.
 */
package org.apache.polaris.service.config;

import static org.assertj.core.api.Assertions.assertThat;

import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisPrivilege;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.junit.jupiter.api.Test;

@QuarkusTest
class BootstrapTest {
  @Inject MetaStoreManagerFactory factory;

  @Test
  void eachRealmHasItsRootPrincipalWithServiceAdmin() {
    // The lambda is the realm context. POLARIS and OTHER are expected to give separate managers
    // with separate principals.
    PolarisMetaStoreManager polaris = factory.getOrCreateMetaStoreManager(() -> "POLARIS");
    PolarisEntity root = polaris.authenticate("root", "s3cr3t").orElseThrow();
    assertThat(root.name()).isEqualTo("root");
    // The principal role is looked up by name with 0 and ROOT_ID as the first arguments.
    // orElseThrow turns an empty lookup into a test failure.
    PolarisEntity serviceAdmin = polaris.lookup(
        0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL_ROLE, "service_admin")
        .orElseThrow();
    // The grant is matched by securable id and privilege name among the grants listed for the root
    // principal.
    assertThat(polaris.grantsToGrantee(root.id()))
        .anyMatch(g -> g.securableId() == serviceAdmin.id()
            && g.privilege().equals(PolarisPrivilege.PRINCIPAL_ROLE_USAGE.name()));

    // The other realm got generated credentials, not the given ones.
    PolarisMetaStoreManager other = factory.getOrCreateMetaStoreManager(() -> "OTHER");
    PolarisEntity otherRoot = other.lookup(
        0, PolarisMetaStoreManager.ROOT_ID, PolarisEntityType.PRINCIPAL, "root").orElseThrow();
    // isPresent().get() narrows the assertion to the client id itself, so an absent client id
    // fails before the comparison.
    assertThat(other.clientIdOf(otherRoot.id())).isPresent().get().isNotEqualTo("root");
    assertThat(other.authenticate("root", "s3cr3t")).isEmpty();
  }
}
