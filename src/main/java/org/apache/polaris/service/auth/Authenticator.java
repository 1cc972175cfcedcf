package org.apache.polaris.service.auth;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.SecurityIdentity;
import org.apache.polaris.core.auth.PolarisPrincipal;

/**
 * Turns an authenticated identity, which carries a {@link PolarisCredential}, into the principal of
 * the request's realm with its activated principal roles.
 */
public interface Authenticator {
  PolarisPrincipal authenticate(SecurityIdentity identity) throws AuthenticationFailedException;
}
