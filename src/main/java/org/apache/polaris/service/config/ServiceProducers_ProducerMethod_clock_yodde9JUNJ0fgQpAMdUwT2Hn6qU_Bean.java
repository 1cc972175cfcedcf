/*
 * Exposes the Clock returned by ServiceProducers.clock() as an application-scoped bean under the
 * types Object, Clock and InstantSource. Injection points receive the client proxy from
 * get(CreationalContext), which is built lazily and then shared. create() is the separate path
 * that actually produces a Clock: it obtains a ServiceProducers instance, calls clock() on it and
 * then destroys that declaring instance. Equality and hashing rest on the fixed identifier, not on
 * object identity.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.generator.ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.IllegalProductException;

import java.time.Clock;
import java.time.InstantSource;
import java.util.Set;
import java.util.function.Supplier;

public class ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_Bean implements InjectableBean, Supplier
{
  private final Set types;
  private final Supplier declaringProviderSupplier;
  /**
   * Filled lazily by proxy(); volatile so that a proxy written by one thread is fully visible to
   * the others.
   */
  private volatile ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy proxy;
  
  private ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy proxy()
  {
    // Reading the field once into a local avoids a second volatile read. Two threads that both see
    // null each build a proxy, and the later assignment wins.
    ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy localProxy = proxy;
    if (localProxy == null) {
      proxy = (localProxy = new ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_ClientProxy("MZlGn4xGkMi6Qnxpy_vx6yb2IM0"));
    }
    return localProxy;
  }
  
  public ServiceProducers_ProducerMethod_clock_yodde9JUNJ0fgQpAMdUwT2Hn6qU_Bean(Supplier declaringProviderSupplier)
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    this.types = Set.of(new Class[] { Object.class, Clock.class, InstantSource.class });
    this.declaringProviderSupplier = declaringProviderSupplier;
  }
  
  public Clock create(CreationalContext creationalContext)
  {
    try
    {
      // A declaring ServiceProducers instance is fetched through the supplier on each create()
      // call, with a creational context tied to this bean.
      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
      CreationalContextImpl ctx = new CreationalContextImpl((Contextual)this);
      Object declaringInstance = declaringProvider.get(ctx);
      Clock instance = ((ServiceProducers)declaringInstance).clock();
      // An application-scoped product needs a real object behind its proxy, so a null from clock()
      // becomes IllegalProductException instead of being stored.
      if (instance == null) {
        throw new IllegalProductException("Normal scoped producer method may not return null: org.apache.polaris.service.config.ServiceProducers.clock()");
      }
      ((InjectableBean)declaringProvider).destroy(declaringInstance, ctx);
      // The declaring instance has already been destroyed at this point; only the Clock it
      // produced is handed back.
      return instance;
    }
    catch (Exception e)
    {
      // Unchecked exceptions pass through untouched, and any checked exception is wrapped in
      // CreationException, so callers only ever see unchecked failures.
      if ((e instanceof RuntimeException)) {
        throw ((RuntimeException)e);
      }
      throw new CreationException(e);
    }
  }
  
  public Object get()
  {
    return this;
  }
  
  /**
   * Callers get the shared client proxy, not a Clock from create(); this method never calls
   * create() itself.
   */
  public Clock get(CreationalContext creationalContext)
  {
    return (Clock)proxy();
  }
  
  public String getIdentifier()
  {
    return "MZlGn4xGkMi6Qnxpy_vx6yb2IM0";
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    return ApplicationScoped.class;
  }
  
  public InjectableBean getDeclaringBean()
  {
    return (InjectableBean)this.declaringProviderSupplier.get();
  }
  
  public Class getBeanClass()
  {
    return ServiceProducers.class;
  }
  
  public Class getImplementationClass()
  {
    return Clock.class;
  }
  
  public InjectableBean.Kind getKind()
  {
    return InjectableBean.Kind.PRODUCER_METHOD;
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
    // Equality holds for any InjectableBean, whatever its class, that reports the same identifier
    // string.
    InjectableBean other = (InjectableBean)obj;
    return "MZlGn4xGkMi6Qnxpy_vx6yb2IM0".equals(other.getIdentifier());
  }
  
  public int hashCode()
  {
    // A constant hash keeps every instance of this class consistent with the identifier-based
    // equals.
    return 1527148208;
  }
  
  public String toString()
  {
    return Beans.toString(this);
  }
}
