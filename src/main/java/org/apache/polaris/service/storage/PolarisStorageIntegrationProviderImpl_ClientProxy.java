/*
 * Stands in for the provider at injection points and hands each of its three public operations to
 * the instance that the bean's scope context currently holds. Bean and context are found once, in
 * the constructor; the instance is fetched again on each call, so this object carries no provider
 * state.
 */
package org.apache.polaris.service.storage;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Map;
import java.util.Set;

import org.apache.iceberg.rest.requests.RemoteSignRequest;
import org.apache.iceberg.rest.responses.RemoteSignResponse;
import org.apache.polaris.core.entity.PolarisEntity;

/**
 * Subclass proxy that forwards each overridden method to the current application-scoped instance,
 * which is looked up on every call.
 */
public class PolarisStorageIntegrationProviderImpl_ClientProxy extends PolarisStorageIntegrationProviderImpl implements ClientProxy {
	private final InjectableBean bean;
	private final InjectableContext context;

	/**
	 * The implicit super() call runs the provider's protected no-argument constructor, which
	 * leaves the inherited fields null.
	 */
	public PolarisStorageIntegrationProviderImpl_ClientProxy(String beanIdentifier) {
		ArcContainer container = Arc.requireContainer();
		InjectableBean bean = container.bean(beanIdentifier);
		this.bean = bean;
		// The first context registered for the bean's scope is used.
		this.context = (InjectableContext)container.getContexts(bean.getScope()).get(0);
	}

	private PolarisStorageIntegrationProviderImpl delegate() {
		return (PolarisStorageIntegrationProviderImpl)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
	}

	@Override
	public Object arc_contextualInstance() {
		// Exposes the current delegate rather than this proxy.
		return this.delegate();
	}

	public InjectableBean arc_bean() {
		return this.bean;
	}

	@Override
	public Map fileIoProperties(PolarisEntity catalog) {
		return this.delegate().fileIoProperties(catalog);
	}

	@Override
	public Map vendCredentials(PolarisEntity catalog, Set readLocations, Set writeLocations) {
		return this.delegate().vendCredentials(catalog, readLocations, writeLocations);
	}

	@Override
	public RemoteSignResponse signRequest(PolarisEntity catalog, RemoteSignRequest request, Set readLocations, Set writeLocations) {
		return this.delegate().signRequest(catalog, request, readLocations, writeLocations);
	}
}
