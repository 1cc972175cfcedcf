/*
 * Builds the startup banner supplier and publishes it in the shared StartupContext for later
 * startup tasks. deploy records the step name on the context, then runs deploy_0 with an empty
 * argument array. deploy_0 looks up the banner runtime configuration mapping and wraps it in a
 * RuntimeValue for BannerRecorder. It then stores the supplier that provideBannerSupplier returns
 * under this task's own key.
 */
package io.quarkus.runner.recorded;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask  {
    public BannerProcessor$recordBanner921118789() {
    }

    /**
     * Entry point of the StartupTask contract; the step name is set on the context before any
     * work, so it is already in place while deploy_0 runs.
     */
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] __args) {
        // Reads the configuration mapping bound to the quarkus.banner prefix. The cast requires
        // the active Config to be a SmallRyeConfig; any other implementation fails here with a
        // ClassCastException before anything is stored.
        java.lang.Object configMapping = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.BannerRuntimeConfig.class, "quarkus.banner");
        // BannerRecorder takes the mapping wrapped in a RuntimeValue rather than the raw object.
        io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configMapping);
        // Passes the full banner text, with rows separated by newlines and ending in a Powered by
        // line. The returned supplier is stored under a key made of this class name plus an index,
        // and any reader must use that exact string.
        context.putValue("proxykey:BannerProcessor$recordBanner921118789:1", new io.quarkus.runtime.BannerRecorder(value).provideBannerSupplier("                                                                                                              \n @@                                                                                                           \n   @@                                                                                                         \n    @@@@                                                                                                      \n      @@@@@                     @@             @@@     @@@@@@@@     @@@      @@@@@@@@  @@@    @@@  @@@@@@@@   \n       @@@@@@@@              @@@@             @@@@@    @@@   @@@   @@@@@    @@@@  @@@@ @@@    @@@  @@@        \n         @@@@@@@@          @@@@@             @@@ @@@   @@@   @@@  @@@ @@@  @@@@        @@@@@@@@@@  @@@@@@@    \n          @@@@@@@@@    @@@@@@@              @@@  @@@   @@@@@@@@  @@@  @@@  @@@@        @@@@@@@@@@  @@@@@@@    \n            @@@@@@@@@@@@@@@@@              @@@@@@@@@@  @@@      @@@@@@@@@@  @@@@  @@@@ @@@    @@@  @@@        \n             @@@@@@@@@@@@@@               @@@     @@@@ @@@     @@@     @@@@  @@@@@@@   @@@    @@@  @@@@@@@@   \n               @@@@@@@@@@@                                                                                    \n               @@@@@@@@@@@@               @@@@@@@     @@@@@@@   @@@          @@@     @@@@@@@   @@@   @@@@@@   \n              @@@@@@@@@@@@@@@             @@@@@@@@@  @@@@@@@@@  @@@         @@@@@    @@@@@@@@  @@@  @@@  @@@  \n            @@@@@@@@@@@@@@@@@@@           @@@   @@@ @@@    @@@  @@@        @@@ @@@   @@@  @@@  @@@   @@@@     \n          @@@@@@@@       @@@@@@@@         @@@@@@@@  @@@    @@@  @@@       @@@  @@@   @@@@@@@   @@@     @@@@   \n         @@@@@@              @@@@@@       @@@       @@@@@@@@@   @@@      @@@@@@@@@@  @@@ @@@   @@@ @@@  @@@   \n       @@@@@                   @@@@@@     @@@        @@@@@@@    @@@@@@@ @@@    @@@@  @@@  @@@  @@@  @@@@@@    \n      @@@                         @@@@                                                                        \n                                    @@@@                                                                      \n                                      @@@                                                                     \n                                         @@                                                                   \n\n                                                                                   Powered by Quarkus 3.40.1.2\n"));
    }

    /**
     * Returns a new zero-length array, so deploy_0 receives no extra arguments.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
