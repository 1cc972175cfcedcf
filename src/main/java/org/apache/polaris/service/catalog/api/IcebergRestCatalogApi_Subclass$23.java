/*
 * Gives the interceptor step for tableExists as a BiFunction. It casts the five current context
 * parameters, three strings followed by the realm and security contexts, and calls
 * tableExists$$superforward.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$23 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    // The parameter array is read on each call, so a fresh context gives fresh values.
    Object[] args = ctx.getParameters();
    return ((IcebergRestCatalogApi_Subclass) instance)
        .tableExists$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (java.lang.String) args[2],
            (org.apache.polaris.core.context.RealmContext) args[3],
            (jakarta.ws.rs.core.SecurityContext) args[4]);
  }

  public IcebergRestCatalogApi_Subclass$23() {}
}
