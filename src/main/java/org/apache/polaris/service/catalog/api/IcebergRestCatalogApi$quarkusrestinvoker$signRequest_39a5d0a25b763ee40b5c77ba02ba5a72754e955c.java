/*
 * Passes a generic endpoint call on to signRequest. The first three slots are strings, slot 3 is
 * the RemoteSignRequest, and slots 4 and 5 are the realm and security contexts.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.ws.rs.core.SecurityContext;

import org.apache.polaris.core.context.RealmContext;
import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;

public class IcebergRestCatalogApi$quarkusrestinvoker$signRequest_39a5d0a25b763ee40b5c77ba02ba5a72754e955c
    implements EndpointInvoker {
  @Override
  public Object invoke(Object instance, Object[] parameters) {
    IcebergRestCatalogApi target = (IcebergRestCatalogApi) instance;

    // Whatever signRequest returns is handed back as a plain Object.
    return target
        .signRequest(
            (java.lang.String) parameters[0],
            (java.lang.String) parameters[1],
            (java.lang.String) parameters[2],
            (org.apache.iceberg.rest.requests.RemoteSignRequest) parameters[3],
            (RealmContext) parameters[4],
            (SecurityContext) parameters[5]);
  }
}
