/*
 * Stands in for the application-scoped OidcIdentityPreparer: the constructor looks up the bean by
 * identifier and the first context for its scope. Each call then fetches the current instance from
 * that context and forwards to it. When bean is null, calls use the superclass's own behaviour
 * instead.
 */
package org.apache.polaris.service.auth.external;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.security.identity.SecurityIdentity;

public class OidcIdentityPreparer_ClientProxy
    extends OidcIdentityPreparer
    implements ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public OidcIdentityPreparer_ClientProxy(String identifier) {
        ArcContainer container = Arc.requireContainer();
        this.bean = container.bean(identifier);
        // Takes the first context registered for the bean's scope; if there is none, the lookup
        // throws during construction.
        this.context = (InjectableContext)container.getContexts(this.bean.getScope()).get(0);
    }

    private OidcIdentityPreparer delegate() {
        return (OidcIdentityPreparer) ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
    }

    public Object arc_contextualInstance() {
        return this.delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    public String toString() {
        // bean is null only while the superclass constructor is still running, before this
        // constructor assigns it, so a toString call at that point uses the superclass version.
        return this.bean == null ? super.toString() : this.delegate().toString();
    }

    public SecurityIdentity prepare(SecurityIdentity identity) {
        // Outside construction, each call goes to the current contextual instance, which the first
        // such call creates.
        return this.bean == null ? super.prepare(identity) : this.delegate().prepare(identity);
    }
}
