/*
 * Exposes the Iceberg REST catalog over HTTP under /api/catalog/v1/{prefix}: each method binds
 * path, query, header and body values, makes one call to the IcebergCatalogService, and wraps the
 * outcome in a Response. Calls that yield a result answer 200 with it as JSON. The exists, drop,
 * rename, metrics, notification and commit calls answer 204 with no body. The realm and security
 * context parameters feed only the meter tags of the class-wide timer; the service receives
 * neither. Beyond binding, the only logic here is turning the access delegation header into a flag
 * and the ETag check in loadTable.
 */
package org.apache.polaris.service.catalog.api;

import io.micrometer.core.annotation.Timed;
import io.micrometer.core.aop.MeterTag;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HEAD;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.EntityTag;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import org.apache.iceberg.rest.requests.CommitTransactionRequest;
import org.apache.iceberg.rest.requests.CreateNamespaceRequest;
import org.apache.iceberg.rest.requests.CreateTableRequest;
import org.apache.iceberg.rest.requests.CreateViewRequest;
import org.apache.iceberg.rest.requests.RegisterTableRequest;
import org.apache.iceberg.rest.requests.RegisterViewRequest;
import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.requests.RenameTableRequest;
import org.apache.iceberg.rest.requests.ReportMetricsRequest;
import org.apache.iceberg.rest.requests.UpdateNamespacePropertiesRequest;
import org.apache.iceberg.rest.requests.UpdateTableRequest;
import org.apache.iceberg.rest.responses.LoadTableResponse;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.catalog.iceberg.IcebergCatalogService;
import org.apache.polaris.service.metrics.ApiMetricTags;
import org.apache.polaris.service.types.CommitTableRequest;
import org.apache.polaris.service.types.NotificationRequest;

/**
 * The Iceberg REST catalog API; the prefix is the catalog's name. Calls are timed, tagged by realm
 * and principal as {@link ApiMetricTags} allows.
 */
@ApplicationScoped
@Path("/api/catalog")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Timed("polaris.api")
public class IcebergRestCatalogApi {
  /**
   * Only whether this header is present matters here: createTable and loadTable collapse its
   * values into one boolean, so the mode a client names is never read by this class.
   */
  static final String ACCESS_DELEGATION = "X-Iceberg-Access-Delegation";
  /**
   * Bound to a UUID parameter, so the header must parse as a UUID or parameter conversion fails
   * before the method body runs; when the header is absent, null is passed on to the service.
   */
  static final String IDEMPOTENCY_KEY = "Idempotency-Key";

  /**
   * Every endpoint calls exactly one method of this service, so what an endpoint does beyond
   * binding its parameters is decided there.
   */
  private final IcebergCatalogService service;

  /**
   * The interceptor subclass passes its service through this constructor as well, so the field is
   * set on that instance too.
   */
  @Inject
  public IcebergRestCatalogApi(IcebergCatalogService service) {
    this.service = service;
  }

  // Namespaces

  @GET
  @Path("/v1/{prefix}/namespaces")
  public Response listNamespaces(
      @PathParam("prefix") String prefix,
      @QueryParam("pageToken") String pageToken,
      @QueryParam("pageSize") Integer pageSize,
      @QueryParam("parent") String parent,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The parent filter and the page token go to the service as raw strings; how they nest and
    // page is up to the service.
    return Response.ok(service.listNamespaces(prefix, pageToken, pageSize, parent)).build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces")
  public Response createNamespace(
      @PathParam("prefix") String prefix,
      CreateNamespaceRequest createNamespaceRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Answers 200 with the service's response; Response.ok is used even for a create, not 201.
    return Response.ok(service.createNamespace(prefix, createNamespaceRequest, idempotencyKey))
        .build();
  }

  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}")
  public Response loadNamespaceMetadata(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The namespace arrives as the raw path segment; splitting a multi-level name into its levels
    // is left to the service.
    return Response.ok(service.loadNamespaceMetadata(prefix, namespace)).build();
  }

  @HEAD
  @Path("/v1/{prefix}/namespaces/{namespace}")
  public Response namespaceExists(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The answer rests only on the call not throwing: if it returns, the result is 204, and a HEAD
    // response carries no body that could report anything else.
    service.namespaceExists(prefix, namespace);
    return Response.noContent().build();
  }

