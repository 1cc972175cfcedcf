/*
 * Passes a generic endpoint call on to registerTable, casting the instance and the seven parameter
 * slots in order. Slot 2 carries the RegisterTableRequest body and slot 4 a UUID.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.ws.rs.core.SecurityContext;

import org.apache.polaris.core.context.RealmContext;
import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;

public class IcebergRestCatalogApi$quarkusrestinvoker$registerTable_d75ca29839bad27d675242c1cc43924ff6d487d8
    implements EndpointInvoker {
  @Override
  public Object invoke(Object instance, Object[] parameters) {
    IcebergRestCatalogApi target = (IcebergRestCatalogApi) instance;

    // Mixing up slots of different types fails here with ClassCastException, not inside
    // registerTable.
    return target
        .registerTable(
            (java.lang.String) parameters[0],
            (java.lang.String) parameters[1],
            (org.apache.iceberg.rest.requests.RegisterTableRequest) parameters[2],
            (java.util.List) parameters[3],
            (java.util.UUID) parameters[4],
            (RealmContext) parameters[5],
            (SecurityContext) parameters[6]);
  }
}
