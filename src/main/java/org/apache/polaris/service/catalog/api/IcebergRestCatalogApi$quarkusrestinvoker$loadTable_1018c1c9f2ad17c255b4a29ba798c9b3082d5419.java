/*
 * Passes a generic endpoint call on to loadTable with nine positional arguments. Slots 0 to 2 and
 * 4 to 6 are strings, slot 3 is a raw List, and the last two slots are the realm and security
 * contexts.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.ws.rs.core.SecurityContext;

import org.apache.polaris.core.context.RealmContext;
import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;

public class IcebergRestCatalogApi$quarkusrestinvoker$loadTable_1018c1c9f2ad17c255b4a29ba798c9b3082d5419
    implements EndpointInvoker {
  @Override
  public Object invoke(Object instance, Object[] parameters) {
    IcebergRestCatalogApi target = (IcebergRestCatalogApi) instance;

    // If the array has fewer than nine slots, this throws ArrayIndexOutOfBoundsException before
    // loadTable runs.
    return target
        .loadTable(
            (java.lang.String) parameters[0],
            (java.lang.String) parameters[1],
            (java.lang.String) parameters[2],
            (java.util.List) parameters[3],
            (java.lang.String) parameters[4],
            (java.lang.String) parameters[5],
            (java.lang.String) parameters[6],
            (RealmContext) parameters[7],
            (SecurityContext) parameters[8]);
  }
}
