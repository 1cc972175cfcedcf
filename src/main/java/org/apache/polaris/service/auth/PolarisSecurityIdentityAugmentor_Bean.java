/*
 * Describes the application-scoped PolarisSecurityIdentityAugmentor bean to the ArC container,
 * listing SecurityIdentityAugmentor among its types. The two suppliers passed to the constructor
 * yield reference providers for the augmentor's constructor arguments. create resolves them in
 * order, first the authenticator and then the OIDC identity preparer, each under a child of the
 * given creational context, and then calls the augmentor's constructor. get(CreationalContext)
 * returns a single lazily built client proxy, and equality rests on the identifier string.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
* @see  org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor
*/
public class PolarisSecurityIdentityAugmentor_Bean implements InjectableBean, Supplier {

    /**
     * getQualifiers is not overridden in this class, so the interface's default qualifiers apply.
     */
    private final Set<Type> types;

    /**
     * Holds the cached proxy; volatile so that one thread's write becomes visible to the others.
     */
    private volatile PolarisSecurityIdentityAugmentor_ClientProxy proxy;

    /**
     * Two threads racing here may each build a proxy and the last one is kept. Both look up the
     * bean by the same identifier, so either is usable.
     */
    private PolarisSecurityIdentityAugmentor_ClientProxy proxy() {
        PolarisSecurityIdentityAugmentor_ClientProxy v = proxy;
        if (v == null) {
            v = new PolarisSecurityIdentityAugmentor_ClientProxy("4_koxnXMPrgZKRwtHrq-fW4XkYY");
            proxy = v;
        }
        return v;
    }

    /**
     * The suppliers are stored as they are. The providers are fetched only inside create, once
     * each time an instance is built.
     */
    private final Supplier<InjectableReferenceProvider<Object>> injectProviderSupplier1;

    private final Supplier<InjectableReferenceProvider<Object>> injectProviderSupplier2;

    public PolarisSecurityIdentityAugmentor_Bean(Supplier<InjectableReferenceProvider<Object>> injectProviderSupplier1,Supplier<InjectableReferenceProvider<Object>> injectProviderSupplier2) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            this.types = Set.of(Class.forName("io.quarkus.security.identity.SecurityIdentityAugmentor", false, loader),Object.class,Class.forName("org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor", false, loader));
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public PolarisSecurityIdentityAugmentor create(CreationalContext ctx) {
        try { 
            InjectableReferenceProvider<Object> authenticatorProvider = injectProviderSupplier1.get();
            // The child context ties the dependency's creational state to ctx, so dependent
            // objects made for this augmentor can be released together with it.
            Object authenticator = authenticatorProvider.get(CreationalContextImpl.child(authenticatorProvider, ctx));
            InjectableReferenceProvider<Object> oidcIdentityPreparerProvider = injectProviderSupplier2.get();
            Object oidcIdentityPreparer = oidcIdentityPreparerProvider.get(CreationalContextImpl.child(oidcIdentityPreparerProvider, ctx));
            // The casts assume the providers deliver an Authenticator and an OidcIdentityPreparer,
            // and the arguments must follow the constructor's order. A ClassCastException is a
            // RuntimeException, so it propagates unwrapped.
            return new PolarisSecurityIdentityAugmentor((org.apache.polaris.service.auth.Authenticator) authenticator,(org.apache.polaris.service.auth.external.OidcIdentityPreparer) oidcIdentityPreparer);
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
    public PolarisSecurityIdentityAugmentor get(CreationalContext creationalContext) {
        // Returns the shared proxy. The augmentor itself is created when the application context
        // is first asked for it through a proxy call.
        return proxy();
    }

    @Override
    public String getIdentifier() {
        return "4_koxnXMPrgZKRwtHrq-fW4XkYY";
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
        return PolarisSecurityIdentityAugmentor.class;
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
        // Any InjectableBean that reports the same identifier is treated as equal, whatever its
        // class.
        return "4_koxnXMPrgZKRwtHrq-fW4XkYY".equals(((InjectableBean) obj).getIdentifier());
    }

    @Override
    public int hashCode() {
        // The fixed hash agrees with equals, which depends only on the constant identifier.
        return 243902909;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchecked
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        // The cast to E lets checked throwables pass undeclared; the RuntimeException return type
        // exists only so callers can write throw rethrow(...).
        throw (E)t;
    }

}
