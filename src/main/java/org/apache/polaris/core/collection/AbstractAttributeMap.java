/*
 * Keeps attributes in a concurrent map that subclasses write to, and reads them either as
 * Optionals or as an unmodifiable copy.
 */
package org.apache.polaris.core.collection;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/** An attribute map kept in a concurrent map. */
public abstract class AbstractAttributeMap implements AttributeMap {
  protected final Map<String, Object> attributes = new ConcurrentHashMap<>();

  @Override
  public Optional<Object> get(String name) {
    return Optional.ofNullable(attributes.get(name));
  }

  @Override
  public Map<String, Object> asMap() {
    // Writes made after the copy is taken do not show in it.
    return Map.copyOf(attributes);
  }
}
