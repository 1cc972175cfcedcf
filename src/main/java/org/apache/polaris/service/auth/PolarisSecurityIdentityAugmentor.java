/*
 * Replaces the principal of each authenticated identity with the PolarisPrincipal that
 * Authenticator resolves. Identities from internal tokens already carry a PolarisCredential;
 * others first go through OidcIdentityPreparer, which adds one. PrincipalAttributeAugmentor has a
 * lower priority and relies on the principal set here.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.identity.AuthenticationRequestContext;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.SecurityIdentityAugmentor;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.smallrye.mutiny.Uni;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import org.apache.polaris.core.auth.PolarisPrincipal;
import org.apache.polaris.service.auth.external.OidcIdentityPreparer;

/**
 * Makes the {@link PolarisPrincipal} of the request's realm the principal of every authenticated
 * identity. An identity from an outside provider (without a {@link PolarisCredential}) is first
 * mapped by the {@link OidcIdentityPreparer}.
 */
@ApplicationScoped
public class PolarisSecurityIdentityAugmentor implements SecurityIdentityAugmentor {
  /**
   * PrincipalAttributeAugmentor uses one less, so it follows this augmentor.
   */
  public static final int PRIORITY = 1000;

  private final Authenticator authenticator;
  private final OidcIdentityPreparer oidcIdentityPreparer;

  /** For the client proxy only. */
  PolarisSecurityIdentityAugmentor() {
    this(null, null);
  }

  @Inject
  public PolarisSecurityIdentityAugmentor(
      Authenticator authenticator, OidcIdentityPreparer oidcIdentityPreparer) {
    this.authenticator = authenticator;
    this.oidcIdentityPreparer = oidcIdentityPreparer;
  }

  @Override
  public int priority() {
    return PRIORITY;
  }

  @Override
  public Uni<SecurityIdentity> augment(
      SecurityIdentity identity, AuthenticationRequestContext context) {
    // Anonymous identities pass unchanged, so unauthenticated requests trigger no lookup.
    if (identity.isAnonymous()) {
      return Uni.createFrom().item(identity);
    }
    // The supplier runs on subscription. Any exception from the preparer or Authenticator, such as
    // an internal realm rejecting an OIDC identity, fails the Uni.
    return Uni.createFrom().item(() -> {
      SecurityIdentity prepared = identity.getCredential(PolarisCredential.class) == null
          ? oidcIdentityPreparer.prepare(identity)
          : identity;
      PolarisPrincipal principal = authenticator.authenticate(prepared);
      // Builds from the prepared identity, keeping its credentials, roles and attributes while
      // swapping only the principal.
      return QuarkusSecurityIdentity.builder(prepared).setPrincipal(principal).build();
    });
  }
}
