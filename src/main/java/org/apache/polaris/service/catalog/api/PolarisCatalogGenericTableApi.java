/*
 * Maps the generic-table routes of the Polaris catalog API onto GenericTableCatalogService.
 * Create, list, load and drop each pass the raw prefix and namespace path segments, plus any body
 * or paging values, to the service, which resolves them, checks privileges and stores the
 * entities. The realm and security contexts are injected here, but the service gets its principal
 * through its own injection.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.SecurityContext;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.catalog.ListContentResponse;
import org.apache.polaris.service.catalog.generic.CreateGenericTableRequest;
import org.apache.polaris.service.catalog.generic.GenericTableCatalogService;
import org.apache.polaris.service.catalog.generic.LoadGenericTableResponse;

/** Generic tables of a namespace: tables of formats other than Iceberg. */
@ApplicationScoped
@Path("/api/catalog/polaris/v1/{prefix}/namespaces/{namespace}/generic-tables")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class PolarisCatalogGenericTableApi {
  private final GenericTableCatalogService service;

  @Inject
  public PolarisCatalogGenericTableApi(GenericTableCatalogService service) {
    this.service = service;
  }

  @POST
  public LoadGenericTableResponse createGenericTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      CreateGenericTableRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Answers with the table rebuilt from the stored entity, so format, base location and doc come
    // back from its internal properties.
    return service.create(prefix, namespace, request);
  }

  @GET
  public ListContentResponse listGenericTables(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @QueryParam("pageToken") String pageToken,
      @QueryParam("pageSize") Integer pageSize,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Both paging values are optional; pageSize is an Integer, so an absent parameter stays null
    // rather than becoming 0.
    return service.list(prefix, namespace, pageToken, pageSize);
  }

  @GET
  @Path("/{generic-table}")
  public LoadGenericTableResponse loadGenericTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("generic-table") String genericTable,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Fails with NoSuchTableException when the namespace holds no generic table of that name.
    return service.load(prefix, namespace, genericTable);
  }

  @DELETE
  @Path("/{generic-table}")
  public void dropGenericTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("generic-table") String genericTable,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Returning void gives an empty 204 response once the drop succeeds.
    service.drop(prefix, namespace, genericTable);
  }
}