  @DELETE
  @Path("/v1/{prefix}/namespaces/{namespace}")
  public Response dropNamespace(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Answers 204 once the service returns; no result from the call is used.
    service.dropNamespace(prefix, namespace, idempotencyKey);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/properties")
  public Response updateProperties(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      UpdateNamespacePropertiesRequest updateNamespacePropertiesRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Unlike create and drop on namespaces, this returns the service's result as the 200 body.
    return Response.ok(service.updateProperties(
        prefix, namespace, updateNamespacePropertiesRequest, idempotencyKey)).build();
  }

  // Tables

  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}/tables")
  public Response listTables(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @QueryParam("pageToken") String pageToken,
      @QueryParam("pageSize") Integer pageSize,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Same paging inputs as listNamespaces, passed through unparsed; the namespace is the raw path
    // segment.
    return Response.ok(service.listTables(prefix, namespace, pageToken, pageSize)).build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/tables")
  public Response createTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      CreateTableRequest createTableRequest,
      @HeaderParam(ACCESS_DELEGATION) List<String> accessDelegationMode,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Any non-empty header list turns delegation on, whatever mode it names. For example,
    // "X-Iceberg-Access-Delegation: vended-credentials" gives a one-element list and true. A
    // missing header gives null or an empty list, so false. The null check is there so that
    // neither case throws.
    boolean delegation = accessDelegationMode != null && !accessDelegationMode.isEmpty();
    return Response.ok(service.createTable(
        prefix, namespace, createTableRequest, delegation, idempotencyKey)).build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/register")
  public Response registerTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      RegisterTableRequest registerTableRequest,
      @HeaderParam(ACCESS_DELEGATION) List<String> accessDelegationMode,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Returns the service's response for the registered table as the 200 body.
    return Response.ok(
        service.registerTable(prefix, namespace, registerTableRequest, idempotencyKey)).build();
  }

