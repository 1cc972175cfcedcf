/*
 * Subclass of IcebergRestCatalogApi whose $$superforward methods each call the superclass endpoint
 * of the same name with the same arguments, in the same order, and return its Response unchanged.
 * It holds no state of its own; the service reaches the superclass field through the constructor.
 */
package org.apache.polaris.service.catalog.api;

import io.quarkus.arc.Subclass;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import java.util.List;
import java.util.UUID;
import org.apache.iceberg.rest.requests.CreateTableRequest;
import org.apache.iceberg.rest.requests.RegisterTableRequest;
import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.requests.UpdateNamespacePropertiesRequest;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.service.catalog.iceberg.IcebergCatalogService;
import org.apache.polaris.service.types.CommitTableRequest;

/**
 * The interceptor subclass that ArC generates for IcebergRestCatalogApi (its {@code @Timed}
 * binding), here with only the members that the IcebergRestCatalogApi_Subclass$N files call.
 */
public class IcebergRestCatalogApi_Subclass extends IcebergRestCatalogApi implements Subclass {

  /**
   * Must hand the service to super, since every forwarded endpoint reads the superclass field;
   * with null, each forward would throw on its first service call.
   */
  public IcebergRestCatalogApi_Subclass(IcebergCatalogService service) {
    super(service);
  }

  /**
   * The super call binds statically to IcebergRestCatalogApi.createTable, so it runs that body and
   * not any override in this class. The raw List goes where a List<String> is expected, unchecked.
   */
  public Response createTable$$superforward(String prefix, String namespace,
      CreateTableRequest request, List accessDelegationMode, UUID idempotencyKey,
      RealmContext realmContext, SecurityContext securityContext) {
    return super.createTable(prefix, namespace, request, accessDelegationMode, idempotencyKey,
        realmContext, securityContext);
  }

  /**
   * Forwards all nine arguments, so the ETag and If-None-Match handling runs in the superclass
   * body.
   */
  public Response loadTable$$superforward(String prefix, String namespace, String table,
      List accessDelegationMode, String ifNoneMatch, String snapshots, String referencedBy,
      RealmContext realmContext, SecurityContext securityContext) {
    return super.loadTable(prefix, namespace, table, accessDelegationMode, ifNoneMatch, snapshots,
        referencedBy, realmContext, securityContext);
  }

  public Response registerTable$$superforward(String prefix, String namespace,
      RegisterTableRequest request, List accessDelegationMode, UUID idempotencyKey,
      RealmContext realmContext, SecurityContext securityContext) {
    return super.registerTable(prefix, namespace, request, accessDelegationMode, idempotencyKey,
        realmContext, securityContext);
  }

  /**
   * signRequest takes no idempotency key, so neither does its forward.
   */
  public Response signRequest$$superforward(String prefix, String namespace, String table,
      RemoteSignRequest request, RealmContext realmContext, SecurityContext securityContext) {
    return super.signRequest(prefix, namespace, table, request, realmContext, securityContext);
  }

  /**
   * Returns the superclass's 204 response unchanged.
   */
  public Response tableExists$$superforward(String prefix, String namespace, String table,
      RealmContext realmContext, SecurityContext securityContext) {
    return super.tableExists(prefix, namespace, table, realmContext, securityContext);
  }

  public Response updateProperties$$superforward(String prefix, String namespace,
      UpdateNamespacePropertiesRequest request, UUID idempotencyKey, RealmContext realmContext,
      SecurityContext securityContext) {
    return super.updateProperties(prefix, namespace, request, idempotencyKey, realmContext,
        securityContext);
  }

  public Response updateTable$$superforward(String prefix, String namespace, String table,
      CommitTableRequest request, UUID idempotencyKey, RealmContext realmContext,
      SecurityContext securityContext) {
    return super.updateTable(prefix, namespace, table, request, idempotencyKey, realmContext,
        securityContext);
  }

  public Response viewExists$$superforward(String prefix, String namespace, String view,
      RealmContext realmContext, SecurityContext securityContext) {
    return super.viewExists(prefix, namespace, view, realmContext, securityContext);
  }
}
