/*
 * Gives the interceptor step for updateProperties as a BiFunction. It casts six context
 * parameters, including an UpdateNamespacePropertiesRequest in slot 2 and a UUID in slot 3, and
 * calls updateProperties$$superforward.
 */
package org.apache.polaris.service.catalog.api;

import jakarta.interceptor.InvocationContext;

import java.util.function.BiFunction;

final class IcebergRestCatalogApi_Subclass$24 implements BiFunction {

  @Override
  public Object apply(Object instance, Object invocation) {
    InvocationContext ctx = (InvocationContext) invocation;

    Object[] args = ctx.getParameters();
    // The order of the casts here must match the updateProperties$$superforward signature, or a
    // cast fails at runtime.
    return ((IcebergRestCatalogApi_Subclass) instance)
        .updateProperties$$superforward(
            (java.lang.String) args[0],
            (java.lang.String) args[1],
            (org.apache.iceberg.rest.requests.UpdateNamespacePropertiesRequest) args[2],
            (java.util.UUID) args[3],
            (org.apache.polaris.core.context.RealmContext) args[4],
            (jakarta.ws.rs.core.SecurityContext) args[5]);
  }

  public IcebergRestCatalogApi_Subclass$24() {}
}
