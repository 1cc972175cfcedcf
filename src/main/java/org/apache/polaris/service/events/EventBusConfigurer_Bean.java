/*
 * Builds and tears down the application-scoped EventBusConfigurer bean. create() instantiates
 * EventBusConfigurer and fills its eventBus field from the EventBus provider, using a creational
 * context that is a child of the one passed in. destroy() unregisters the event codec on the real
 * instance, then releases that context, and logs any failure instead of throwing it. Callers reach
 * the bean through one lazily built EventBusConfigurer_ClientProxy keyed by the bean identifier.
 */
package org.apache.polaris.service.events;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.UncaughtExceptions;
import io.vertx.core.eventbus.EventBus;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class EventBusConfigurer_Bean implements InjectableBean, Supplier
{
  private final Set types;
  private volatile EventBusConfigurer_ClientProxy proxy;
  private final Supplier injectProviderSupplier;
  
  /**
   * Builds the proxy on first request. The proxy looks this bean up again in the container by the
   * identifier passed to it.
   */
  private EventBusConfigurer_ClientProxy proxy()
  {
    EventBusConfigurer_ClientProxy localProxy = proxy;
    if (localProxy == null) {
      proxy = (localProxy = new EventBusConfigurer_ClientProxy("gCPrIwJVshpA2qZIdKH4eO6Y-TQ"));
    }
    return localProxy;
  }
  
  public EventBusConfigurer_Bean(Supplier injectProviderSupplier)
  {
    try
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      // Only Object and EventBusConfigurer are exposed; the class is looked up by name without
      // running its initializer.
      this.types = Set.of(new Class[] { Object.class, Class.forName("org.apache.polaris.service.events.EventBusConfigurer", false, cl) });
      this.injectProviderSupplier = injectProviderSupplier;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public EventBusConfigurer create(CreationalContext creationalContext)
  {
    try
    {
      // Field injection happens after construction, and the instance is not returned until
      // eventBus is set.
      EventBusConfigurer instance = new EventBusConfigurer();
      try
      {
        InjectableReferenceProvider<EventBus> provider = (InjectableReferenceProvider)this.injectProviderSupplier.get();
        // A child context lets any dependent objects created while resolving the EventBus be
        // released together with the context passed to create().
        CreationalContextImpl mappedCtx = CreationalContextImpl.child(provider, creationalContext);
        instance.eventBus = ((EventBus)provider.get(mappedCtx));
      }
      catch (RuntimeException e)
      {
        // Any runtime failure during injection is rewrapped with a message naming the injection
        // point, and the original is kept as the cause.
        throw new RuntimeException("Error injecting io.vertx.core.eventbus.EventBus org.apache.polaris.service.events.EventBusConfigurer.eventBus", e);
      }
      return instance;
    }
    catch (Exception e)
    {
      if ((e instanceof RuntimeException)) {
        throw ((RuntimeException)e);
      }
      throw new CreationException(e);
    }
  }
  
  public void destroy(EventBusConfigurer instance, CreationalContext creationalContext)
  {
    // unwrap makes sure the codec is unregistered on the underlying instance rather than forwarded
    // through a proxy. The creational context is released only afterwards.
    try
    {
      ((EventBusConfigurer)ClientProxy.unwrap(instance)).unregisterEventCodec();
      creationalContext.release();
    }
    catch (Throwable e)
    {
      // Failures are logged and never propagated. The full stack trace is logged only when debug
      // is enabled; otherwise just the exception text is appended to the message.
      Logger logger = UncaughtExceptions.LOGGER;
      if (logger.isDebugEnabled()) {
        logger.error("Error occurred while destroying instance of CLASS bean [types=[java.lang.Object, org.apache.polaris.service.events.EventBusConfigurer], qualifiers=[@Any, @Default], target=org.apache.polaris.service.events.EventBusConfigurer]", e);
      } else {
        logger.error("Error occurred while destroying instance of CLASS bean [types=[java.lang.Object, org.apache.polaris.service.events.EventBusConfigurer], qualifiers=[@Any, @Default], target=org.apache.polaris.service.events.EventBusConfigurer]" + ": " + e);
      }
    }
  }
  
  public void destroy(Object instance, CreationalContext creationalContext)
  {
    // Untyped entry point; an argument that is not an EventBusConfigurer fails here with
    // ClassCastException.
    destroy((EventBusConfigurer)instance, creationalContext);
  }
  
  public Object get()
  {
    return this;
  }
  
  public EventBusConfigurer get(CreationalContext creationalContext)
  {
    // Returns the shared proxy. The real instance is fetched from the application-scoped context
    // each time a proxied method runs.
    return (EventBusConfigurer)proxy();
  }
  
  public String getIdentifier()
  {
    return "gCPrIwJVshpA2qZIdKH4eO6Y-TQ";
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    return ApplicationScoped.class;
  }
  
  public Class getBeanClass()
  {
    return EventBusConfigurer.class;
  }
  
  public boolean isSuppressed()
  {
    return false;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof InjectableBean)) {
      return false;
    }
    InjectableBean other = (InjectableBean)obj;
    return "gCPrIwJVshpA2qZIdKH4eO6Y-TQ".equals(other.getIdentifier());
  }
  
  public int hashCode()
  {
    return 1130999582;
  }
  
  public String toString()
  {
    return Beans.toString(this);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
