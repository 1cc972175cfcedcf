/*
 * Forwards the MutableAttributeMap calls to the request-scoped map of the request that is active
 * when each call is made. The constructor looks up the bean and a context for its scope once, and
 * arc$delegate then gets the current instance on every call.
 */
package org.apache.polaris.core.collection;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Map;
import java.util.Optional;

/**
 * Client proxy for the request-scoped MutableAttributeMap that ServiceProducers.eventAttributeMap()
 * produces. Every call is forwarded to the map of the request that is active at call time.
 */
public class ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy extends MutableAttributeMap implements ClientProxy {
  private final InjectableBean bean;
  private final InjectableContext context;

  public ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy(String beanId) {
    ArcContainer container = Arc.requireContainer();
    this.bean = container.bean(beanId);
    this.context = (InjectableContext) container.getContexts(this.bean.getScope()).get(0);
  }

  private MutableAttributeMap arc$delegate() {
    // Because it is fetched per call, one proxy can serve many requests, each reaching its own
    // map.
    return (MutableAttributeMap) ClientProxies.getSingleContextDelegate(this.context, this.bean);
  }

  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  public InjectableBean arc_bean() {
    return this.bean;
  }

  public String toString() {
    // bean is only null before the constructor assigns it, and then the proxy's own inherited map
    // answers.
    return this.bean == null ? super.toString() : arc$delegate().toString();
  }

  public MutableAttributeMap put(String name, Object value) {
    // Returns the delegate, not this proxy, so chained puts go straight to the request's map.
    return this.bean == null ? super.put(name, value) : arc$delegate().put(name, value);
  }

  public Optional<Object> get(String name) {
    return this.bean == null ? super.get(name) : arc$delegate().get(name);
  }

  public Map<String, Object> asMap() {
    return this.bean == null ? super.asMap() : arc$delegate().asMap();
  }
}
