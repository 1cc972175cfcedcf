/*
 * Describes the application-scoped S3CredentialVendingMechanisms bean to ArC. create builds it
 * from two providers that the constructor prepares once. One provider supplies an Instance of
 * S3CredentialVendingMechanism qualified with @Any, and the other supplies the BeanManager. create
 * reads them in that order, each under a child creational context, and passes both values to the
 * constructor. get(context) returns a lazily made client proxy, so the real object is built on
 * first use through the application context, or at startup through the matching synthetic
 * observer.
 */
package org.apache.polaris.service.storage;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.spi.BeanManager;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class S3CredentialVendingMechanisms_Bean implements InjectableBean,Supplier {
	private final Set types;
	private volatile S3CredentialVendingMechanisms_ClientProxy proxy;
	private final Supplier injectProviderSupplier1;
	private final Supplier injectProviderSupplier2;

	private S3CredentialVendingMechanisms_ClientProxy proxy() {
		S3CredentialVendingMechanisms_ClientProxy proxy = this.proxy;
		if (proxy == null) {
			// Made on first request and kept in the volatile field; if two threads race, both
			// proxies point at the same bean identifier.
			proxy = new S3CredentialVendingMechanisms_ClientProxy("uIv5IAru7h1tdy0GpVN-XG5Yjxf");
			this.proxy = proxy;
		}
		return proxy;
	}

	public S3CredentialVendingMechanisms_Bean() {
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Object unused = null;
			Class objectClass = Object.class;
			Object unused1 = null;
			this.types = Set.of(objectClass, Class.forName("org.apache.polaris.service.storage.S3CredentialVendingMechanisms", false, classLoader));
			// @Any makes the Instance match every S3CredentialVendingMechanism bean whatever its
			// qualifiers, not only those with the default qualifier.
			Set qualifiers = Set.of(Any.Literal.INSTANCE);
			Object unused2 = null;
			Object unused3 = null;
			Class mechanismClass = Class.forName("org.apache.polaris.core.storage.aws.S3CredentialVendingMechanism", false, Thread.currentThread().getContextClassLoader());
			Type[] typeArguments = new Type[]{mechanismClass};
			Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
			// Builds the type Instance<S3CredentialVendingMechanism>, with no owner type, which
			// the provider uses as the required type for lookups.
			ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments, (Type)null);
			// FixedValueSupplier makes create receive this same provider object every time.
			this.injectProviderSupplier1 = new FixedValueSupplier(new InstanceProvider(instanceType, qualifiers, null, Set.of(), null, 0, false));
			// The BeanManager is handed to the constructor along with the mechanisms.
			this.injectProviderSupplier2 = new FixedValueSupplier(new BeanManagerProvider());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public S3CredentialVendingMechanisms create(CreationalContext context) {
		try {
			InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
			CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
			// Obtaining the Instance does not itself create any mechanism bean; in CDI those are
			// resolved when the Instance is queried.
			Object mechanisms = provider.get(childContext);
			provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
			childContext = CreationalContextImpl.child(provider, context);
			Object beanManager = provider.get(childContext);
			// Casts follow the constructor's parameter order: mechanisms first, bean manager
			// second.
			return new S3CredentialVendingMechanisms((Instance)mechanisms, (BeanManager)beanManager);
		} catch (Exception e) {
			if (e instanceof RuntimeException) {
				RuntimeException runtimeException = (RuntimeException)e;
				throw runtimeException;
			}
			else {
				throw new CreationException(e);
			}
		}
	}

	@Override
	public Object get() {
		return this;
	}

	@Override
	public S3CredentialVendingMechanisms get(CreationalContext context) {
		// The proxy, not a new object, is returned; the application context calls create when the
		// proxy first delegates.
		return this.proxy();
	}

	@Override
	public String getIdentifier() {
		return "uIv5IAru7h1tdy0GpVN-XG5Yjxf";
	}

	@Override
	public Set getTypes() {
		return this.types;
	}

	@Override
	public Class getScope() {
		return ApplicationScoped.class;
	}

	@Override
	public Class getBeanClass() {
		return S3CredentialVendingMechanisms.class;
	}

	@Override
	public boolean isSuppressed() {
		return false;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		else if (other == null) {
			return false;
		}
		else if (!(other instanceof InjectableBean)) {
			return false;
		}
		else {
			return "uIv5IAru7h1tdy0GpVN-XG5Yjxf".equals(((InjectableBean)other).getIdentifier());
		}
	}

	@Override
	public int hashCode() {
		// A fixed value, consistent with equals comparing identifiers only.
		return 71047509;
	}

	@Override
	public String toString() {
		return Beans.toString(this);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
