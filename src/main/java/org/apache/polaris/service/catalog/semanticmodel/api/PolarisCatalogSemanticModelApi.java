/*
 * Serves REST calls on the semantic models of one namespace in a catalog, the catalog being named
 * by the path prefix. Each method hands its path values, and the body or paging parameters, to the
 * shared service and returns that service's result as JSON. All checks and storage therefore
 * happen in the service.
 */
package org.apache.polaris.service.catalog.semanticmodel.api;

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
import org.apache.polaris.service.catalog.semanticmodel.CreateSemanticModelRequest;
import org.apache.polaris.service.catalog.semanticmodel.LoadSemanticModelResponse;
import org.apache.polaris.service.catalog.semanticmodel.SemanticModelCatalogService;
import org.apache.polaris.service.catalog.semanticmodel.UpdateSemanticModelRequest;

/** Semantic models of a namespace. */
@ApplicationScoped
@Path("/api/catalog/polaris/v1/{prefix}/namespaces/{namespace}/semantic-models")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class PolarisCatalogSemanticModelApi {
  /**
   * The single service that every endpoint delegates to, set once by constructor injection.
   */
  private final SemanticModelCatalogService service;

  @Inject
  public PolarisCatalogSemanticModelApi(SemanticModelCatalogService service) {
    this.service = service;
  }

  /**
   * Creates a model from the JSON body and returns the model as loaded after creation.
   */
  @POST
  public LoadSemanticModelResponse createSemanticModel(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      CreateSemanticModelRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.create(prefix, namespace, request);
  }

  /**
   * Lists the namespace's models a page at a time. JAX-RS passes null for pageToken and pageSize
   * when the query omits them, and the service receives them unchanged.
   */
  @GET
  public ListContentResponse listSemanticModels(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @QueryParam("pageToken") String pageToken,
      @QueryParam("pageSize") Integer pageSize,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.list(prefix, namespace, pageToken, pageSize);
  }

  /**
   * Loads one model, named by the last path segment.
   */
  @GET
  @Path("/{semantic-model}")
  public LoadSemanticModelResponse loadSemanticModel(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("semantic-model") String semanticModel,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.load(prefix, namespace, semanticModel);
  }

  /**
   * Applies the JSON body to the named model and returns the model as the service leaves it.
   */
  @PUT
  @Path("/{semantic-model}")
  public LoadSemanticModelResponse updateSemanticModel(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("semantic-model") String semanticModel,
      UpdateSemanticModelRequest request,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    return service.update(prefix, namespace, semanticModel, request);
  }

  /**
   * Drops the named model. Because the method is void, JAX-RS answers with an empty 204 response.
   */
  @DELETE
  @Path("/{semantic-model}")
  public void dropSemanticModel(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("semantic-model") String semanticModel,
      @Context RealmContext realmContext,
      @Context SecurityContext securityContext) {
    service.drop(prefix, namespace, semanticModel);
  }
}
