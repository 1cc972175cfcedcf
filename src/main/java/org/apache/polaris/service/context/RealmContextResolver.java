package org.apache.polaris.service.context;

import java.util.function.Function;
import org.apache.polaris.core.context.RealmContext;

/** Finds the realm of a request. */
public interface RealmContextResolver {

  /**
   * @param headers the request's headers by name
   * @throws UnresolvableRealmContextException when the request names no realm that is served
   */
  RealmContext resolveRealmContext(Function<String, String> headers);
}
