/*
 * Exposes the Iceberg REST configuration endpoint: the warehouse query parameter goes unchanged to
 * IcebergCatalogService.getConfig, and its ConfigResponse comes back as a 200 JSON body.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.catalog.iceberg.IcebergCatalogService;

/** The Iceberg REST configuration of a catalog, named by {@code warehouse}. */
@ApplicationScoped
@Path("/api/catalog")
public class IcebergRestConfigurationApi {
  private final IcebergCatalogService service;

  @Inject
  public IcebergRestConfigurationApi(IcebergCatalogService service) {
    this.service = service;
  }

  @GET
  @Path("/v1/config")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getConfig(
      @QueryParam("warehouse") String warehouse,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // getConfig rejects a null or blank warehouse, then resolves and authorizes the catalog, so
    // any failure surfaces as one of its exceptions.
    return Response.ok(service.getConfig(warehouse)).build();
  }
}
