/*
 * Client proxy for the application-scoped PrincipalAttributeAugmentor. As a subclass, it forwards
 * both augment overloads, priority and toString to the instance held by the application context.
 * The constructor requires a running container, looks the bean up by identifier and takes the
 * first context registered for the bean's scope.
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
* Client proxy for <code>org.apache.polaris.service.auth.PrincipalAttributeAugmentor</code> bean.
* @see  org.apache.polaris.service.auth.PrincipalAttributeAugmentor
*/
public class PrincipalAttributeAugmentor_ClientProxy extends org.apache.polaris.service.auth.PrincipalAttributeAugmentor implements ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    private org.apache.polaris.service.auth.PrincipalAttributeAugmentor arc$delegate() {
        // The instance is resolved on each call, so its creation and reuse are left to the
        // context.
        return (org.apache.polaris.service.auth.PrincipalAttributeAugmentor) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    public PrincipalAttributeAugmentor_ClientProxy(String beanId) {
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
        // bean is null only before this constructor assigns it, while the superclass constructor
        // runs. Such early calls use the inherited augment.
        return bean == null ? super.augment(arg0, arg1, arg2) : arc$delegate().augment(arg0, arg1, arg2);
    }

    @Override
    public java.lang.String toString() {
        return bean == null ? super.toString() : arc$delegate().toString();
    }

    @Override
    public io.smallrye.mutiny.Uni augment(io.quarkus.security.identity.SecurityIdentity arg0, io.quarkus.security.identity.AuthenticationRequestContext arg1) {
        // The two-argument form is forwarded on its own, so the instance controls how it maps onto
        // the three-argument form.
        return bean == null ? super.augment(arg0, arg1) : arc$delegate().augment(arg0, arg1);
    }

    @Override
    public int priority() {
        // Priority comes from the live instance, so the security layer orders augmentors by the
        // instance's own value.
        return bean == null ? super.priority() : arc$delegate().priority();
    }

}
