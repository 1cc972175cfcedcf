/*
 * Gives the interceptor step for loadTable as a BiFunction. It takes the bean instance and an
 * InvocationContext, reads the context's current parameter array, and calls
 * loadTable$$superforward with the nine values cast in order.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$12 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    // Reading the parameters from the context means any values an interceptor set through
    // setParameters are the ones passed on.
    Object[] args = ctx.getParameters();
    return ((IcebergRestCatalogApi_Subclass) instance)
        .loadTable$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (java.lang.String) args[2],
            (java.util.List) args[3],
            (java.lang.String) args[4],
            (java.lang.String) args[5],
            (java.lang.String) args[6],
            (org.apache.polaris.core.context.RealmContext) args[7],
            (jakarta.ws.rs.core.SecurityContext) args[8]);
  }

  public IcebergRestCatalogApi_Subclass$12() {}
}
