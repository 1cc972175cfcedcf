/*
 * Serves the principal-role part of the management REST API under
 * /api/management/v1/principal-roles, with JSON in and out. Each method passes the path names and
 * the body to the injected PolarisAdminService and returns its result. Lists are wrapped in a
 * record, and create answers 201. Besides the roles themselves, it links them two ways: down to
 * the principals assigned a role, and across to catalog roles. A catalog role is always addressed
 * by a catalog name plus a catalog-role name.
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
import org.apache.polaris.service.admin.model.CatalogRoles;
import org.apache.polaris.service.admin.model.PrincipalRole;
import org.apache.polaris.service.admin.model.PrincipalRoles;
import org.apache.polaris.service.admin.model.Principals;
import org.apache.polaris.service.admin.model.RoleReference;
import org.apache.polaris.service.admin.model.UpdateEntityRequest;

/** Principal roles, the principals that hold them and the catalog roles they hold. */
@Path("/api/management/v1/principal-roles")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class PolarisPrincipalRolesApi {
  /**
   * The only collaborator; this resource holds no state between calls.
   */
  private final PolarisAdminService service;

  @Inject
  public PolarisPrincipalRolesApi(PolarisAdminService service) {
    this.service = service;
  }

  /**
   * Answers 201 Created with the service's result as the body, instead of a plain 200.
   */
  @POST
  public Response createPrincipalRole(
      PrincipalRole principalRole,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return Response.status(Response.Status.CREATED)
        .entity(service.createPrincipalRole(principalRole)).build();
  }

  /**
   * Wrapped in PrincipalRoles so the JSON body is an object holding the array.
   */
  @GET
  public PrincipalRoles listPrincipalRoles(
      @Context RealmContext realmContext, @Context SecurityContext securityContext) {
    return new PrincipalRoles(service.listPrincipalRoles());
  }

  @GET
  @Path("/{principalRoleName}")
  public PrincipalRole getPrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.getPrincipalRole(principalRoleName);
  }

  @PUT
  @Path("/{principalRoleName}")
  public PrincipalRole updatePrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      UpdateEntityRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.updatePrincipalRole(principalRoleName, request);
  }

  @DELETE
  @Path("/{principalRoleName}")
  public void deletePrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.deletePrincipalRole(principalRoleName);
  }

  /**
   * Reverse of PolarisPrincipalsApi.assignPrincipalRole: lists the principals this role has been
   * assigned to.
   */
  @GET
  @Path("/{principalRoleName}/principals")
  public Principals listAssigneePrincipalsForPrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return new Principals(service.listAssigneePrincipalsForPrincipalRole(principalRoleName));
  }

  /**
   * The catalog comes from the path and the catalog-role name from the RoleReference body. A
   * missing body reaches the service as a null name rather than failing here with a
   * NullPointerException. A GET on this same path lists instead of assigning.
   */
  @PUT
  @Path("/{principalRoleName}/catalog-roles/{catalogName}")
  public void assignCatalogRoleToPrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @PathParam("catalogName") String catalogName,
      RoleReference catalogRole,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.assignCatalogRoleToPrincipalRole(
        principalRoleName, catalogName, catalogRole == null ? null : catalogRole.name());
  }

  /**
   * Unlike assigning, revoking takes no body: all three names are path segments, so the URL alone
   * names the link to drop.
   */
  @DELETE
  @Path("/{principalRoleName}/catalog-roles/{catalogName}/{catalogRoleName}")
  public void revokeCatalogRoleFromPrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @PathParam("catalogName") String catalogName,
      @PathParam("catalogRoleName") String catalogRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.revokeCatalogRoleFromPrincipalRole(principalRoleName, catalogName, catalogRoleName);
  }

  /**
   * Scoped to the one catalog in the path, so both names go to the service and the answer is
   * wrapped in CatalogRoles.
   */
  @GET
  @Path("/{principalRoleName}/catalog-roles/{catalogName}")
  public CatalogRoles listCatalogRolesForPrincipalRole(
      @PathParam("principalRoleName") String principalRoleName,
      @PathParam("catalogName") String catalogName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return new CatalogRoles(service.listCatalogRolesForPrincipalRole(principalRoleName, catalogName));
  }
}
