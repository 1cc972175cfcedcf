/*
 * Builds the pre-authentication failure handler with ObservabilityIntegrationRecorder from the
 * REST deployment value, and stores it in the StartupContext under this task's key.
 */
package io.quarkus.runner.recorded;

public class ObservabilityProcessor$preAuthFailureFilter417866889 implements io.quarkus.runtime.StartupTask  {
    public ObservabilityProcessor$preAuthFailureFilter417866889() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ObservabilityProcessor.preAuthFailureFilter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] __args) {
        // Reads the deployment RuntimeValue that the setupDeployment task published under index
        // 27, so that task must have stored it first; a value of another type fails the cast.
        context.putValue("proxykey:ObservabilityProcessor$preAuthFailureFilter417866889:1", new io.quarkus.resteasy.reactive.server.runtime.observability.ObservabilityIntegrationRecorder().preAuthFailureHandler(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:ResteasyReactiveProcessor$setupDeployment944680882:27"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
