/*
 * Gives the interceptor step for viewExists as a BiFunction. It reads five parameters from the
 * InvocationContext and passes them, cast in order, to viewExists$$superforward on the instance.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$26 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    // Slots 0 to 2 must be strings, and slots 3 and 4 must be the realm and security contexts.
    Object[] args = ctx.getParameters();
    return ((IcebergRestCatalogApi_Subclass) instance)
        .viewExists$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (java.lang.String) args[2],
            (org.apache.polaris.core.context.RealmContext) args[3],
            (jakarta.ws.rs.core.SecurityContext) args[4]);
  }

  public IcebergRestCatalogApi_Subclass$26() {}
}
