/*
 * Stands in for EventBusConfigurer wherever it is injected. Each call is forwarded to the instance
 * held by the application-scoped context for the bean found under the given identifier, so that
 * instance is resolved on use rather than when the proxy is built.
 */
package org.apache.polaris.service.events;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.StartupEvent;

public class EventBusConfigurer_ClientProxy extends EventBusConfigurer implements ClientProxy
{
  private final InjectableBean bean;
  private final InjectableContext context;
  
  public EventBusConfigurer_ClientProxy(String beanId)
  {
    ArcContainer container = Arc.requireContainer();
    InjectableBean localBean = container.bean(beanId);
    this.bean = localBean;
    // Takes the first context registered for the bean's scope, which assumes that at least one
    // exists.
    this.context = ((InjectableContext)container.getContexts(localBean.getScope()).get(0));
  }
  
  private EventBusConfigurer delegate()
  {
    return (EventBusConfigurer)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
  }
  
  public Object arc_contextualInstance()
  {
    return delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return this.bean;
  }
  
  public String toString()
  {
    // bean is final but still null while the superclass constructor runs, so calls made during
    // that time fall back to the superclass method instead of delegating.
    if (this.bean == null) {
      return super.toString();
    }
    return delegate().toString();
  }
  
  public void registerEventCodec(StartupEvent event)
  {
    if (this.bean == null)
    {
      super.registerEventCodec(event);
      return;
    }
    delegate().registerEventCodec(event);
  }
  
  public void unregisterEventCodec()
  {
    if (this.bean == null)
    {
      super.unregisterEventCodec();
      return;
    }
    delegate().unregisterEventCodec();
  }
}
