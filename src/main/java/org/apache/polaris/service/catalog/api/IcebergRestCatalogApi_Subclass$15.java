/*
 * Gives the interceptor step for registerTable as a BiFunction. It reads the seven parameters from
 * the InvocationContext and passes them, cast in order, to registerTable$$superforward on the
 * instance.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$15 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    Object[] args = ctx.getParameters();
    // The instance must be an IcebergRestCatalogApi_Subclass, or the cast throws
    // ClassCastException.
    return ((IcebergRestCatalogApi_Subclass) instance)
        .registerTable$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (org.apache.iceberg.rest.requests.RegisterTableRequest) args[2],
            (java.util.List) args[3],
            (java.util.UUID) args[4],
            (org.apache.polaris.core.context.RealmContext) args[5],
            (jakarta.ws.rs.core.SecurityContext) args[6]);
  }

  public IcebergRestCatalogApi_Subclass$15() {}
}
