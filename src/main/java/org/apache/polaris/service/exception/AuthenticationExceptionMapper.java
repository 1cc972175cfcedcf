package org.apache.polaris.service.exception;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.UnauthorizedException;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import java.util.Map;
import org.jboss.resteasy.reactive.server.ServerExceptionMapper;

/**
 * A request without a valid token (missing, expired, forged, or of an unknown principal) gets a
 * 401 with the JSON error shape of the other failures.
 */
public class AuthenticationExceptionMapper {

  @ServerExceptionMapper({AuthenticationFailedException.class, UnauthorizedException.class})
  public Response unauthorized(RuntimeException exception) {
    String message = exception instanceof UnauthorizedException
        ? "Authentication required: a bearer token is missing"
        : exception.getMessage() == null ? "Invalid or expired token" : exception.getMessage();
    return Response.status(Response.Status.UNAUTHORIZED)
        .header(HttpHeaders.WWW_AUTHENTICATE, "Bearer")
        .type(MediaType.APPLICATION_JSON_TYPE)
        .entity(Map.of("error",
            Map.of("message", message, "type", "NotAuthorizedException", "code", 401)))
        .build();
  }
}
