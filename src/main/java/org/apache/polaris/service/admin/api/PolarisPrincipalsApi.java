/*
 * Serves the principal part of the management REST API under /api/management/v1/principals, with
 * JSON in and out. Every method forwards its path names and its body to the injected
 * PolarisAdminService and returns the result. Create answers 201, and lists come wrapped in
 * records. Beyond create, read, update and delete, it renews credentials through rotate and reset.
 * It also manages the principal roles assigned to a principal: a role is added by a body that
 * names it and removed by a path that names it.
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
import org.apache.polaris.service.admin.model.Principal;
import org.apache.polaris.service.admin.model.PrincipalRoles;
import org.apache.polaris.service.admin.model.PrincipalWithCredentials;
import org.apache.polaris.service.admin.model.Principals;
import org.apache.polaris.service.admin.model.ResetCredentialsRequest;
import org.apache.polaris.service.admin.model.RoleReference;
import org.apache.polaris.service.admin.model.UpdateEntityRequest;

/** Principals, their credentials and their principal roles. */
@Path("/api/management/v1/principals")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class PolarisPrincipalsApi {
  /**
   * Every endpoint delegates here; the resource keeps no state of its own.
   */
  private final PolarisAdminService service;

  @Inject
  public PolarisPrincipalsApi(PolarisAdminService service) {
    this.service = service;
  }

  /**
   * Answers 201 Created with whatever the service returns for the new principal as the body.
   */
  @POST
  public Response createPrincipal(
      Principal principal,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return Response.status(Response.Status.CREATED)
        .entity(service.createPrincipal(principal)).build();
  }

  /**
   * Wrapped in Principals so the body is an object holding the array.
   */
  @GET
  public Principals listPrincipals(
      @Context RealmContext realmContext, @Context SecurityContext securityContext) {
    return new Principals(service.listPrincipals());
  }

  @GET
  @Path("/{principalName}")
  public Principal getPrincipal(
      @PathParam("principalName") String principalName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.getPrincipal(principalName);
  }

  @PUT
  @Path("/{principalName}")
  public Principal updatePrincipal(
      @PathParam("principalName") String principalName,
      UpdateEntityRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.updatePrincipal(principalName, request);
  }

  /**
   * Void, so a successful delete answers 204 No Content.
   */
  @DELETE
  @Path("/{principalName}")
  public void deletePrincipal(
      @PathParam("principalName") String principalName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.deletePrincipal(principalName);
  }

  /** A new secret for the same client id. */
  @POST
  @Path("/{principalName}/rotate")
  public PrincipalWithCredentials rotateCredentials(
      @PathParam("principalName") String principalName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Takes no body: the principal name in the path is all the service gets.
    return service.rotateCredentials(principalName);
  }

  /** New credentials, as given or generated; the old ones stop working. */
  @POST
  @Path("/{principalName}/reset")
  public PrincipalWithCredentials resetCredentials(
      @PathParam("principalName") String principalName,
      ResetCredentialsRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // The body is passed as is, and the answer carries the principal together with its
    // credentials.
    return service.resetCredentials(principalName, request);
  }

  @PUT
  @Path("/{principalName}/principal-roles")
  public void assignPrincipalRole(
      @PathParam("principalName") String principalName,
      RoleReference role,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // A missing body becomes a null role name for the service instead of a NullPointerException
    // here.
    service.assignPrincipalRole(principalName, role == null ? null : role.name());
  }

  @DELETE
  @Path("/{principalName}/principal-roles/{principalRoleName}")
  public void revokePrincipalRole(
      @PathParam("principalName") String principalName,
      @PathParam("principalRoleName") String principalRoleName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Revoking names the role in the path rather than the body, unlike assignPrincipalRole.
    service.revokePrincipalRole(principalName, principalRoleName);
  }

  @GET
  @Path("/{principalName}/principal-roles")
  public PrincipalRoles listPrincipalRolesAssigned(
      @PathParam("principalName") String principalName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // The GET on the same path that assignPrincipalRole PUTs to, wrapped in PrincipalRoles.
    return new PrincipalRoles(service.listPrincipalRolesAssigned(principalName));
  }
}
