/*
 * Stands in for the application-scoped DefaultPolarisAuthorizerFactory by subclassing it. Each
 * call is forwarded to the instance that the application context holds for the bean found by
 * identifier. The constructor requires a running container and binds the first context registered
 * for the bean's scope.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

/**
* Client proxy for <code>org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory</code> bean.
* @see  org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory
*/
public class DefaultPolarisAuthorizerFactory_ClientProxy extends org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory implements ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    private org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory arc$delegate() {
        // The instance is looked up on every call, so the context alone decides when it is created
        // and reused.
        return (org.apache.polaris.service.auth.DefaultPolarisAuthorizerFactory) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    public DefaultPolarisAuthorizerFactory_ClientProxy(String beanId) {
        ArcContainer container = Arc.requireContainer();
        InjectableBean<Object> bean = container.bean(beanId);
        this.bean = bean;
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public java.lang.String toString() {
        return bean == null ? super.toString() : arc$delegate().toString();
    }

    @Override
    public org.apache.polaris.core.auth.PolarisAuthorizer create(org.apache.polaris.core.config.RealmConfig realmConfig) {
        // bean is null only while the superclass constructor runs, before this constructor assigns
        // the field. Calls made at that point fall back to the inherited logic.
        return bean == null ? super.create(realmConfig) : arc$delegate().create(realmConfig);
    }

}
