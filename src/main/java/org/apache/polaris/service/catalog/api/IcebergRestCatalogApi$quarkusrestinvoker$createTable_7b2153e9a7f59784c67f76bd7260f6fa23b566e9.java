/*
 * Passes a generic endpoint call on to createTable. The instance is cast to IcebergRestCatalogApi,
 * and each slot of the parameters array is cast to its argument type in order, so slots 0 through
 * 6 must follow that method's parameter order.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.ws.rs.core.SecurityContext;

import org.apache.polaris.core.context.RealmContext;
import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;

public class IcebergRestCatalogApi$quarkusrestinvoker$createTable_7b2153e9a7f59784c67f76bd7260f6fa23b566e9
    implements EndpointInvoker {
  @Override
  public Object invoke(Object instance, Object[] parameters) {
    IcebergRestCatalogApi target = (IcebergRestCatalogApi) instance;

    // A slot of the wrong type throws ClassCastException, and a null slot is passed on as null.
    return target
        .createTable(
            (java.lang.String) parameters[0],
            (java.lang.String) parameters[1],
            (org.apache.iceberg.rest.requests.CreateTableRequest) parameters[2],
            (java.util.List) parameters[3],
            (java.util.UUID) parameters[4],
            (RealmContext) parameters[5],
            (SecurityContext) parameters[6]);
  }
}
