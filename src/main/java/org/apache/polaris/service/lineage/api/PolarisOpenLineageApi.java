package org.apache.polaris.service.lineage.api;

import com.fasterxml.jackson.databind.JsonNode;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import java.util.List;
import org.apache.polaris.service.lineage.LineageService;

/**
 * OpenLineage events: point an OpenLineage HTTP transport at this server with the endpoint
 * {@code /api/lineage/v1/lineage}.
 */
@Path("/api/lineage/v1")
@ApplicationScoped
public class PolarisOpenLineageApi {
  private final LineageService service;

  @Inject
  public PolarisOpenLineageApi(LineageService service) {
    this.service = service;
  }

  /** One run, job or dataset event. */
  @POST
  @Path("/lineage")
  @Consumes(MediaType.APPLICATION_JSON)
  public Response sendLineageEvent(JsonNode event) {
    service.send(event);
    return Response.status(Response.Status.CREATED).build();
  }

  /** A JSON array of events, accepted all together or not at all. */
  @POST
  @Path("/lineage/batch")
  @Consumes(MediaType.APPLICATION_JSON)
  public Response sendLineageEventBatch(List<JsonNode> events) {
    service.sendBatch(events);
    return Response.status(Response.Status.CREATED).build();
  }
}
