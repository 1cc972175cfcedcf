/*
 * Delivers the StartupEvent to EventBusConfigurer.registerEventCodec. notify() looks up the active
 * application context and either reuses the bean instance it already holds or creates one through
 * it, then calls registerEventCodec with the event. The bean comes from declaringProviderSupplier
 * and is linked to EventBusConfigurer_Bean by the shared identifier.
 */
package org.apache.polaris.service.events;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.StartupEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class EventBusConfigurer_Observer_registerEventCodec_pkdqlWJh6gmvouNiZwz0slM1Jeg implements InjectableObserverMethod<Object>
{
  private final Type observedType;
  private final Supplier declaringProviderSupplier;
  
  public EventBusConfigurer_Observer_registerEventCodec_pkdqlWJh6gmvouNiZwz0slM1Jeg(Supplier declaringProviderSupplier)
  {
    try
    {
      this.declaringProviderSupplier = declaringProviderSupplier;
      // Resolved by name through the thread's context class loader, with initialization off.
      this.observedType = Class.forName("io.quarkus.runtime.StartupEvent", false, Thread.currentThread().getContextClassLoader());
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public Type getObservedType()
  {
    return this.observedType;
  }
  
  public Class getBeanClass()
  {
    return EventBusConfigurer.class;
  }
  
  public String getDeclaringBeanIdentifier()
  {
    return "gCPrIwJVshpA2qZIdKH4eO6Y-TQ";
  }
  
  public String toString()
  {
    return "Observer [method=org.apache.polaris.service.events.EventBusConfigurer#registerEventCodec(io.quarkus.runtime.StartupEvent)]";
  }
  
  public void notify(EventContext eventContext)
  {
    Contextual<Object> declaringContextual = (Contextual)this.declaringProviderSupplier.get();
    Context context = Arc.requireContainer().getActiveContext(ApplicationScoped.class);
    // With no active application context, the event is dropped silently and the codec is not
    // registered.
    if (context == null) {
      return;
    }
    // The one-argument get returns only an existing instance. On null, the two-argument get
    // creates and stores one using a fresh creational context.
    Object declaringInstance = context.get(declaringContextual);
    if (declaringInstance == null) {
      declaringInstance = context.get(declaringContextual, new CreationalContextImpl(declaringContextual));
    }
    // The event is cast to StartupEvent without a check, relying on the observed type set in the
    // constructor.
    Object event = eventContext.getEvent();
    ((EventBusConfigurer)declaringInstance).registerEventCodec((StartupEvent)event);
  }
  
  /**
   * Rethrows the original Throwable unchanged, so a checked exception from the constructor escapes
   * without being declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
