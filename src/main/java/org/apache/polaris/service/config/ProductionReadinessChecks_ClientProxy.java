/*
 * Stands in for the application-scoped ProductionReadinessChecks bean wherever it is injected, and
 * forwards each call to the single contextual instance the container holds. The constructor
 * resolves the bean and its scope's context once, from the identifier it is given. Every later
 * call goes through delegate(), which asks that context for the current instance each time rather
 * than caching it. Each overridden method first tests bean for null. That is true only while the
 * superclass constructor is still running, so such early calls run the inherited code on this
 * object itself.
 */
package org.apache.polaris.service.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import jakarta.enterprise.event.Startup;
import jakarta.enterprise.inject.Instance;

import org.apache.polaris.core.config.ProductionReadinessCheck;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.service.auth.AuthenticationConfiguration;
import org.apache.polaris.service.auth.external.OidcConfiguration;
import org.apache.polaris.service.context.RealmContextResolver;
import org.apache.polaris.service.metrics.MetricsConfiguration;
import org.apache.polaris.service.storage.S3CredentialVendingMechanisms;
import org.eclipse.microprofile.config.Config;

public class ProductionReadinessChecks_ClientProxy extends ProductionReadinessChecks implements ClientProxy {

    /**
     * Bean metadata looked up by identifier. It is null only until this constructor assigns it,
     * and the null checks in every method below rely on that.
     */
    private final InjectableBean bean;
    /**
     * Context of the bean's scope, kept so that delegate() does not have to look it up on each
     * call.
     */
    private final InjectableContext context;

    public ProductionReadinessChecks_ClientProxy(String beanIdentifier) {
        // Throws if no container is running. If the identifier names no bean, bean.getScope() on
        // the next lines fails, and the proxy is never built.
        ArcContainer container = Arc.requireContainer();
        bean = container.bean(beanIdentifier);
        // Takes the first context registered for the bean's scope, so get(0) throws if that scope
        // has none.
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    /**
     * Fetches the instance again on every call instead of keeping a reference, so callers always
     * reach whatever instance the context currently holds.
     */
    private ProductionReadinessChecks delegate() {
        return (ProductionReadinessChecks) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    /**
     * Gives holders of the proxy the underlying instance. The producer beans in this package use
     * it before calling a check method.
     */
    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public String toString() {
        // While construction is unfinished, this uses the superclass toString. Afterwards it
        // reports the delegate's text, so printing the proxy shows the real instance.
        return bean == null ? super.toString() : delegate().toString();
    }

    /**
     * Every check method below follows one pattern. It passes its arguments unchanged to the
     * delegate and returns the delegate's ProductionReadinessCheck, or it runs the inherited code
     * if called during superclass construction.
     */
    @Override
    public ProductionReadinessCheck checkAddTrailingSlashToLocation(FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkAddTrailingSlashToLocation(featuresConfiguration) : delegate().checkAddTrailingSlashToLocation(featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkCatalogConfigAuthorization(FeaturesConfiguration featuresConfiguration, AuthorizationConfiguration authorizationConfiguration) {
        return bean == null ? super.checkCatalogConfigAuthorization(featuresConfiguration, authorizationConfiguration) : delegate().checkCatalogConfigAuthorization(featuresConfiguration, authorizationConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkConnectionCredentialVendors(Instance vendors, FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkConnectionCredentialVendors(vendors, featuresConfiguration) : delegate().checkConnectionCredentialVendors(vendors, featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkExternalPrincipals(AuthenticationConfiguration authenticationConfiguration) {
        return bean == null ? super.checkExternalPrincipals(authenticationConfiguration) : delegate().checkExternalPrincipals(authenticationConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkExternalPrincipalsAuthorizer(AuthenticationConfiguration authenticationConfiguration, AuthorizationConfiguration authorizationConfiguration) {
        return bean == null ? super.checkExternalPrincipalsAuthorizer(authenticationConfiguration, authorizationConfiguration) : delegate().checkExternalPrincipalsAuthorizer(authenticationConfiguration, authorizationConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkGcsPrincipalAttribution(FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkGcsPrincipalAttribution(featuresConfiguration) : delegate().checkGcsPrincipalAttribution(featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkInsecureStorageSettings(FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkInsecureStorageSettings(featuresConfiguration) : delegate().checkInsecureStorageSettings(featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkMetastore(MetaStoreManagerFactory metaStoreManagerFactory) {
        return bean == null ? super.checkMetastore(metaStoreManagerFactory) : delegate().checkMetastore(metaStoreManagerFactory);
    }

    @Override
    public ProductionReadinessCheck checkOidcPrincipalMapping(AuthenticationConfiguration authenticationConfiguration, OidcConfiguration oidcConfiguration) {
        return bean == null ? super.checkOidcPrincipalMapping(authenticationConfiguration, oidcConfiguration) : delegate().checkOidcPrincipalMapping(authenticationConfiguration, oidcConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkOverlappingSiblingCheckSettings(FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkOverlappingSiblingCheckSettings(featuresConfiguration) : delegate().checkOverlappingSiblingCheckSettings(featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkRealmResolver(Config config, RealmContextResolver realmContextResolver) {
        return bean == null ? super.checkRealmResolver(config, realmContextResolver) : delegate().checkRealmResolver(config, realmContextResolver);
    }

    @Override
    public ProductionReadinessCheck checkReflectionFreeSerializers(Config config) {
        return bean == null ? super.checkReflectionFreeSerializers(config) : delegate().checkReflectionFreeSerializers(config);
    }

    @Override
    public ProductionReadinessCheck checkS3CredentialVendingMechanisms(FeaturesConfiguration featuresConfiguration, S3CredentialVendingMechanisms mechanisms) {
        return bean == null ? super.checkS3CredentialVendingMechanisms(featuresConfiguration, mechanisms) : delegate().checkS3CredentialVendingMechanisms(featuresConfiguration, mechanisms);
    }

    @Override
    public ProductionReadinessCheck checkSkipCredentialSubscopingIndirection(FeaturesConfiguration featuresConfiguration) {
        return bean == null ? super.checkSkipCredentialSubscopingIndirection(featuresConfiguration) : delegate().checkSkipCredentialSubscopingIndirection(featuresConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkTokenBrokers(AuthenticationConfiguration authenticationConfiguration) {
        return bean == null ? super.checkTokenBrokers(authenticationConfiguration) : delegate().checkTokenBrokers(authenticationConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkUserPrincipalAndRealmIdMetricTags(MetricsConfiguration metricsConfiguration) {
        return bean == null ? super.checkUserPrincipalAndRealmIdMetricTags(metricsConfiguration) : delegate().checkUserPrincipalAndRealmIdMetricTags(metricsConfiguration);
    }

    @Override
    public ProductionReadinessCheck checkUserPrincipalMetricTag(MetricsConfiguration metricsConfiguration) {
        return bean == null ? super.checkUserPrincipalMetricTag(metricsConfiguration) : delegate().checkUserPrincipalMetricTag(metricsConfiguration);
    }

    /**
     * The only void method. It uses the same routing as the check methods, written as if/else
     * because there is no value to return.
     */
    @Override
    public void warnOnFailedChecks(Startup startup, Instance checks, ReadinessConfiguration readinessConfiguration) {
        if (bean == null) {
            super.warnOnFailedChecks(startup, checks, readinessConfiguration);
        } else {
            delegate().warnOnFailedChecks(startup, checks, readinessConfiguration);
        }
    }
}
