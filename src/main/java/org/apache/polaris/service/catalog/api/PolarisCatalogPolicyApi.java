/*
 * Maps the Polaris policy routes onto PolicyCatalogService, one service call per route, passing
 * the raw path, query and body values. The class path stops at the catalog prefix because
 * applicable-policies is addressed per catalog, while the policy routes add the namespace segment
 * themselves. Create, load and update answer with the policy; drop, attach and detach return
 * nothing, which JAX-RS sends as 204 No Content.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.SecurityContext;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.catalog.ListContentResponse;
import org.apache.polaris.service.catalog.policy.ApplicablePoliciesResponse;
import org.apache.polaris.service.catalog.policy.AttachPolicyRequest;
import org.apache.polaris.service.catalog.policy.CreatePolicyRequest;
import org.apache.polaris.service.catalog.policy.DetachPolicyRequest;
import org.apache.polaris.service.catalog.policy.LoadPolicyResponse;
import org.apache.polaris.service.catalog.policy.PolicyCatalogService;
import org.apache.polaris.service.catalog.policy.UpdatePolicyRequest;

/** Policies of a namespace, their attachments, and the policies that apply to a target. */
@ApplicationScoped
@Path("/api/catalog/polaris/v1/{prefix}")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class PolarisCatalogPolicyApi {
  /**
   * The only collaborator: every route delegates to it and returns its result as the body.
   */
  private final PolicyCatalogService service;

  @Inject
  public PolarisCatalogPolicyApi(PolicyCatalogService service) {
    this.service = service;
  }

  /**
   * Create and list share one path and are told apart only by HTTP method.
   */
  @POST
  @Path("/namespaces/{namespace}/policies")
  public LoadPolicyResponse createPolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      CreatePolicyRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Answers with a LoadPolicyResponse, the same body type that load and update return.
    return service.create(prefix, namespace, request);
  }

  @GET
  @Path("/namespaces/{namespace}/policies")
  public ListContentResponse listPolicies(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @QueryParam("policyType") String policyType,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // policyType is an optional filter; when absent it is passed on as null.
    return service.list(prefix, namespace, policyType);
  }

  /**
   * Load, update and drop share the policy's path and are told apart by method; attach and detach
   * add an action segment to it.
   */
  @GET
  @Path("/namespaces/{namespace}/policies/{policy-name}")
  public LoadPolicyResponse loadPolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("policy-name") String policyName,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.load(prefix, namespace, policyName);
  }

  @PUT
  @Path("/namespaces/{namespace}/policies/{policy-name}")
  public LoadPolicyResponse updatePolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("policy-name") String policyName,
      UpdatePolicyRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.update(prefix, namespace, policyName, request);
  }

  @DELETE
  @Path("/namespaces/{namespace}/policies/{policy-name}")
  public void dropPolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("policy-name") String policyName,
      @QueryParam("detachAll") boolean detachAll,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // detachAll is a primitive boolean, so an absent query parameter reads as false; the value
    // goes to the service as is.
    service.drop(prefix, namespace, policyName, detachAll);
  }

  @POST
  @Path("/namespaces/{namespace}/policies/{policy-name}/attach")
  public void attachPolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("policy-name") String policyName,
      AttachPolicyRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // The body is passed through along with the policy named by the path, and success gives an
    // empty response.
    service.attach(prefix, namespace, policyName, request);
  }

  @POST
  @Path("/namespaces/{namespace}/policies/{policy-name}/detach")
  public void detachPolicy(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("policy-name") String policyName,
      DetachPolicyRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // Mirrors attach: the same path segments, a DetachPolicyRequest body, and an empty response on
    // success.
    service.detach(prefix, namespace, policyName, request);
  }

  /** With no namespace the catalog's policies; with a target name those of a table. */
  @GET
  @Path("/applicable-policies")
  public ApplicablePoliciesResponse getApplicablePolicies(
      @PathParam("prefix") String prefix,
      @QueryParam("namespace") String namespace,
      @QueryParam("targetName") String targetName,
      @QueryParam("policyType") String policyType,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    // All three query values are optional and arrive as null when absent, unlike the other routes,
    // where the namespace is a required path segment.
    return service.applicable(prefix, namespace, targetName, policyType);
  }
}
