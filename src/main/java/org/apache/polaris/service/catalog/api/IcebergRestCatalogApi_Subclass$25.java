/*
 * Gives the interceptor step for updateTable as a BiFunction. It casts the seven current
 * InvocationContext parameters, with a CommitTableRequest in slot 3 and a UUID in slot 4, and
 * calls updateTable$$superforward.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$25 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    // This uses the context's current array, so parameters replaced earlier in the interceptor
    // chain reach updateTable.
    Object[] args = ctx.getParameters();
    return ((IcebergRestCatalogApi_Subclass) instance)
        .updateTable$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (java.lang.String) args[2],
            (org.apache.polaris.service.types.CommitTableRequest) args[3],
            (java.util.UUID) args[4],
            (org.apache.polaris.core.context.RealmContext) args[5],
            (jakarta.ws.rs.core.SecurityContext) args[6]);
  }

  public IcebergRestCatalogApi_Subclass$25() {}
}
