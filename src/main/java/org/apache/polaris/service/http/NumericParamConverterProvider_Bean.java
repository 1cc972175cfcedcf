/*
 * Describes to the ArC container a singleton bean whose instances are
 * NumericParamConverterProvider, exposed under the JAX-RS ParamConverterProvider, Object and its
 * own class as bean types. The constructor resolves those types by name through the context class
 * loader. get(context) asks the active Singleton context for the instance, and that context calls
 * back into create the first time, which uses the no-argument constructor. No client proxy is
 * involved, so callers receive the real object. Equality and hashing depend only on the identifier
 * string.
 */
package org.apache.polaris.service.http;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class NumericParamConverterProvider_Bean implements InjectableBean,Supplier {
	private final Set types;

	public NumericParamConverterProvider_Bean() {
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Object unused = null;
			// Passing false loads the class without running its static initializers; a class that
			// cannot be found fails here and reaches the caller through rethrow.
			Class providerInterface = Class.forName("jakarta.ws.rs.ext.ParamConverterProvider", false, classLoader);
			Object unused1 = null;
			Class objectClass = Object.class;
			Object unused2 = null;
			this.types = Set.of(providerInterface, objectClass, Class.forName("org.apache.polaris.service.http.NumericParamConverterProvider", false, classLoader));
		} catch (Throwable thrown) {
			// rethrow never returns; the throw keyword tells Java the block ends here, so the
			// final field needs no assignment on this path.
			throw rethrow(thrown);
		}
	}

	@Override
	public NumericParamConverterProvider create(CreationalContext context) {
		try {
			return new NumericParamConverterProvider();
		} catch (Exception e) {
			// Unchecked exceptions pass through as they are, while checked ones are wrapped in
			// CreationException, which is unchecked.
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
	public NumericParamConverterProvider get(CreationalContext context) {
		// The Singleton context returns its stored instance or builds one through create with a
		// fresh creational context bound to this bean.
		return (NumericParamConverterProvider)((Context)Arc.requireContainer().getActiveContext(Singleton.class)).get(this, new CreationalContextImpl(this));
	}

	@Override
	public String getIdentifier() {
		return "4aqIau5QF3v1ydoHruAN7wCLexU";
	}

	@Override
	public Set getTypes() {
		return this.types;
	}

	@Override
	public Class getScope() {
		return Singleton.class;
	}

	@Override
	public Class getBeanClass() {
		return NumericParamConverterProvider.class;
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
			// Any InjectableBean with the same identifier counts as equal, even if it is a
			// different object.
			return "4aqIau5QF3v1ydoHruAN7wCLexU".equals(((InjectableBean)other).getIdentifier());
		}
	}

	@Override
	public int hashCode() {
		// A fixed value, so beans that are equal by identifier also hash alike.
		return -2145822264;
	}

	@Override
	public String toString() {
		return Beans.toString(this);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because T is erased, the cast does nothing at run time and the original throwable,
		// checked or not, is thrown as it is.
		throw (T)thrown;
	}
}
