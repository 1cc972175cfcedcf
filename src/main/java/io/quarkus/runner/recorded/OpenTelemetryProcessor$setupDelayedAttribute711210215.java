/*
 * Stores the result of OpenTelemetryRecorder.delayedAttributes under this task's key; the
 * synthetic bean task reads that key and wraps the value with createFunction.
 */
package io.quarkus.runner.recorded;

public class OpenTelemetryProcessor$setupDelayedAttribute711210215 implements io.quarkus.runtime.StartupTask  {
    public OpenTelemetryProcessor$setupDelayedAttribute711210215() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.setupDelayedAttribute");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] __args) {
        // The recorder is built around a RuntimeValue created with no object inside.
        io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue();
        // The three string arguments are fixed values passed straight through to the recorder.
        context.putValue("proxykey:OpenTelemetryProcessor$setupDelayedAttribute711210215:1", new io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder(value).delayedAttributes("3.40.1.2", "polaris-server", "1.9.1"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
