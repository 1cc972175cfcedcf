package org.apache.polaris.service.auth;

import io.quarkus.security.credential.Credential;
import java.util.Set;

/**
 * Who a verified token says the caller is: the principal's id or name (either may be null) and the
 * principal roles it asks for, as {@code PRINCIPAL_ROLE:ALL} or {@code PRINCIPAL_ROLE:<name>}.
 */
public record PolarisCredential(Long principalId, String principalName, Set<String> principalRoles)
    implements Credential {
  public static final String ROLE_PREFIX = "PRINCIPAL_ROLE:";
  public static final String ALL_ROLES = ROLE_PREFIX + "ALL";

  public PolarisCredential {
    principalRoles = principalRoles == null ? Set.of() : Set.copyOf(principalRoles);
  }
}
