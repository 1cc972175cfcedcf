/*
 * Creates the main HTTP router at startup and registers its first routes. It builds a
 * VertxHttpRecorder from the HTTP, management and shutdown config mappings, then asks it for a
 * router using a supplier another task stored in the StartupContext. It publishes that router
 * under this task's proxykey, so both this method and the finalizeRouter task can read it. It then
 * adds four Prometheus routes and seven health routes to that router, plus two catch-all routes to
 * the router from the preinitializeRouter task. Every context key read here must already be set,
 * so this task has to run after the Prometheus, RESTEasy Reactive, Vert.x core and
 * preinitializeRouter tasks.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxHttpProcessor$initializeRouter1170558285 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // The step name is set before deploy_0 does any config lookup or recorder call.
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$arguments) {
        // The recorder is built as in the finalizeRouter task. Five config mappings are read
        // through SmallRyeConfig, and the runtime mappings and value registry are wrapped in
        // RuntimeValue.
        SmallRyeConfig $quarkus$smallRyeConfig = (SmallRyeConfig) ConfigProvider.getConfig();
        Object buildTimeRunTimeConfig = $quarkus$smallRyeConfig
                .getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
        SmallRyeConfig $quarkus$smallRyeConfig2 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object buildTimeRunTimeConfig2 = $quarkus$smallRyeConfig2
                .getConfigMapping(ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        SmallRyeConfig $quarkus$smallRyeConfig3 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig = $quarkus$smallRyeConfig3.getConfigMapping(VertxHttpConfig.class, "quarkus.http");
        SmallRyeConfig $quarkus$smallRyeConfig4 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig2 = $quarkus$smallRyeConfig4.getConfigMapping(ManagementConfig.class, "quarkus.management");
        SmallRyeConfig $quarkus$smallRyeConfig5 = (SmallRyeConfig) ConfigProvider.getConfig();
        Object runTimeConfig3 = $quarkus$smallRyeConfig5.getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        Object valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        RuntimeValue runTimeConfig$runtimeValue = new RuntimeValue(runTimeConfig);
        RuntimeValue runTimeConfig2$runtimeValue = new RuntimeValue(runTimeConfig2);
        RuntimeValue runTimeConfig3$runtimeValue = new RuntimeValue(runTimeConfig3);
        RuntimeValue valueRegistry$runtimeValue = new RuntimeValue(valueRegistry);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder((VertxHttpBuildTimeConfig) buildTimeRunTimeConfig,
                (ManagementInterfaceBuildTimeConfig) buildTimeRunTimeConfig2, runTimeConfig$runtimeValue,
                runTimeConfig2$runtimeValue, runTimeConfig3$runtimeValue, valueRegistry$runtimeValue);
        // This supplier, stored by the Vert.x core task, is the only input initializeRouter takes,
        // so that task must have stored it before this one runs.
        Supplier executorBuildTimeConfig = (Supplier) context.getValue("proxykey:VertxCoreProcessor$build216427889:1");
        RuntimeValue initializeRouter = vertxHttpRecorder.initializeRouter(executorBuildTimeConfig);
        // Published before any addRoute call, because every route below fetches the router back
        // through this key instead of using the local variable.
        context.putValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1", initializeRouter);

        // Each BasicRoute reaches addRoute cast to Function; if BasicRoute did not implement
        // Function, that cast would throw ClassCastException at the call.
        BasicRoute prometheusServerPath = new BasicRoute();
        prometheusServerPath
                .setCustomizer((Consumer) context.getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:1"));
        prometheusServerPath.setPath("/q/metrics");
        RuntimeValue initializeRouter2 = (RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        Handler createPrometheusRoute = (Handler) context
                .getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:2");
        // The first two metrics routes use BLOCKING; the second pair, on the same two paths, uses
        // NORMAL.
        HandlerType handlerType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(initializeRouter2, (Function) prometheusServerPath, createPrometheusRoute,
                handlerType);
        BasicRoute prometheusServerRoute = new BasicRoute();
        prometheusServerRoute
                .setCustomizer((Consumer) context.getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:3"));
        // The trailing wildcard extends this route to paths below /q/metrics, which the exact path
        // above does not cover.
        prometheusServerRoute.setPath("/q/metrics/*");
        RuntimeValue initializeRouter3 = (RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        Handler createPrometheusRoute2 = (Handler) context
                .getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:4");
        HandlerType handlerType2 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(initializeRouter3, (Function) prometheusServerRoute, createPrometheusRoute2,
                handlerType2);
        // Registers /q/metrics a second time, with a different customizer, handler and handler
        // type from the first registration.
        BasicRoute prometheusRoute2 = new BasicRoute();
        prometheusRoute2
                .setCustomizer((Consumer) context.getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:5"));
        prometheusRoute2.setPath("/q/metrics");
        // From here the router is read back as Object and cast at the call, which fails with
        // ClassCastException if the stored value is not a RuntimeValue.
        Object initializeRouter4 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        Handler createPrometheusRoute3 = (Handler) context
                .getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:6");
        HandlerType handlerType3 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter4, (Function) prometheusRoute2, createPrometheusRoute3,
                handlerType3);
        BasicRoute prometheusRoute3 = new BasicRoute();
        prometheusRoute3
                .setCustomizer((Consumer) context.getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:7"));
        prometheusRoute3.setPath("/q/metrics/*");
        Object initializeRouter5 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        Handler createPrometheusRoute4 = (Handler) context
                .getValue("proxykey:PrometheusRegistryProcessor$createPrometheusRoute1795006667:8");
        HandlerType handlerType4 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter5, (Function) prometheusRoute3,
                createPrometheusRoute4, handlerType4);
        // Health routes set no customizer. Each gets a newly constructed handler instead of one
        // from the context, and all of them use NORMAL.
        BasicRoute basicRoute5 = new BasicRoute();
        basicRoute5.setPath("/q/health");
        SmallRyeHealthHandler smallRyeHealthHandler = new SmallRyeHealthHandler();
        Object initializeRouter6 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType5 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter6, (Function) basicRoute5,
                (Handler) smallRyeHealthHandler, handlerType5);
        BasicRoute basicRoute6 = new BasicRoute();
        basicRoute6.setPath("/q/health/live");
        SmallRyeLivenessHandler smallRyeLivenessHandler = new SmallRyeLivenessHandler();
        Object initializeRouter7 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType6 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter7, (Function) basicRoute6,
                (Handler) smallRyeLivenessHandler, handlerType6);
        BasicRoute basicRoute7 = new BasicRoute();
        basicRoute7.setPath("/q/health/ready");
        SmallRyeReadinessHandler smallRyeReadinessHandler = new SmallRyeReadinessHandler();
        Object initializeRouter8 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType7 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter8, (Function) basicRoute7,
                (Handler) smallRyeReadinessHandler, handlerType7);
        BasicRoute basicRoute8 = new BasicRoute();
        // /q/health/group gets its own handler, while the wildcard route after it covers paths
        // below the group path with a different handler class.
        basicRoute8.setPath("/q/health/group");
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler = new SmallRyeHealthGroupHandler();
        Object initializeRouter9 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType8 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter9, (Function) basicRoute8,
                (Handler) smallRyeHealthGroupHandler, handlerType8);
        BasicRoute basicRoute9 = new BasicRoute();
        basicRoute9.setPath("/q/health/group/*");
        SmallRyeIndividualHealthGroupHandler smallRyeIndividualHealthGroupHandler = new SmallRyeIndividualHealthGroupHandler();
        Object initializeRouter10 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType9 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter10, (Function) basicRoute9,
                (Handler) smallRyeIndividualHealthGroupHandler, handlerType9);
        BasicRoute basicRoute10 = new BasicRoute();
        basicRoute10.setPath("/q/health/well");
        SmallRyeWellnessHandler smallRyeWellnessHandler = new SmallRyeWellnessHandler();
        Object initializeRouter11 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType10 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter11, (Function) basicRoute10,
                (Handler) smallRyeWellnessHandler, handlerType10);
        BasicRoute basicRoute11 = new BasicRoute();
        basicRoute11.setPath("/q/health/started");
        SmallRyeStartupHandler smallRyeStartupHandler = new SmallRyeStartupHandler();
        Object initializeRouter12 = context.getValue("proxykey:VertxHttpProcessor$initializeRouter1170558285:1");
        HandlerType handlerType11 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) initializeRouter12, (Function) basicRoute11,
                (Handler) smallRyeStartupHandler, handlerType11);
        BasicRoute basicRoute12 = new BasicRoute();
        // Order 20500 is set only on the two catch-all routes; every route above leaves the order
        // unset.
        basicRoute12.setOrder(20500);
        basicRoute12.setPath("/");
        // These two routes go to the router stored by the preinitializeRouter task under :1, not
        // the one created here; finalizeRouter later receives the router under that same key.
        RuntimeValue preinitializeRouter = (RuntimeValue) context
                .getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:1");
        Handler setupDeployment = (Handler) context.getValue("proxykey:ResteasyReactiveProcessor$setupDeployment944680882:29");
        HandlerType handlerType12 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(preinitializeRouter, (Function) basicRoute12, setupDeployment,
                handlerType12);
        BasicRoute basicRoute13 = new BasicRoute();
        basicRoute13.setOrder(20500);
        // Registered separately from "/", with the same order and the same handler key.
        basicRoute13.setPath("/*");
        Object preinitializeRouter2 = context.getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:1");
        Handler setupDeployment2 = (Handler) context.getValue("proxykey:ResteasyReactiveProcessor$setupDeployment944680882:29");
        HandlerType handlerType13 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) preinitializeRouter2, (Function) basicRoute13,
                setupDeployment2, handlerType13);
    }

    /**
     * Returns a new zero-length array, so deploy_0 gets no arguments.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
