/*
 * Turns a Request, built by InternalAuthenticationMechanism after verifying a token, into a
 * Quarkus identity. The identity's principal is a plain name, and it carries the PolarisCredential
 * for the augmentors to read. No metastore lookup or role work happens here.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.identity.AuthenticationRequestContext;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.BaseAuthenticationRequest;
import io.quarkus.security.runtime.QuarkusPrincipal;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.smallrye.mutiny.Uni;
import jakarta.enterprise.context.ApplicationScoped;

/**
 * Makes the identity of a verified internal token; the augmentors then resolve its principal in
 * the realm's metastore.
 */
@ApplicationScoped
public class InternalIdentityProvider implements IdentityProvider<InternalIdentityProvider.Request> {

  /** A verified internal token's credential. */
  public static class Request extends BaseAuthenticationRequest {
    private final PolarisCredential credential;

    public Request(PolarisCredential credential) {
      this.credential = credential;
    }
  }

  @Override
  public Class<Request> getRequestType() {
    return Request.class;
  }

  @Override
  public Uni<SecurityIdentity> authenticate(Request request, AuthenticationRequestContext context) {
    PolarisCredential credential = request.credential;
    // The name falls back to the id as text when the token has no principal name; with neither,
    // String.valueOf of the null Long gives "null".
    String name = credential.principalName() != null
        ? credential.principalName()
        : String.valueOf(credential.principalId());
    return Uni.createFrom().item(QuarkusSecurityIdentity.builder()
        .setPrincipal(new QuarkusPrincipal(name))
        .addCredential(credential)
        .build());
  }
}
