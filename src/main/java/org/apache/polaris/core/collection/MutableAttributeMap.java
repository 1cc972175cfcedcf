package org.apache.polaris.core.collection;

/** An attribute map that can be written, such as the attributes of the current request. */
public class MutableAttributeMap extends AbstractAttributeMap {
  public MutableAttributeMap put(String name, Object value) {
    attributes.put(name, value);
    return this;
  }
}
