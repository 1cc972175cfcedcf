package org.apache.polaris.service.auth;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import java.util.Map;
import java.util.TreeSet;
import org.apache.polaris.core.auth.PolarisPrincipal;

/** Test-only endpoint that needs a token: answers with the request's principal and roles. */
@Path("/api/test/whoami")
public class WhoAmIResource {
  @Inject PolarisPrincipal principal;

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Map<String, Object> whoami() {
    return Map.of("name", principal.getName(), "roles", new TreeSet<>(principal.getRoles()));
  }
}
