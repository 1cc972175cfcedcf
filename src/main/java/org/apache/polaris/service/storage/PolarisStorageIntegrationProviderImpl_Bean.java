/*
 * Describes the application-scoped PolarisStorageIntegrationProviderImpl bean to ArC and builds it
 * from five injected dependencies. Each constructor argument has its own supplier of an
 * InjectableReferenceProvider. The first supplier is made here, wrapped with injection-point
 * details. The other four come from the caller. create asks each provider for its value in
 * constructor order under its own child creational context, then calls the five-argument
 * constructor. get(context) never builds an instance itself: it hands out one lazily made client
 * proxy, and the application context runs create when the proxy first needs a real object.
 */
package org.apache.polaris.service.storage;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.reflect.Constructor;
import java.time.Clock;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.polaris.core.config.RealmConfig;
import org.apache.polaris.core.storage.cache.StorageCredentialCache;

public class PolarisStorageIntegrationProviderImpl_Bean implements InjectableBean,Supplier {
	private final Set types;
	/**
	 * volatile, so a proxy stored by one thread is visible to others without locking.
	 */
	private volatile PolarisStorageIntegrationProviderImpl_ClientProxy proxy;
	private final Supplier injectProviderSupplier1;
	private final Supplier injectProviderSupplier2;
	private final Supplier injectProviderSupplier3;
	private final Supplier injectProviderSupplier4;
	private final Supplier injectProviderSupplier5;

	private PolarisStorageIntegrationProviderImpl_ClientProxy proxy() {
		PolarisStorageIntegrationProviderImpl_ClientProxy proxy = this.proxy;
		// No lock is taken, so concurrent first calls may each build a proxy; every proxy refers
		// to the same bean identifier and therefore to the same underlying instance.
		if (proxy == null) {
			proxy = new PolarisStorageIntegrationProviderImpl_ClientProxy("PYimjpCBU1OXmh9nxTUeD6UBryY");
			this.proxy = proxy;
		}
		return proxy;
	}

	/**
	 * The first parameter feeds only the StorageConfiguration injection point, which gets extra
	 * wrapping; the other four suppliers are stored as given.
	 */
	public PolarisStorageIntegrationProviderImpl_Bean(Supplier supplier, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4, Supplier injectProviderSupplier5) {
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Object unused = null;
			Class objectClass = Object.class;
			Object unused1 = null;
			Class providerInterface = Class.forName("org.apache.polaris.core.storage.PolarisStorageIntegrationProvider", false, classLoader);
			Object unused2 = null;
			this.types = Set.of(objectClass, providerInterface, Class.forName("org.apache.polaris.service.storage.PolarisStorageIntegrationProviderImpl", false, classLoader));
			Set annotations = Set.of();
			// The lookup uses the exact parameter list. Its order matches the casts in create and
			// the position 0 given below.
			Constructor constructor = Reflections.findConstructor(PolarisStorageIntegrationProviderImpl.class, new Class[]{StorageConfiguration.class, S3CredentialVendingMechanisms.class, RealmConfig.class, Clock.class, StorageCredentialCache.class});
			Object unused3 = null;
			Class storageConfigurationClass = Class.forName("org.apache.polaris.service.storage.StorageConfiguration", false, classLoader);
			// Wrapping lets the StorageConfiguration provider know its injection point: parameter
			// 0 of that constructor, with default qualifiers and no annotations.
			// FixedValueSupplier hands back this same wrapper on every call.
			this.injectProviderSupplier1 = new FixedValueSupplier(new CurrentInjectionPointProvider(this, supplier, storageConfigurationClass, Qualifiers.IP_DEFAULT_QUALIFIERS, annotations, constructor, 0, false));
			this.injectProviderSupplier2 = injectProviderSupplier2;
			this.injectProviderSupplier3 = injectProviderSupplier3;
			this.injectProviderSupplier4 = injectProviderSupplier4;
			this.injectProviderSupplier5 = injectProviderSupplier5;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public PolarisStorageIntegrationProviderImpl create(CreationalContext context) {
		try {
			InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
			// Each dependency gets a child of the caller's context, so dependent objects made for
			// it are released together with the new instance.
			CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
			Object storageConfiguration = provider.get(childContext);
			provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
			childContext = CreationalContextImpl.child(provider, context);
			Object credentialVendingMechanisms = provider.get(childContext);
			provider = (InjectableReferenceProvider)this.injectProviderSupplier3.get();
			childContext = CreationalContextImpl.child(provider, context);
			Object realmConfig = provider.get(childContext);
			provider = (InjectableReferenceProvider)this.injectProviderSupplier4.get();
			childContext = CreationalContextImpl.child(provider, context);
			Object clock = provider.get(childContext);
			provider = (InjectableReferenceProvider)this.injectProviderSupplier5.get();
			childContext = CreationalContextImpl.child(provider, context);
			Object credentialCache = provider.get(childContext);
			// Arguments are cast in constructor order. A provider returning the wrong type fails
			// here with ClassCastException, which passes through unwrapped as a RuntimeException.
			return new PolarisStorageIntegrationProviderImpl((StorageConfiguration)storageConfiguration, (S3CredentialVendingMechanisms)credentialVendingMechanisms, (RealmConfig)realmConfig, (Clock)clock, (StorageCredentialCache)credentialCache);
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
	public PolarisStorageIntegrationProviderImpl get(CreationalContext context) {
		// The proxy is returned even before any instance exists; creation is deferred until a
		// method call on the proxy needs it.
		return (PolarisStorageIntegrationProviderImpl)this.proxy();
	}

	@Override
	public String getIdentifier() {
		return "PYimjpCBU1OXmh9nxTUeD6UBryY";
	}

	@Override
	public Set getTypes() {
		return this.types;
	}

	@Override
	public Class getScope() {
		// Application scope is why callers get the proxy from get(context) instead of the
		// instance.
		return ApplicationScoped.class;
	}

	@Override
	public Class getBeanClass() {
		return PolarisStorageIntegrationProviderImpl.class;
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
			return "PYimjpCBU1OXmh9nxTUeD6UBryY".equals(((InjectableBean)other).getIdentifier());
		}
	}

	@Override
	public int hashCode() {
		// A fixed value, consistent with equals comparing identifiers only.
		return 121030656;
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
