/*
 * Builds the final HTTP routing setup at startup. It reads the HTTP, management and shutdown
 * config mappings, creates a VertxHttpRecorder, and makes a graceful shutdown handler that it
 * publishes in the StartupContext. It then gathers nine priority-tagged filters whose handlers
 * other startup tasks left in the context under proxykey names. Along with them it collects the
 * routers, executor, body handler and static-resource consumer those tasks published, and hands
 * everything to VertxHttpRecorder.finalizeRouter. The context is the only shared state: every
 * getValue here needs an earlier task, or an earlier line of this method, to have stored that key,
 * so this task must run after the tasks that produce them.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxHttpProcessor$finalizeRouter1664818879 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context first, before any config lookup, recorder call or
        // context read in deploy_0.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // $quarkus$createArray returns a new empty array, so deploy_0 gets no arguments and takes
        // all its inputs from config and the context.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$arguments) {
        // Each lookup casts the MicroProfile Config to SmallRyeConfig because getConfigMapping is
        // a SmallRye method; any other Config implementation fails here with ClassCastException.
        // The quarkus.http prefix backs both the build-time mapping here and the runtime mapping
        // read two lookups later.
        SmallRyeConfig $quarkus$smallRyeConfig = (SmallRyeConfig) ConfigProvider.getConfig();
        Object buildTimeRunTimeConfig = $quarkus$smallRyeConfig
                .getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
        SmallRyeConfig $quarkus$smallRyeConfig2 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object buildTimeRunTimeConfig2 = $quarkus$smallRyeConfig2
                .getConfigMapping(ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        SmallRyeConfig $quarkus$smallRyeConfig3 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig = $quarkus$smallRyeConfig3.getConfigMapping(VertxHttpConfig.class, "quarkus.http");
        SmallRyeConfig $quarkus$smallRyeConfig4 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig2 = $quarkus$smallRyeConfig4
                .getConfigMapping(ManagementConfig.class, "quarkus.management");
        SmallRyeConfig $quarkus$smallRyeConfig5 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig3 = $quarkus$smallRyeConfig5.getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        // The value registry is read under its class-name key rather than a proxykey. It is
        // wrapped in RuntimeValue together with the three runtime mappings, while the two
        // build-time mappings go to the constructor unwrapped.
        Object valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        RuntimeValue runTimeConfig$runtimeValue = new RuntimeValue(runTimeConfig);
        RuntimeValue runTimeConfig2$runtimeValue = new RuntimeValue(runTimeConfig2);
        RuntimeValue runTimeConfig3$runtimeValue = new RuntimeValue(runTimeConfig3);
        RuntimeValue valueRegistry$runtimeValue = new RuntimeValue(valueRegistry);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder((VertxHttpBuildTimeConfig) buildTimeRunTimeConfig,
                (ManagementInterfaceBuildTimeConfig) buildTimeRunTimeConfig2, runTimeConfig$runtimeValue,
                runTimeConfig2$runtimeValue, runTimeConfig3$runtimeValue, valueRegistry$runtimeValue);
        // Stored under this task's own key :1 and read back by the gracefulShutdownFilter2 lookup
        // near the end of this method, so this putValue must stay ahead of that read.
        Object gracefulShutdownFilter = vertxHttpRecorder.createGracefulShutdownHandler();
        context.putValue("proxykey:VertxHttpProcessor$finalizeRouter1664818879:1", gracefulShutdownFilter);

        // The capacity of 9 matches the nine filters added below. Insertion order does not follow
        // priority: the values go 400, 200, 100, 300, 50, 50, then the two failure handlers, then
        // 199.
        List filterList = new ArrayList(9);
        Filters.SimpleFilter filters$SimpleFilter = new Filters.SimpleFilter();
        // Request filters set failure handler to false; only the seventh and eighth filters below
        // set it to true.
        filters$SimpleFilter.setFailureHandler(false);
        filters$SimpleFilter.setHandler((Handler) context.getValue("proxykey:VertxHttpProcessor$hostValidation1265107698:1"));
        filters$SimpleFilter.setPriority(400);
        filterList.add(filters$SimpleFilter);
        Filters.SimpleFilter filters$SimpleFilter2 = new Filters.SimpleFilter();
        filters$SimpleFilter2.setFailureHandler(false);
        filters$SimpleFilter2.setHandler((Handler) context.getValue("proxykey:HttpSecurityProcessor$setupAuthenticationMechanisms1564074368:1"));
        filters$SimpleFilter2.setPriority(200);
        filterList.add(filters$SimpleFilter2);
        Filters.SimpleFilter filters$SimpleFilter3 = new Filters.SimpleFilter();
        filters$SimpleFilter3.setFailureHandler(false);
        filters$SimpleFilter3.setHandler((Handler) context.getValue("proxykey:HttpSecurityProcessor$setupAuthenticationMechanisms1564074368:2"));
        filters$SimpleFilter3.setPriority(100);
        filterList.add(filters$SimpleFilter3);
        Filters.SimpleFilter filters$SimpleFilter4 = new Filters.SimpleFilter();
        filters$SimpleFilter4.setFailureHandler(false);
        filters$SimpleFilter4.setHandler((Handler) context.getValue("proxykey:VertxHttpProcessor$cors851881644:1"));
        filters$SimpleFilter4.setPriority(300);
        filterList.add(filters$SimpleFilter4);
        Filters.SimpleFilter filters$SimpleFilter5 = new Filters.SimpleFilter();
        filters$SimpleFilter5.setFailureHandler(false);
        filters$SimpleFilter5.setHandler((Handler) context.getValue("proxykey:OidcBuildStep$registerResourceMetadataHandler2098510890:1"));
        // Both OIDC handlers share priority 50, the lowest among the non-failure filters; nothing
        // in this method decides which of the two comes first.
        filters$SimpleFilter5.setPriority(50);
        filterList.add(filters$SimpleFilter5);
        Filters.SimpleFilter filters$SimpleFilter6 = new Filters.SimpleFilter();
        filters$SimpleFilter6.setFailureHandler(false);
        filters$SimpleFilter6.setHandler((Handler) context.getValue("proxykey:OidcBuildStep$registerBackChannelLogoutHandler801202841:1"));
        filters$SimpleFilter6.setPriority(50);
        filterList.add(filters$SimpleFilter6);
        Filters.SimpleFilter filters$SimpleFilter7 = new Filters.SimpleFilter();
        // This failure handler and the next one are the only ones added.
        filters$SimpleFilter7.setFailureHandler(true);
        filters$SimpleFilter7.setHandler((Handler) context.getValue("proxykey:ResteasyReactiveProcessor$setupDeployment944680882:30"));
        // -2147483647 is Integer.MIN_VALUE + 1; the observability failure filter below uses
        // MIN_VALUE + 2, one higher.
        filters$SimpleFilter7.setPriority(-2147483647);
        filterList.add(filters$SimpleFilter7);
        Filters.SimpleFilter filters$SimpleFilter8 = new Filters.SimpleFilter();
        filters$SimpleFilter8.setFailureHandler(true);
        filters$SimpleFilter8.setHandler((Handler) context.getValue("proxykey:ObservabilityProcessor$preAuthFailureFilter417866889:1"));
        filters$SimpleFilter8.setPriority(-2147483646);
        filterList.add(filters$SimpleFilter8);
        Filters.SimpleFilter filters$SimpleFilter9 = new Filters.SimpleFilter();
        filters$SimpleFilter9.setFailureHandler(false);
        filters$SimpleFilter9.setHandler((Handler) context.getValue("proxykey:ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038:1"));
        // 199 sits one below the first authentication filter's 200 and above the second's 100.
        filters$SimpleFilter9.setPriority(199);
        filterList.add(filters$SimpleFilter9);

        // No extra HTTP handlers are contributed, so an empty list is passed.
        List httpHandlerList = new ArrayList();

        SmallRyeConfig $quarkus$smallRyeConfig6 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig4 = $quarkus$smallRyeConfig6.getConfigMapping(LiveReloadConfig.class, "quarkus.live-reload");
        
        // Management is given as an empty Optional, and this same instance is passed both as the
        // sixth and as the last argument of finalizeRouter.
        Optional quarkusManagementEnabled = Optional.empty();

        // Zero suppliers, so no BooleanSupplier is given for blocking non-existent resources.
        BooleanSupplier[] blockNonExistentResourcesSuppliers = new BooleanSupplier[0];

        SmallRyeConfig $quarkus$smallRyeConfig7 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object buildTimeRunTimeConfig3 = $quarkus$smallRyeConfig7.getConfigMapping(LogBuildTimeConfig.class,
                "quarkus.log");
        // Passed to finalizeRouter empty, as its second-to-last argument.
        ArrayList arrayList = new ArrayList();
        Consumer consumer = (Consumer) context.getValue("proxykey:StaticResourcesProcessor$runtimeInit1742689569:1");
        Supplier supplier = (Supplier) context.getValue("proxykey:VertxCoreProcessor$build216427889:1");
        // Two routers come from the preinitializeRouter task (:1 and :2), and one from the
        // initializeRouter task under the exact key that task stores, so that task must have run
        // first.
        RuntimeValue preinitializeRouter = (RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:1");
        RuntimeValue preinitializeRouter2 = (RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:2");

        RuntimeValue initializeRouter = (RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");

        // The launch mode is fixed to NORMAL by enum name; valueOf throws IllegalArgumentException
        // for a name with no matching constant.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Handler handler = (Handler) context.getValue("proxykey:VertxHttpProcessor$bodyHandler1176441513:1");
        // Reads back the handler this method stored near the start; the cast holds only if
        // createGracefulShutdownHandler returned a GracefulShutdownFilter.
        GracefulShutdownFilter gracefulShutdownFilter2 = (GracefulShutdownFilter) context.getValue("proxykey:VertxHttpProcessor$finalizeRouter1664818879:1");
        Executor executor = (Executor) context.getValue("proxykey:ThreadPoolSetup$createExecutor2117483448:1");
        
        // The arguments are positional and must match the finalizeRouter signature exactly.
        // Besides the values gathered above, the call passes "/" and "/q/" as the two path strings
        // and null in three positions.
        vertxHttpRecorder.finalizeRouter(consumer, filterList, httpHandlerList, supplier, (LiveReloadConfig) runTimeConfig4, quarkusManagementEnabled, preinitializeRouter, preinitializeRouter2, null, initializeRouter, "/", "/q/", launchMode, blockNonExistentResourcesSuppliers, handler, gracefulShutdownFilter2, executor, (LogBuildTimeConfig) buildTimeRunTimeConfig3, null, null, arrayList, quarkusManagementEnabled);
    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
