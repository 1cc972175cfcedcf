/*
 * Describes the application-scoped PrincipalAttributeAugmentor bean to the ArC container, with
 * SecurityIdentityAugmentor among its types. It has no dependencies: create calls the no-argument
 * constructor, and get(CreationalContext) hands out one lazily built client proxy. The proxy
 * locates the bean by the identifier string, and equals and hashCode depend only on that string.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
* @see  org.apache.polaris.service.auth.PrincipalAttributeAugmentor
*/
public class PrincipalAttributeAugmentor_Bean implements InjectableBean, Supplier {

    private final Set<Type> types;

    /**
     * Holds the cached proxy; volatile for visibility across threads, since proxy() takes no lock.
     */
    private volatile PrincipalAttributeAugmentor_ClientProxy proxy;

    /**
     * A race may build more than one proxy, and the last write is kept. Each one resolves the same
     * bean by identifier.
     */
    private PrincipalAttributeAugmentor_ClientProxy proxy() {
        PrincipalAttributeAugmentor_ClientProxy v = proxy;
        if (v == null) {
            v = new PrincipalAttributeAugmentor_ClientProxy("wFZHp5LKjSS1VnXq8qGXqFp6WTY");
            proxy = v;
        }
        return v;
    }

    public PrincipalAttributeAugmentor_Bean() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The types are loaded without initialisation through the context class loader. Any
            // failure is rethrown unchecked by the catch below.
            this.types = Set.of(Class.forName("io.quarkus.security.identity.SecurityIdentityAugmentor", false, loader), Object.class, Class.forName("org.apache.polaris.service.auth.PrincipalAttributeAugmentor", false, loader));
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public PrincipalAttributeAugmentor create(CreationalContext ctx) {
        try { 
            // Checked exceptions are wrapped in CreationException; runtime exceptions pass through
            // unchanged.
            return new PrincipalAttributeAugmentor();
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
    public PrincipalAttributeAugmentor get(CreationalContext creationalContext) {
        // Callers receive the proxy, not the augmentor. The real object comes from the application
        // context on the first proxied call.
        return proxy();
    }

    @Override
    public String getIdentifier() {
        return "wFZHp5LKjSS1VnXq8qGXqFp6WTY";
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
    public Class<?> getBeanClass() {
        return PrincipalAttributeAugmentor.class;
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
        // Equality matches any InjectableBean that carries the same identifier.
        return "wFZHp5LKjSS1VnXq8qGXqFp6WTY".equals(((InjectableBean) obj).getIdentifier());
    }

    @Override
    public int hashCode() {
        // The constant hash is consistent with the identifier-only equals.
        return 1379252158;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchecked
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        // The unchecked cast lets a checked throwable escape undeclared; the return value is never
        // produced.
        throw (E)t;
    }

}
