/*
 * Forwards the Clock methods it overrides to the application-scoped clock bean. The constructor
 * looks up the bean by id and a context for its scope once, and each call gets the current
 * instance through arc$delegate.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

/**
 * Client proxy for the application-scoped Clock that ServiceProducers.clock() produces. Every call
 * is forwarded to the instance that the application context holds.
 */
public class ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy extends Clock implements ClientProxy {
  private final InjectableBean bean;
  private final InjectableContext context;

  public ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy(String beanId) {
    ArcContainer container = Arc.requireContainer();
    this.bean = container.bean(beanId);
    // Takes the first context registered for the bean's scope.
    this.context = (InjectableContext) container.getContexts(this.bean.getScope()).get(0);
  }

  private Clock arc$delegate() {
    // The delegate is fetched again on each call and never stored in a field.
    return (Clock) ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
  }

  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  public InjectableBean arc_bean() {
    return this.bean;
  }

  public ZoneId getZone() {
    return arc$delegate().getZone();
  }

  public Clock withZone(ZoneId zone) {
    // Returns the delegate's new clock, not a proxy, so calls on it do not go through the
    // container.
    return arc$delegate().withZone(zone);
  }

  public Instant instant() {
    return arc$delegate().instant();
  }

  public long millis() {
    return arc$delegate().millis();
  }

  public String toString() {
    return arc$delegate().toString();
  }
}