  /** Answers 304 when If-None-Match names the ETag of the table's current metadata. */
  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}")
  public Response loadTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      @HeaderParam(ACCESS_DELEGATION) List<String> accessDelegationMode,
      @HeaderParam("If-None-Match") String ifNoneMatch,
      @QueryParam("snapshots") String snapshots,
      @QueryParam("referenced-by") String referencedBy,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Same presence-only rule as createTable.
    boolean delegation = accessDelegationMode != null && !accessDelegationMode.isEmpty();
    // The table is loaded in full before the cache check, because the tag is derived from the
    // metadata location in the loaded response. A 304 therefore saves only sending the body, not
    // the load.
    LoadTableResponse response =
        service.loadTable(prefix, namespace, table, delegation, snapshots);
    EntityTag etag = new EntityTag(
        sha256(response.metadataLocation() + "#" + (snapshots == null ? "all" : snapshots)));
    // The header may list several tags. "\"aaa\", \"<hex>\"" splits into "\"aaa\"" and "
    // \"<hex>\"", and trimming lets the second equal the quoted strong header form of the tag, so
    // the result is 304. "*" matches any table. A weak W/ form of the same value does not match,
    // because the comparison is exact string equality.
    if (ifNoneMatch != null && Arrays.stream(ifNoneMatch.split(","))
        .map(String::trim)
        .anyMatch(t -> t.equals("*") || t.equals(etag.toString()))) {
      // The 304 repeats the tag and sends no body, so the client keeps using its cached metadata.
      return Response.notModified(etag).build();
    }
    // On a 200 the tag travels with the body so that the client can send it back in If-None-Match
    // next time.
    return Response.ok(response).tag(etag).build();
  }

  /**
   * Returns the lower-case hex of the SHA-256 digest of the UTF-8 bytes, always 64 characters.
   */
  private static String sha256(String value) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
          .digest(value.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      // The MessageDigest contract requires every Java platform to provide SHA-256, so this is not
      // expected to happen; the checked exception is wrapped as an unchecked one.
      throw new IllegalStateException(e);
    }
  }

  @HEAD
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}")
  public Response tableExists(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // As with namespaces, a 204 means only that the service call returned without throwing.
    service.tableExists(prefix, namespace, table);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}")
  public Response updateTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      CommitTableRequest commitTableRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The body binds to the CommitTableRequest of the service's own types, not to Iceberg's
    // UpdateTableRequest, which replaceView uses.
    return Response.ok(
        service.updateTable(prefix, namespace, table, commitTableRequest, idempotencyKey)).build();
  }

  @DELETE
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}")
  public Response dropTable(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      @QueryParam("purgeRequested") @DefaultValue("false") Boolean purgeRequested,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // @DefaultValue makes an absent purgeRequested false. A present value goes through
    // Boolean.valueOf, so purgeRequested=TRUE means true and purgeRequested=yes means false; the
    // flag is therefore never null.
    service.dropTable(prefix, namespace, table, purgeRequested, idempotencyKey);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/tables/rename")
  public Response renameTable(
      @PathParam("prefix") String prefix,
      RenameTableRequest renameTableRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Source and destination both come from the request body, so the path carries only the catalog
    // prefix.
    service.renameTable(prefix, renameTableRequest, idempotencyKey);
    return Response.noContent().build();
  }

  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}/credentials")
  public Response loadCredentials(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Returns whatever credentials the service produces for the table as the 200 body.
    return Response.ok(service.loadCredentials(prefix, namespace, table)).build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}/metrics")
  public Response reportMetrics(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      ReportMetricsRequest reportMetricsRequest,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The metrics report is handed on and the answer is 204 with no body.
    service.reportMetrics(prefix, namespace, table, reportMetricsRequest);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}/notifications")
  public Response sendNotification(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      NotificationRequest notificationRequest,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // No idempotency key is bound for notifications; the answer is 204 once the service returns.
    service.sendNotification(prefix, namespace, table, notificationRequest);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/tables/{table}/sign")
  public Response signRequest(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("table") String table,
      RemoteSignRequest remoteSignRequest,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The signing result from the service is the 200 body; no idempotency key is bound here.
    return Response.ok(service.signRequest(prefix, namespace, table, remoteSignRequest)).build();
  }

  @POST
  @Path("/v1/{prefix}/transactions/commit")
  public Response commitTransaction(
      @PathParam("prefix") String prefix,
      CommitTransactionRequest commitTransactionRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The whole transaction goes to the service in one call; its result, if any, is not returned,
    // so success is a 204.
    service.commitTransaction(prefix, commitTransactionRequest, idempotencyKey);
    return Response.noContent().build();
  }

  // Views

  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}/views")
  public Response listViews(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @QueryParam("pageToken") String pageToken,
      @QueryParam("pageSize") Integer pageSize,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Same paging inputs as listTables, passed through unparsed.
    return Response.ok(service.listViews(prefix, namespace, pageToken, pageSize)).build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/views")
  public Response createView(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      CreateViewRequest createViewRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // No delegation header is bound for views; only the request and the idempotency key reach the
    // service.
    return Response.ok(service.createView(prefix, namespace, createViewRequest, idempotencyKey))
        .build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/register-view")
  public Response registerView(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      RegisterViewRequest registerViewRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Returns the service's response for the registered view as the 200 body.
    return Response.ok(
        service.registerView(prefix, namespace, registerViewRequest, idempotencyKey)).build();
  }

  @GET
  @Path("/v1/{prefix}/namespaces/{namespace}/views/{view}")
  public Response loadView(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("view") String view,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Unlike loadTable, no ETag is computed and If-None-Match is not consulted, so every load
    // answers 200 with the full body.
    return Response.ok(service.loadView(prefix, namespace, view)).build();
  }

  @HEAD
  @Path("/v1/{prefix}/namespaces/{namespace}/views/{view}")
  public Response viewExists(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("view") String view,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // A 204 means only that the service call returned without throwing.
    service.viewExists(prefix, namespace, view);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/namespaces/{namespace}/views/{view}")
  public Response replaceView(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("view") String view,
      UpdateTableRequest commitViewRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // The body binds to Iceberg's UpdateTableRequest, a different class from the
    // CommitTableRequest that updateTable uses.
    return Response.ok(
        service.replaceView(prefix, namespace, view, commitViewRequest, idempotencyKey)).build();
  }

  @DELETE
  @Path("/v1/{prefix}/namespaces/{namespace}/views/{view}")
  public Response dropView(
      @PathParam("prefix") String prefix,
      @PathParam("namespace") String namespace,
      @PathParam("view") String view,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // No purge flag is bound for views; only the name and the idempotency key reach the service.
    service.dropView(prefix, namespace, view, idempotencyKey);
    return Response.noContent().build();
  }

  @POST
  @Path("/v1/{prefix}/views/rename")
  public Response renameView(
      @PathParam("prefix") String prefix,
      RenameTableRequest renameTableRequest,
      @HeaderParam(IDEMPOTENCY_KEY) UUID idempotencyKey,
      @MeterTag(key = ApiMetricTags.REALM_ID, resolver = ApiMetricTags.class)
      @Context RealmContext realmContext,
      @MeterTag(key = ApiMetricTags.PRINCIPAL, resolver = ApiMetricTags.class)
      @Context SecurityContext securityContext) {
    // Binds the same RenameTableRequest type that table renames use; the answer is 204.
    service.renameView(prefix, renameTableRequest, idempotencyKey);
    return Response.noContent().build();
  }
}
