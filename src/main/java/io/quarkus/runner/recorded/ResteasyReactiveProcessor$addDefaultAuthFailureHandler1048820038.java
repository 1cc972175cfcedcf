/*
 * Stores the default authentication failure handler, which ResteasyReactiveRecorder builds from
 * the REST deployment value, for later startup tasks.
 */
package io.quarkus.runner.recorded;

public class ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038 implements io.quarkus.runtime.StartupTask  {
    public ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.addDefaultAuthFailureHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] __args) {
        // Reads the same deployment key as the pre-auth failure filter task, so both work from one
        // shared RuntimeValue; the boolean argument is always passed as true.
        context.putValue("proxykey:ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038:1", new io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder().defaultAuthFailureHandler(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:ResteasyReactiveProcessor$setupDeployment944680882:27")), true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
