/*
 * Describes the application-scoped DefaultPolarisAuthorizerFactory bean to the Quarkus ArC
 * container. The constructor resolves the bean types by name and fixes the qualifiers. create
 * builds a real instance with the no-argument constructor, while get(CreationalContext) returns
 * one lazily built client proxy instead of that instance. The proxy finds the bean again by the
 * same identifier string that getIdentifier returns, so the two literals must stay identical.
 * Equality and hash code depend only on that identifier.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.smallrye.common.annotation.Identifier_ArcAnnotationLiteral;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
* @see  org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory
*/
public class DefaultPolarisAuthorizerFactory_Bean implements InjectableBean, Supplier {

    private final Set<Type> types;
    private final Set<Annotation> qualifiers;

    /**
     * Holds the cached client proxy. It is volatile so that a proxy written by one thread is seen
     * by others without locking.
     */
    private volatile DefaultPolarisAuthorizerFactory_ClientProxy proxy;

    /**
     * This lazy initialisation takes no lock, so two racing threads may each build a proxy and the
     * last write wins. Both proxies resolve their target through the container by the same
     * identifier, so either one is usable.
     */
    private DefaultPolarisAuthorizerFactory_ClientProxy proxy() {
        DefaultPolarisAuthorizerFactory_ClientProxy v = proxy;
        if (v == null) {
            v = new DefaultPolarisAuthorizerFactory_ClientProxy("REZT5aWzce2txjURXy5pLOlUKZ8");
            proxy = v;
        }
        return v;
    }

    public DefaultPolarisAuthorizerFactory_Bean() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Class.forName with initialize set to false loads each type without running its
            // static initialisers. A missing class is rethrown unchecked by the catch below.
            this.types = Set.of(Object.class, Class.forName("org.apache.polaris.core.auth.PolarisAuthorizerFactory", false, loader), Class.forName("org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory", false, loader));
            // Besides @Any, the only qualifier is Identifier with the value internal, so an
            // injection point must ask for that identifier to select this bean.
            this.qualifiers = Set.of(new Identifier_ArcAnnotationLiteral("internal"), Any.Literal.INSTANCE);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public DefaultPolarisAuthorizerFactory create(CreationalContext ctx) {
        try { 
            // Any failure here goes through the catch below: runtime exceptions propagate
            // unchanged, and checked ones are wrapped in CreationException.
            return new DefaultPolarisAuthorizerFactory();
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public DefaultPolarisAuthorizerFactory get(CreationalContext creationalContext) {
        // Every caller gets the same proxy. The real factory is fetched from the application
        // context only when a method is called on the proxy.
        return proxy();
    }

    @Override
    public String getIdentifier() {
        return "REZT5aWzce2txjURXy5pLOlUKZ8";
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return DefaultPolarisAuthorizerFactory.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof InjectableBean)) {
            return false;
        }
        // Any InjectableBean that reports the same identifier counts as equal, even if it is a
        // different class.
        return "REZT5aWzce2txjURXy5pLOlUKZ8".equals(((InjectableBean) obj).getIdentifier());
    }

    @Override
    public int hashCode() {
        // The constant hash stays consistent with equals, because equals depends only on the fixed
        // identifier.
        return 1797832690;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchecked
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        // The unchecked cast to E lets a checked Throwable escape without being declared or
        // wrapped. The declared RuntimeException return value is never produced; it only lets
        // callers write throw rethrow(...).
        throw (E)t;
    }

}
