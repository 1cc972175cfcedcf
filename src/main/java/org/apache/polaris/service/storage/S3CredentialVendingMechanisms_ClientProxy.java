/*
 * Stands in for the application-scoped S3CredentialVendingMechanisms. Every overridden method
 * looks up the current instance in the bean's context and forwards the call to it. The constructor
 * finds the bean by its identifier and keeps the first context registered for that bean's scope.
 */
package org.apache.polaris.service.storage;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Set;

import org.apache.polaris.core.storage.aws.S3CredentialVendingMechanism;

public class S3CredentialVendingMechanisms_ClientProxy extends S3CredentialVendingMechanisms implements ClientProxy {
	private final InjectableBean bean;
	private final InjectableContext context;

	public S3CredentialVendingMechanisms_ClientProxy(String beanIdentifier) {
		ArcContainer container = Arc.requireContainer();
		InjectableBean bean = container.bean(beanIdentifier);
		this.bean = bean;
		// The first registered context for the scope is used; a container with none for that scope
		// fails here.
		this.context = (InjectableContext)container.getContexts(bean.getScope()).get(0);
	}

	private S3CredentialVendingMechanisms delegate() {
		// Returns the context's existing instance or makes one through the bean's create.
		return (S3CredentialVendingMechanisms)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
	}

	@Override
	public Object arc_contextualInstance() {
		return this.delegate();
	}

	public InjectableBean arc_bean() {
		return this.bean;
	}

	@Override
	public String toString() {
		// The superclass constructor runs before bean is assigned, so any overridden call made
		// during it sees null and falls back to the superclass method.
		return this.bean == null ? super.toString() : this.delegate().toString();
	}

	@Override
	public Set availableIds() {
		return this.bean == null ? super.availableIds() : this.delegate().availableIds();
	}

	@Override
	public boolean isAvailable(String id) {
		return this.bean == null ? super.isAvailable(id) : this.delegate().isAvailable(id);
	}

	@Override
	public S3CredentialVendingMechanism require(String id) {
		return this.bean == null ? super.require(id) : this.delegate().require(id);
	}
}
