/*
 * Replays a fixed startup sequence that wires up REST endpoint objects. deploy names the current
 * build step and hands off to deploy_0, which creates one ResteasyReactiveRecorder and walks
 * through eleven classes in a set order. For each class it fetches a bean container that an
 * earlier startup step stored in the shared StartupContext, and asks the recorder for a factory
 * bound to that container. For each resource class it then asks for one invoker per named method.
 * Every factory and invoker is stored back into the StartupContext under a key made of this
 * class's name and a running index from 1 to 92, and later startup work can read it there by that
 * exact key. The bean container entry must already be present before deploy runs.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is used to deploy/replay all bytecode recorded for the setupEndpoints build step
 */
public class ResteasyReactiveProcessor$setupEndpoints239807676 implements StartupTask {
    /**
     * StartupTask entry point. It only records the step name and delegates, so all registration
     * work, and the order it happens in, lives in deploy_0.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set before deploy_0 starts, so any exception thrown while building
        // factories or invokers happens while the context already names this step as current.
        startupContext.setCurrentBuildStepName("ResteasyReactiveProcessor.setupEndpoints");
        // The second argument is a zero-length array from $quarkus$createArray. Everything
        // deploy_0 produces is passed on through startupContext keys rather than through a return
        // value or this array.
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Registers 11 factories and 81 invokers, 92 entries in all, each under a literal key ending
     * in its index. Each class's factory is created before that class's invokers, and the indexes
     * rise by one per entry. Any entry added here needs an index not already used, or two values
     * would be published under the same key. Any reader must use the same key string character for
     * character, because lookups are by exact key.
     */
    public void deploy_0(StartupContext startupContext, Object[] objects) {
        // One recorder instance serves all 92 calls, so every factory and invoker below comes from
        // the same recorder object rather than one recorder per class.
        ResteasyReactiveRecorder resteasyReactiveRecorder1 = new ResteasyReactiveRecorder();
        // Reads the bean container published by an earlier step under its own key, so that step
        // must have run first. The cast means a stored value of any other non-null type fails here
        // with a ClassCastException before anything is registered.
        BeanContainer beanContainer1 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 1 holds a factory built from a class name plus the bean container. The cast to
        // ResteasyReactiveCommonRecorder only changes the static type used to find factory. The
        // object is still resteasyReactiveRecorder1, so Java's virtual dispatch runs the
        // recorder's own override if it has one. No invoker entries follow this class, so the next
        // class starts at index 2.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:1", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.http.NumericParamConverterProvider", (BeanContainer) beanContainer1));
        // The container key is read again before each factory. deploy_0 writes only keys that
        // carry its own class-name prefix and never that key, so each read sees the value the
        // first read saw.
        BeanContainer beanContainer2 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 2 is the factory for the class whose single invoker follows at index 3. This block
        // is the smallest resource block, with one method.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:2", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.api.IcebergRestOAuth2Api", (BeanContainer) beanContainer2));
        // Invoker entries pass only a class-name string to the recorder, with no bean container
        // argument, unlike factory. The string is the declaring class name, then a marker, then
        // the method name and a suffix, kept exactly as written.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:3", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestOAuth2Api$quarkusrestinvoker$getToken_f6dd65d68bbb7be8bc087c1c82d2d2a56984933f"));
        // Same container lookup as above, repeated so that this factory, like every other, is
        // paired with a freshly read reference under the same key.
        BeanContainer beanContainer3 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 4 is this class's factory. Its invokers follow at indexes 5 through 14, ten
        // methods in all, so the next class begins at 15.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:4", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.admin.api.PolarisPrincipalsApi", (BeanContainer) beanContainer3));
        // First of the ten invokers for the class registered at index 4. Their order here sets the
        // index each one is published under: deletePrincipal gets 5, and updatePrincipal at the
        // end of the run gets 14.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:5", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$deletePrincipal_516becb4ebe84f13b0dcc17ee5de4a9b4f43cb6f"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:6", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$revokePrincipalRole_a9ad95d490390a6199dd0368efecee23c0032f18"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:7", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$getPrincipal_9c452b8d8dbb394b439e79577d396cc08e7a43c1"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:8", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$listPrincipalRolesAssigned_014e13e8bb093c26655ee913e1a19e658cce8690"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:9", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$listPrincipals_5e1d76bfb3faf3df852e6c2b5e4dfb4f3205a59d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:10", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$createPrincipal_4dcd9bb3353a54e712d4ffedba439ccf0af186a6"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:11", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$resetCredentials_213bfa757337802e047a6f6d99b03507c720102f"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:12", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$rotateCredentials_4ba72b8f8bd541cb6c308cab15e1306ce95898aa"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:13", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$assignPrincipalRole_5fac70e27e182425c583f7f491c849e40edcc9db"));
        // Last invoker of the block, index 14. The next put uses 15 for a new class's factory, so
        // the keys leave no gap between blocks.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:14", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalsApi$quarkusrestinvoker$updatePrincipal_eff155a5f552532a804600abd64d7d6791881d9d"));
        // Container lookup for the largest block. Nothing between the previous read and this one
        // touches that key.
        BeanContainer beanContainer4 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 15 is the factory for the class with the most invokers here: indexes 16 through
        // 42, 27 methods. That is 42 − 16 + 1 = 27.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:15", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi", (BeanContainer) beanContainer4));
        // Invokers in this block keep the same pattern: the declaring class name, the marker, then
        // one method name with its suffix. Each one is published under the next index in sequence,
        // starting at 16.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:16", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$dropNamespace_33011e1b63c0c8c8e110cffbd73a7f5d423730a8"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:17", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$dropTable_e39d7a67e7c8104cc1adc9666560532cebe2b38f"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:18", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$dropView_a676ec6cb967283653e74ac3cc853606104cd201"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:19", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$listNamespaces_abf3641e94c1ed60e1126ec48fa8e63727d8ef1d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:20", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$listTables_0bc70363e15f5f7ed80b3a27d41fd8fd6c707b93"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:21", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$listViews_384edfed0ee47f24eb59bcc7cd416a0dddd70b74"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:22", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$loadCredentials_aafba6fb886418e63686004f23762990311b12ca"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:23", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$loadNamespaceMetadata_f2ba208b2745417e66d037736934651e6fea12c2"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:24", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$loadTable_1018c1c9f2ad17c255b4a29ba798c9b3082d5419"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:25", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$loadView_77bd1a293499870a83e11fab4d73d0c8a34e9f48"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:26", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$namespaceExists_b976ebbecab10e1c15485774a7f7ea817bba0419"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:27", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$tableExists_41cf0dd4f630c100257424601fb297e6724f3d4f"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:28", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$viewExists_1eb92fa54811cf2f43c5fed18dedf1031ea1c09a"));
        // Index 29 sits in the middle of the 27-entry block. Reordering lines here changes nothing
        // about the keys, because each index is a literal in its own string and does not come from
        // the line's position.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:29", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$commitTransaction_1de8ae9371885637c557273adadbf4d70001ff3d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:30", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$createNamespace_2f4cb7ed21ec4ad54465312433c6a6bb85723a70"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:31", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$createTable_7b2153e9a7f59784c67f76bd7260f6fa23b566e9"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:32", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$createView_cee48cfc0c337c78977569e0ba29914e75351e34"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:33", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$registerTable_d75ca29839bad27d675242c1cc43924ff6d487d8"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:34", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$registerView_22f0b7a255caf41c2ec4e9c6fed64c4b94a60317"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:35", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$renameTable_d566bbb5f4bca815457656d48a883d1beda4c2a5"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:36", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$renameView_6b8b3b38d6b70bae0b8fcded2ee64d84d0f53bbe"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:37", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$replaceView_be85992d676f1dbab352d5e184fd91559fbe3aad"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:38", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$reportMetrics_d2e6859a7885a0beac90a60758198abe914e027b"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:39", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$sendNotification_a2b6fc25c2f3e74da922e3431d2879ea272dbafc"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:40", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$signRequest_39a5d0a25b763ee40b5c77ba02ba5a72754e955c"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:41", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$updateProperties_421fdd05008f28ecb103c261a7f01a1252d1e4a5"));
        // Closes the largest block at index 42. The next class's factory follows at 43 once the
        // container has been read again.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:42", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestCatalogApi$quarkusrestinvoker$updateTable_c107f472d80553ad8c07da721c81a46655f336f5"));
        // Fresh read of the same container key for the next factory. Dropping this read would
        // leave beanContainer5 undefined for the factory call that follows.
        BeanContainer beanContainer5 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 43 is the factory for a class with exactly one invoker, at index 44. It is a
        // two-entry block like the one at indexes 2 and 3.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:43", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.api.IcebergRestConfigurationApi", (BeanContainer) beanContainer5));
        // Single invoker for the class above, published at index 44. The next class begins at 45.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:44", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.IcebergRestConfigurationApi$quarkusrestinvoker$getConfig_75ce99c2f0d029469587e618de1462ffd3a24c9e"));
        // Container read for the next factory, again under the key written by the earlier startup
        // step.
        BeanContainer beanContainer6 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 45 is the factory. Two invokers follow at 46 and 47, so this block spans three
        // keys.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:45", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.lineage.api.PolarisOpenLineageApi", (BeanContainer) beanContainer6));
        // First of the two invokers for the class above. It takes index 46, and the batch variant
        // follows at 47.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:46", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.lineage.api.PolarisOpenLineageApi$quarkusrestinvoker$sendLineageEvent_fed42961a3236a676ddfed9f5616895e787b954a"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:47", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.lineage.api.PolarisOpenLineageApi$quarkusrestinvoker$sendLineageEventBatch_ae01676877e9ba00e4e237f8922e057d801fc2bd"));
        // Container read before the seventh factory.
        BeanContainer beanContainer7 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 48 is the factory. Its invokers run from 49 through 57, nine methods, because 57 −
        // 49 + 1 = 9.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:48", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi", (BeanContainer) beanContainer7));
        // First invoker of the nine, at index 49. As elsewhere, only the class-name string is
        // passed.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:49", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$deletePrincipalRole_38c3bb6a991db9d9aac11e6e17abe1fb271742ff"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:50", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$revokeCatalogRoleFromPrincipalRole_261c9deb12b38857e0a8c475bd4f8b8b0f037d13"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:51", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$getPrincipalRole_ccb3b5e057d6130a878b07c844bac06ef60ef562"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:52", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$listAssigneePrincipalsForPrincipalRole_b20b5d1ce6d74ab51840683c5b4827b3f939aa65"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:53", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$listCatalogRolesForPrincipalRole_4db2858eed8155dc2db907e93a759e51dc94f523"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:54", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$listPrincipalRoles_02ffb893b95306e469b6f522501aca52310cda19"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:55", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$createPrincipalRole_26799d866f5c09462ac835871e31ae03d5f034c5"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:56", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$assignCatalogRoleToPrincipalRole_ababab7aa5784bbe0cacfa4c22623c13530997f1"));
        // Last of the nine invokers, index 57. The following block starts its factory at 58.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:57", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisPrincipalRolesApi$quarkusrestinvoker$updatePrincipalRole_29cce96581e96bfbf5ef1a72e88b5c6e1e377d0c"));
        // Container read before the eighth factory.
        BeanContainer beanContainer8 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 58 is the factory. Its invokers fill 59 through 72, fourteen methods, the
        // second-largest block.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:58", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.admin.api.PolarisCatalogsApi", (BeanContainer) beanContainer8));
        // First of the fourteen invokers, at index 59. Each later line in the run takes the next
        // index, up to 72 on the updateCatalogRole entry.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:59", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$deleteCatalog_e3d5d515ddecf9dd85de450bb246f9054a53eddd"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:60", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$deleteCatalogRole_2c90059121b814a1ecb7427f4d7ffc4f12171e15"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:61", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$getCatalog_0a81b29b73a1f7ffb794580ab88ee4815ddea19a"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:62", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$getCatalogRole_47cf6a7a541547332dbd5e3afeb6f13f4caf9a1a"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:63", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$listAssigneePrincipalRolesForCatalogRole_8926e86c44c467ac2bb213f04a10b7c8b00d3e5b"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:64", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$listCatalogRoles_5a9fa0f1b1806d91effb00850712545673bb6510"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:65", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$listCatalogs_4db0776ff4cc2f1aedd08a6d2d4d3c34fbb69e79"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:66", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$listGrantsForCatalogRole_fb74367bb808a3a009b0d0d3d1eb43c018b57146"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:67", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$createCatalog_25eccd51b70717e899da37e5e5d260b6a1d15e29"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:68", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$createCatalogRole_a039949f1b50f8dcfcbfdc1d2f450e7ff26381e2"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:69", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$revokeGrantFromCatalogRole_08d984b82f19ebb780abe5ac26dc7cde0f3b5f34"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:70", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$addGrantToCatalogRole_1e61c86f88d186b4b7369b20fa3569f1c234a05d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:71", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$updateCatalog_45b845eb2c906d01df0fae85f2092b54379f882a"));
        // Closes the fourteen-entry block at index 72. Index 73 goes to the next factory.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:72", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.admin.api.PolarisCatalogsApi$quarkusrestinvoker$updateCatalogRole_f3bd60cc790e27ee4b63a45743e630b5acb2974c"));
        // Container read before the ninth factory.
        BeanContainer beanContainer9 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 73 is the factory. Four invokers follow at 74 through 77.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:73", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.api.PolarisCatalogGenericTableApi", (BeanContainer) beanContainer9));
        // First of the four invokers for the class registered at 73.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:74", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogGenericTableApi$quarkusrestinvoker$dropGenericTable_2f8bf04293fdac4374d2582b1beccef459af112d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:75", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogGenericTableApi$quarkusrestinvoker$listGenericTables_49c1daef6a1b6daf3bd1389858ecba4295a9597a"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:76", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogGenericTableApi$quarkusrestinvoker$loadGenericTable_ef41903a90b7c31718389a79ce075bd155195ee5"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:77", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogGenericTableApi$quarkusrestinvoker$createGenericTable_dddb51cb44534343d504e7ee9cc2505ae8703dcc"));
        // Container read before the tenth factory.
        BeanContainer beanContainer10 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 78 is the factory. Eight invokers follow at 79 through 86.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:78", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi", (BeanContainer) beanContainer10));
        // First of the eight invokers, at index 79. The run ends with updatePolicy at 86.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:79", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$dropPolicy_77c850937f19cb06c1e9b5a116e6023eed8907cd"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:80", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$getApplicablePolicies_c8fa6ae1aa45d35e5e7916c154a67867c32e675e"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:81", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$listPolicies_57131f0d6e97cc87012e7b06ca06cfb361489487"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:82", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$loadPolicy_46af18aa10158c902e496cf02a222c55b4ae18cd"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:83", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$createPolicy_c95ba7b50829ef809e4cad8c71dc2147d1b473b9"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:84", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$detachPolicy_bec7880f9d19bbb6fc0c3bda259e0f0983f5d6ed"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:85", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$attachPolicy_3bcbeccca378b530073c3cdc9522dcbaba49dc28"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:86", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.api.PolarisCatalogPolicyApi$quarkusrestinvoker$updatePolicy_9a0bb1cf9c83cef1b221e06d7bb17f9f77ae222b"));
        // Container read before the eleventh and last factory.
        BeanContainer beanContainer11 = (BeanContainer) startupContext.getValue("proxykey:ArcProcessor$notifyBeanContainerListeners1304312071:1");
        // Index 87 is the last factory. Its five invokers take 88 through 92.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:87", ((ResteasyReactiveCommonRecorder) resteasyReactiveRecorder1).factory("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi", (BeanContainer) beanContainer11));
        // First of the final five invokers, at index 88.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:88", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi$quarkusrestinvoker$dropSemanticModel_519593b18dbc3c15790ab0a949be47dfb5dfac04"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:89", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi$quarkusrestinvoker$listSemanticModels_c9020345813b8e50b3949c0636623662ccc2c35d"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:90", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi$quarkusrestinvoker$loadSemanticModel_5e46c88825c21b427b07eb5774eeccc005ece6f3"));
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:91", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi$quarkusrestinvoker$createSemanticModel_b03d723f9323ad63dfcea0d5c0cad5269601a047"));
        // Highest index used, 92. An entry added after it would take 93 so that it does not
        // collide with an existing key.
        startupContext.putValue("proxykey:ResteasyReactiveProcessor$setupEndpoints239807676:92", resteasyReactiveRecorder1.invoker("org.apache.polaris.service.catalog.semanticmodel.api.PolarisCatalogSemanticModelApi$quarkusrestinvoker$updateSemanticModel_9c94511417c8da54f0c2954b47047abac14ac159"));
    }

    /**
     * Supplies the array argument that deploy passes to deploy_0. It builds a new array on every
     * call.
     */
    public Object[] $quarkus$createArray() {
        // Zero length, so the array has no slots to index into. Any access such as objects[0]
        // would throw ArrayIndexOutOfBoundsException.
        return new Object[0];
    }
}
