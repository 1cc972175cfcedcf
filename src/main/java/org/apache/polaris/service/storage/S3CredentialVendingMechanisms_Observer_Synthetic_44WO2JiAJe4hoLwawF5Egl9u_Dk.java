/*
 * Observes Quarkus StartupEvent. On notification it looks up the S3CredentialVendingMechanisms
 * bean by identifier, takes its client proxy and asks for the contextual instance, so the
 * application-scoped object is built at startup instead of on first use. It has no declaring bean
 * and no parameters, so delivery needs no bean instance of its own.
 */
package org.apache.polaris.service.storage;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableObserverMethod;

import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Supplier;

public class S3CredentialVendingMechanisms_Observer_Synthetic_44WO2JiAJe4hoLwawF5Egl9u_Dk implements InjectableObserverMethod<Object> {
	private final Type observedType;
	private Supplier declaringProviderSupplier;
	private final Map params;

	public S3CredentialVendingMechanisms_Observer_Synthetic_44WO2JiAJe4hoLwawF5Egl9u_Dk() {
		try {
			Thread.currentThread().getContextClassLoader();
			this.params = Map.of();
			Object unused = null;
			// Loaded by name without initialization; a missing class fails during construction
			// through rethrow.
			this.observedType = Class.forName("io.quarkus.runtime.StartupEvent", false, Thread.currentThread().getContextClassLoader());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public Type getObservedType() {
		return this.observedType;
	}

	@Override
	public Class getBeanClass() {
		return S3CredentialVendingMechanisms.class;
	}

	@Override
	public String getDeclaringBeanIdentifier() {
		// Returning null means no declaring bean instance is needed; notify reaches the bean
		// through the container.
		return null;
	}

	@Override
	public String toString() {
		return "Synthetic observer [id=uId4XJdf6o1ylv1VsDP-TD9Lrmv]";
	}

	// Forces eager creation of the application-scoped bean on startup.
	@Override
	public void notify(EventContext eventContext) {
		// instance(...).get() yields the client proxy, and arc_contextualInstance runs create
		// through the application context, so construction errors surface during startup.
		ArcContainer container = Arc.container();
		((ClientProxy)container.instance(container.bean("uId4XJdf6o1ylv1VsDP-TD9Lrmv")).get()).arc_contextualInstance();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast a no-op, so checked throwables escape unchanged.
		throw (T)thrown;
	}
}
