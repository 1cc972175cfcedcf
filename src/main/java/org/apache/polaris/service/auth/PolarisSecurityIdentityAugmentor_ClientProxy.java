/*
 * Client proxy for the application-scoped PolarisSecurityIdentityAugmentor. It extends the
 * augmentor and forwards both augment overloads, priority and toString to the instance that the
 * application context holds for the bean. The constructor needs a running container, finds the
 * bean by identifier and binds the first context registered for its scope.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Map;

/**
* Client proxy for <code>org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor</code> bean.
* @see  org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor
*/
public class PolarisSecurityIdentityAugmentor_ClientProxy extends org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor implements ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    private org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor arc$delegate() {
        // The delegate is fetched on every call, so the proxy keeps no instance of its own.
        return (org.apache.polaris.service.auth.PolarisSecurityIdentityAugmentor) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    public PolarisSecurityIdentityAugmentor_ClientProxy(String beanId) {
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
    public io.smallrye.mutiny.Uni augment(io.quarkus.security.identity.SecurityIdentity arg0, io.quarkus.security.identity.AuthenticationRequestContext arg1, Map arg2) {
        // The three-argument overload is forwarded as a three-argument call, so the instance's own
        // handling of the map is kept. A null bean, possible only during superclass construction,
        // uses the inherited code.
        return bean == null ? super.augment(arg0, arg1, arg2) : arc$delegate().augment(arg0, arg1, arg2);
    }

    @Override
    public java.lang.String toString() {
        return bean == null ? super.toString() : arc$delegate().toString();
    }

    @Override
    public io.smallrye.mutiny.Uni augment(io.quarkus.security.identity.SecurityIdentity arg0, io.quarkus.security.identity.AuthenticationRequestContext arg1) {
        // The two-argument overload is forwarded separately, so the instance decides how it
        // relates to the three-argument form.
        return bean == null ? super.augment(arg0, arg1) : arc$delegate().augment(arg0, arg1);
    }

    @Override
    public int priority() {
        // Priority is also read from the live instance, so the instance's own value is what the
        // security layer uses to order augmentors.
        return bean == null ? super.priority() : arc$delegate().priority();
    }

}
