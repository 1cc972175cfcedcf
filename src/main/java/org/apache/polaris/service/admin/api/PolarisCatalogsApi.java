/*
 * Serves the catalog part of the management REST API under /api/management/v1/catalogs, reading
 * and writing JSON. Each method takes the names from its path and the request body, hands them to
 * the injected PolarisAdminService and returns its answer. The checks for existence, conflicts and
 * versions therefore live in that service, not here. Paths nest three levels: a catalog, the
 * catalog roles inside it, and for each role the principal roles it is assigned to and the grants
 * it holds. Creates answer 201 with the new entity, lists wrap the service's list in a record, and
 * void methods give an empty answer.
 */
package org.apache.polaris.service.admin.api;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.admin.PolarisAdminService;
import org.apache.polaris.service.admin.model.Catalog;
import org.apache.polaris.service.admin.model.CatalogRole;
import org.apache.polaris.service.admin.model.CatalogRoles;
import org.apache.polaris.service.admin.model.Catalogs;
import org.apache.polaris.service.admin.model.Grant;
import org.apache.polaris.service.admin.model.Grants;
import org.apache.polaris.service.admin.model.PrincipalRoles;
import org.apache.polaris.service.admin.model.UpdateCatalogRequest;
import org.apache.polaris.service.admin.model.UpdateEntityRequest;

/** Catalogs, their catalog roles and the grants those roles hold. */
@Path("/api/management/v1/catalogs")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class PolarisCatalogsApi {
  /**
   * Every endpoint delegates to this service, and the resource keeps no state of its own.
   */
  private final PolarisAdminService service;

  @Inject
  public PolarisCatalogsApi(PolarisAdminService service) {
    this.service = service;
  }

  /**
   * Builds the Response by hand so the status is 201 Created instead of the 200 that a plain
   * return value would get.
   */
  @POST
  public Response createCatalog(
      Catalog catalog,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return Response.status(Response.Status.CREATED).entity(service.createCatalog(catalog)).build();
  }

  /**
   * Wraps the list in Catalogs so the JSON body is an object holding the array, not a bare array.
   */
  @GET
  public Catalogs listCatalogs(
      @Context RealmContext realmContext, @Context SecurityContext securityContext) {
    return new Catalogs(service.listCatalogs());
  }

  @GET
  @Path("/{catalogName}")
  public Catalog getCatalog(
      @PathParam("catalogName") String catalogName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.getCatalog(catalogName);
  }

  /**
   * The body carries the entity version the caller read plus the new properties or storage, and
   * the service's answer is returned as the updated catalog.
   */
  @PUT
  @Path("/{catalogName}")
  public Catalog updateCatalog(
      @PathParam("catalogName") String catalogName,
      UpdateCatalogRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.updateCatalog(catalogName, request);
  }

  /**
   * A void resource method makes JAX-RS answer 204 No Content on success, so failures reach the
   * client only as exceptions thrown by the service.
   */
  @DELETE
  @Path("/{catalogName}")
  public void deleteCatalog(
      @PathParam("catalogName") String catalogName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.deleteCatalog(catalogName);
  }

  /**
   * Uses the same 201 pattern as createCatalog; the role is created inside the catalog named in
   * the path, so the body names only the role.
   */
  @POST
  @Path("/{catalogName}/catalog-roles")
  public Response createCatalogRole(
      @PathParam("catalogName") String catalogName,
      CatalogRole catalogRole,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return Response.status(Response.Status.CREATED)
        .entity(service.createCatalogRole(catalogName, catalogRole)).build();
  }

  /**
   * Wrapped in CatalogRoles so the body is an object rather than a bare array, as in listCatalogs.
   */
  @GET
  @Path("/{catalogName}/catalog-roles")
  public CatalogRoles listCatalogRoles(
      @PathParam("catalogName") String catalogName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return new CatalogRoles(service.listCatalogRoles(catalogName));
  }

  /**
   * A catalog role is identified only together with its catalog, so both names come from the path.
   */
  @GET
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}")
  public CatalogRole getCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.getCatalogRole(catalogName, catalogRoleName);
  }

  @PUT
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}")
  public CatalogRole updateCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      UpdateEntityRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.updateCatalogRole(catalogName, catalogRoleName, request);
  }

  @DELETE
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}")
  public void deleteCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.deleteCatalogRole(catalogName, catalogRoleName);
  }

  /**
   * Reverse of PolarisPrincipalRolesApi.assignCatalogRoleToPrincipalRole: lists the principal
   * roles this catalog role has been assigned to.
   */
  @GET
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}/principal-roles")
  public PrincipalRoles listAssigneePrincipalRolesForCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return new PrincipalRoles(
        service.listAssigneePrincipalRolesForCatalogRole(catalogName, catalogRoleName));
  }

  /**
   * A PUT on the grants collection adds the one grant that the body describes; the matching
   * removal is the POST to .../grants/revoke below, which takes the same body shape.
   */
  @PUT
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}/grants")
  public void addGrantToCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      Grant grant,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.addGrantToCatalogRole(catalogName, catalogRoleName, grant);
  }

  /** The grant to revoke is named in the body, as it was added. */
  @POST
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}/grants/revoke")
  public void revokeGrantFromCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      Grant grant,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.revokeGrantFromCatalogRole(catalogName, catalogRoleName, grant);
  }

  /**
   * A GET on the same path as addGrantToCatalogRole lists the role's grants, wrapped in Grants.
   */
  @GET
  @Path("/{catalogName}/catalog-roles/{catalogRoleName}/grants")
  public Grants listGrantsForCatalogRole(
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return new Grants(service.listGrantsForCatalogRole(catalogName, catalogRoleName));
  }
}
