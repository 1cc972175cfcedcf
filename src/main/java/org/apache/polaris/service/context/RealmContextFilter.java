package org.apache.polaris.service.context;

import jakarta.inject.Inject;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import java.util.Map;
import org.jboss.resteasy.reactive.server.ServerRequestFilter;

/**
 * Resolves the realm of each REST request before anything else; a request that names an unknown
 * realm is refused. The request's {@code RealmContext} bean resolves it the same way.
 */
public class RealmContextFilter {
  @Inject RealmContextResolver resolver;

  @ServerRequestFilter(preMatching = true, priority = 100)
  public Response resolveRealm(ContainerRequestContext request) {
    try {
      resolver.resolveRealmContext(request.getHeaders()::getFirst);
      return null;
    } catch (UnresolvableRealmContextException e) {
      return Response.status(Response.Status.NOT_FOUND)
          .type(MediaType.APPLICATION_JSON_TYPE)
          .entity(Map.of("error",
              Map.of("message", e.getMessage(), "type", "UnresolvableRealmContextException",
                  "code", 404)))
          .build();
    }
  }
}
