/*
 * Client proxy for the AuthenticationRealmConfiguration returned by the realmAuthConfig producer
 * method. Each accessor forwards to the instance that the bean's context currently supplies, so
 * callers holding this one proxy always read the configuration that context provides. The
 * constructor requires a running container, finds the bean by identifier and binds the first
 * context registered for the bean's scope.
 */
package org.apache.polaris.service.auth;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

/**
* Client proxy for <code>org.apache.polaris.service.auth.AuthenticationRealmConfiguration</code> bean.
*/
public class ServiceProducers_ProducerMethod_realmAuthConfig_na12ffNKg7Siggo7vNqeozwwnp0_ClientProxy implements AuthenticationRealmConfiguration, ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    private AuthenticationRealmConfiguration arc$delegate() {
        // The delegate is looked up anew for each accessor call, so two calls may read different
        // instances if the context supplies different ones.
        return (AuthenticationRealmConfiguration) ClientProxies.getSingleContextDelegate(context, bean);
    }

    public ServiceProducers_ProducerMethod_realmAuthConfig_na12ffNKg7Siggo7vNqeozwwnp0_ClientProxy(String beanId) {
        ArcContainer container = Arc.requireContainer();
        InjectableBean<Object> bean = container.bean(beanId);
        this.bean = bean;
        // Only the first context for the scope is used, and getSingleContextDelegate reads from
        // that one context.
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
        return arc$delegate().toString();
    }

    @Override
    public AuthenticationRealmConfiguration.AuthenticatorConfiguration authenticator() {
        // Every accessor below forwards in the same way, with no cached value and no fallback.
        return arc$delegate().authenticator();
    }

    @Override
    public CredentialMode credentialMode() {
        return arc$delegate().credentialMode();
    }

    @Override
    public AuthenticationRealmConfiguration.TokenBrokerConfiguration tokenBroker() {
        return arc$delegate().tokenBroker();
    }

    @Override
    public AuthenticationRealmConfiguration.TokenServiceConfiguration tokenService() {
        return arc$delegate().tokenService();
    }

    @Override
    public AuthenticationType type() {
        // The authentication type is read from the delegate on each call, so it reflects the
        // current contextual instance.
        return arc$delegate().type();
    }

}
