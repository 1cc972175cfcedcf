/*
 * Registers the MutableAttributeMap returned by ServiceProducers.eventAttributeMap() as a
 * request-scoped bean. It carries the qualifiers @Identifier("event-attribute-map") and @Any and
 * is exposed as Object, AbstractAttributeMap, AttributeMap and MutableAttributeMap. The
 * constructor resolves those types by name and builds the qualifier set once.
 * get(CreationalContext) hands out one lazily built client proxy, while create() builds the real
 * map by obtaining a ServiceProducers instance, calling eventAttributeMap() and destroying that
 * instance afterwards. Bean equality compares identifiers only.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.common.annotation.Identifier_ArcAnnotationLiteral;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.IllegalProductException;

import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.core.collection.MutableAttributeMap;
import org.apache.polaris.core.collection.ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy;

public class ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_Bean implements InjectableBean, Supplier
{
  private final Set types;
  private final Set qualifiers;
  private final Supplier declaringProviderSupplier;
  /**
   * Shared by all callers once set; volatile publishes a proxy built on one thread to all the
   * others.
   */
  private volatile ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy proxy;
  
  private ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy proxy()
  {
    ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy localProxy = proxy;
    if (localProxy == null) {
      proxy = (localProxy = new ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_ClientProxy("UrAoQLBXwVhSoNai0GK0a-qf5PA"));
    }
    return localProxy;
  }
  
  public ServiceProducers_ProducerMethod_eventAttributeMap_ARqV8dTNTrAJC8K2NHXWl13VZng_Bean(Supplier declaringProviderSupplier)
  {
    try
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      // Each type is loaded by name through the thread's context class loader with initialization
      // off, so no static initializer runs here. A missing class raises ClassNotFoundException,
      // which the catch below rethrows unchanged.
      this.types = Set.of(new Class[] { Object.class, Class.forName("org.apache.polaris.core.collection.AbstractAttributeMap", false, cl), Class.forName("org.apache.polaris.core.collection.AttributeMap", false, cl), Class.forName("org.apache.polaris.core.collection.MutableAttributeMap", false, cl) });
      // Injection points must carry this @Identifier value to match. @Any is included so that
      // lookups qualified with @Any also match.
      this.qualifiers = Set.of(new Identifier_ArcAnnotationLiteral("event-attribute-map"), Any.Literal.INSTANCE);
      this.declaringProviderSupplier = declaringProviderSupplier;
    }
    catch (Throwable thrown)
    {
      // Writing throw in front of rethrow marks the constructor as ending here, so the final
      // fields count as assigned on every normal path.
      throw rethrow(thrown);
    }
  }
  
  public MutableAttributeMap create(CreationalContext creationalContext)
  {
    try
    {
      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
      CreationalContextImpl ctx = new CreationalContextImpl((Contextual)this);
      Object declaringInstance = declaringProvider.get(ctx);
      // The product is whatever eventAttributeMap() returns. The cast relies on the supplier
      // yielding a ServiceProducers bean.
      MutableAttributeMap instance = ((ServiceProducers)declaringInstance).eventAttributeMap();
      // A request-scoped bean is reached through a proxy that needs a real target, so a null
      // product is refused with IllegalProductException.
      if (instance == null) {
        throw new IllegalProductException("Normal scoped producer method may not return null: org.apache.polaris.service.config.ServiceProducers.eventAttributeMap()");
      }
      ((InjectableBean)declaringProvider).destroy(declaringInstance, ctx);
      // The declaring instance is already destroyed; only the map it produced leaves this method.
      return instance;
    }
    catch (Exception e)
    {
      // Runtime exceptions propagate unchanged, and checked ones are wrapped in CreationException.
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
   * Under RequestScoped the container keeps one instance per active request context, so this
   * single proxy stands for a different map in each request.
   */
  public MutableAttributeMap get(CreationalContext creationalContext)
  {
    return (MutableAttributeMap)proxy();
  }
  
  public String getIdentifier()
  {
    return "UrAoQLBXwVhSoNai0GK0a-qf5PA";
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    return RequestScoped.class;
  }
  
  /**
   * Returns the set built in the constructor; lookups must match these qualifiers to resolve this
   * bean.
   */
  public Set getQualifiers()
  {
    return this.qualifiers;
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
    return MutableAttributeMap.class;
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
    // Any InjectableBean with the same identifier counts as equal, regardless of its class.
    InjectableBean other = (InjectableBean)obj;
    return "UrAoQLBXwVhSoNai0GK0a-qf5PA".equals(other.getIdentifier());
  }
  
  public int hashCode()
  {
    return -976867332;
  }
  
  public String toString()
  {
    return Beans.toString(this);
  }
  
  /**
   * Rethrows any Throwable unchanged. Because T is erased, the cast does nothing at run time, so
   * even a checked exception escapes without being declared. The RuntimeException return type
   * exists only to allow throw rethrow(...) at call sites and is never actually returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
