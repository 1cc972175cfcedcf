package org.apache.polaris.service.exception;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import org.apache.iceberg.exceptions.AlreadyExistsException;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.CommitFailedException;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.iceberg.exceptions.NamespaceNotEmptyException;
import org.apache.iceberg.exceptions.NoSuchNamespaceException;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.iceberg.exceptions.NoSuchViewException;
import org.apache.iceberg.exceptions.NotAuthorizedException;
import org.apache.iceberg.exceptions.NotFoundException;
import org.apache.iceberg.exceptions.UnprocessableEntityException;
import org.apache.iceberg.exceptions.ValidationException;
import org.apache.iceberg.rest.responses.ErrorResponse;
import org.apache.iceberg.rest.responses.ErrorResponseParser;
import org.apache.polaris.core.persistence.EntityAlreadyExistsException;
import org.apache.polaris.core.persistence.EntityVersionMismatchException;
import org.jboss.logging.Logger;

/** Answers every failure with Iceberg's error shape: {@code {"error": {message, type, code}}}. */
@Provider
public class PolarisExceptionMapper implements ExceptionMapper<RuntimeException> {
  private static final Logger LOGGER = Logger.getLogger(PolarisExceptionMapper.class);

  @Override
  public Response toResponse(RuntimeException exception) {
    int status = status(exception);
    if (status >= 500) {
      LOGGER.error("Request failed", exception);
    }
    return Response.status(status)
        .type(MediaType.APPLICATION_JSON_TYPE)
        .entity(ErrorResponseParser.toJson(ErrorResponse.builder()
            .responseCode(status)
            .withType(exception.getClass().getSimpleName())
            .withMessage(exception.getMessage())
            .build()))
        .build();
  }

  public static int status(RuntimeException exception) {
    if (exception instanceof WebApplicationException web) {
      return web.getResponse().getStatus();
    }
    if (exception instanceof NoSuchNamespaceException
        || exception instanceof NoSuchTableException
        || exception instanceof NoSuchViewException
        || exception instanceof NotFoundException) {
      return 404;
    }
    if (exception instanceof AlreadyExistsException
        || exception instanceof EntityAlreadyExistsException
        || exception instanceof CommitFailedException
        || exception instanceof EntityVersionMismatchException
        || exception instanceof NamespaceNotEmptyException) {
      return 409;
    }
    if (exception instanceof UnprocessableEntityException) {
      return 422;
    }
    if (exception instanceof ForbiddenException) {
      return 403;
    }
    if (exception instanceof NotAuthorizedException) {
      return 401;
    }
    if (exception instanceof BadRequestException
        || exception instanceof ValidationException
        || exception instanceof IllegalArgumentException
        || exception instanceof UnsupportedOperationException) {
      return 400;
    }
    return 500;
  }
}
