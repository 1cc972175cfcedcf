/*
 * Client proxy for the Authenticator produced by the authenticator producer method. It implements
 * the interface rather than subclassing a class, so every method is forwarded with no superclass
 * fallback. Delegates come from getSingleContextDelegate on the first context registered for the
 * bean's scope.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

/**
* Client proxy for <code>org.apache.polaris.service.auth.Authenticator</code> bean.
*/
public class ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy implements org.apache.polaris.service.auth.Authenticator, ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    private org.apache.polaris.service.auth.Authenticator arc$delegate() {
        // The instance is resolved on every call, so its lifetime is governed by that context, not
        // by the proxy.
        return (org.apache.polaris.service.auth.Authenticator) ClientProxies.getSingleContextDelegate(context, bean);
    }

    public ServiceProducers_ProducerMethod_authenticator_QOu1EfP6bPQLVAqyRXDyXdI2nqw_ClientProxy(String beanId) {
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
        // Unlike the subclass proxies, toString has no null-bean fallback; it always asks the
        // context for the instance.
        return arc$delegate().toString();
    }

    @Override
    public org.apache.polaris.core.auth.PolarisPrincipal authenticate(io.quarkus.security.identity.SecurityIdentity arg0) throws io.quarkus.security.AuthenticationFailedException {
        // An AuthenticationFailedException thrown by the delegate reaches the caller unchanged.
        return arc$delegate().authenticate(arg0);
    }

}
