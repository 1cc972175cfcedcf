/*
 * Gives the interceptor step for signRequest as a BiFunction. It reads six parameters from the
 * InvocationContext and passes them to signRequest$$superforward, with slot 3 cast to
 * RemoteSignRequest.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$22 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    Object[] args = ctx.getParameters();
    // The result of signRequest$$superforward is returned unchanged as apply's Object result.
    return ((IcebergRestCatalogApi_Subclass) instance)
        .signRequest$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (java.lang.String) args[2],
            (org.apache.iceberg.rest.requests.RemoteSignRequest) args[3],
            (org.apache.polaris.core.context.RealmContext) args[4],
            (jakarta.ws.rs.core.SecurityContext) args[5]);
  }

  public IcebergRestCatalogApi_Subclass$22() {}
}
