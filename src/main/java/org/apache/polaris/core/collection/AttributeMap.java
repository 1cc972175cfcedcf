package org.apache.polaris.core.collection;

import java.util.Map;
import java.util.Optional;

/** Read access to a set of named attributes. */
public interface AttributeMap {
  Optional<Object> get(String name);

  Map<String, Object> asMap();
}
