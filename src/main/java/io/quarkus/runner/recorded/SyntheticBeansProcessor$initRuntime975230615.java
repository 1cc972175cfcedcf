/*
 * Collects values that earlier startup tasks left in the shared StartupContext and passes them to
 * ArcRecorder.initRuntimeSupplierBeans in two maps. deploy names the step and calls deploy_0 with
 * an empty argument array. deploy_0 first wraps 23 of those values with createFunction and stores
 * each result back under this class's own numbered keys. It then reads those keys back, together
 * with six values taken unwrapped from other tasks, to fill the first map. A second map holds
 * three more values read directly from the context. Every value read comes from another task's
 * key, so those tasks must have stored theirs before this one runs.
 */
package io.quarkus.runner.recorded;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask  {
    public SyntheticBeansProcessor$initRuntime975230615() {
    }

    /**
     * Names the step on the context before deploy_0 runs, so the name is set while the bean values
     * are assembled.
     */
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] __args) {
        // One recorder instance serves every createFunction call and the final
        // initRuntimeSupplierBeans call.
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        // Wraps the value stored under another task's key with createFunction and republishes it
        // under this task's index 1; the calls that follow repeat this for indexes 2 to 23. The
        // cast selects which createFunction overload runs, and a stored value of a different type
        // fails here with a ClassCastException.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:1", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:MongoClientProcessor$generateClientBeans859647542:1"))));
        // Vert.x core values are taken in the order 3, then 2, then 1 at index 16. The order of
        // these calls does not matter, because each one writes its own key and reads only other
        // tasks' keys.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:2", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:VertxCoreProcessor$build216427889:3"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:3", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:VertxCoreProcessor$build216427889:2"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:4", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:OpenTelemetryProcessor$kubernetesResource521010183:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:5", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:AgroalProcessor$generateDataSourceSupportBean1262883253:1"))));
        // This source is stored as a RuntimeValue, so the RuntimeValue overload of createFunction
        // is used; the same applies to indexes 7, 17, 18, 22 and 23.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:6", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:DataSourcesExcludedFromHealthChecksProcessor$produceBean1426500354:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:7", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:HttpBinderProcessor$enableHttpBinders55378937:1"))));
        // The Mongo producing task supplies four values: its indexes 1 and 3 are wrapped here as
        // this task's 1 and 8, while 2 and 4 go unwrapped into the second map.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:8", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:MongoClientProcessor$generateClientBeans859647542:3"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:9", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:OidcBuildStep$addDefaultCacheBean1802529874:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:10", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:OpenTelemetryProcessor$setupDelayedAttribute711210215:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:11", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:ProxyRegistryProcessor$initializeProxyConfigurationRegistry235496636:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:12", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:CertificatesProcessor$initializeCertificate829381569:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:13", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:ValueRegistryProcessor$valueRegistry295811999:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:14", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:ValueRegistryProcessor$runtimeInfo1469417849:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:15", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:SmallRyeContextPropagationProcessor$build1909893707:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:16", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:VertxCoreProcessor$build216427889:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:17", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:18", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:VertxHttpProcessor$preinitializeRouter1141331088:2"))));
        // Unlike the other sources, this key is not a build step's proxykey entry but the
        // StartupContext entry for the raw command line arguments, and it must hold a Supplier.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:19", recorder.createFunction(((java.util.function.Supplier) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:20", recorder.createFunction(((java.util.function.Supplier) context.getValue("proxykey:VirtualThreadsProcessor$setup1414761027:1"))));
        // The value is cast only to Object, so no type check happens here, and the call resolves
        // against the createFunction overload that takes an Object.
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:21", recorder.createFunction(((java.lang.Object) context.getValue("proxykey:ThreadPoolSetup$createExecutor2117483448:1"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:22", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:AmazonClientExtensionsProcessor$createClientBuilders2079455990:5"))));
        context.putValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:23", recorder.createFunction(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey:AmazonClientExtensionsProcessor$createClientBuilders2079455990:2"))));
        // First map: 29 entries keyed by fixed strings that begin with a bean type name.
        // LinkedHashMap keeps them in the insertion order shown, and no key repeats.
        java.util.Map map = ((java.util.Map) new java.util.LinkedHashMap());
        // Reads back the function stored above under index 1; this works only because all 23
        // putValue calls run before the map is filled.
        java.lang.Object value = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:1");
        map.put("com_mongodb_client_MongoClient_a0f4dd3fb735fb31fae36044ac5f86adbf740fc3", value);
        // Not every entry is wrapped. This one, and the entries for OpenTelemetry, the span
        // exporter, the tenant config and the DynamoDB and RDS clients, are used exactly as their
        // producing tasks stored them.
        java.lang.Object value1 = context.getValue("proxykey:AgroalProcessor$generateDataSourceBeans121882814:2");
        map.put("io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", value1);
        java.lang.Object value2 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:2");
        map.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", value2);
        java.lang.Object value3 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:3");
        map.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", value3);
        java.lang.Object value4 = context.getValue("proxykey:OpenTelemetryProcessor$openTelemetryBean1368634132:1");
        map.put("io_opentelemetry_api_OpenTelemetry_4087e2c748253198bc7b05f31387f3f4492f0131", value4);
        java.lang.Object value5 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:4");
        map.put("io_opentelemetry_sdk_resources_Resource_9763aa2386011edaebe44c77da14f4c85ee712ed", value5);
        java.lang.Object value6 = context.getValue("proxykey:OtlpExporterProcessor$createSpanExporter883282723:1");
        map.put("io_opentelemetry_sdk_trace_export_SpanExporter_d4046e612961154c93d1cee48c5d7b51dce9be92", value6);
        java.lang.Object value7 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:5");
        map.put("io_quarkus_agroal_runtime_AgroalDataSourceSupport_347068e313f91775d62fdb7a08244b466149d415", value7);
        java.lang.Object value8 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:6");
        map.put("io_quarkus_datasource_runtime_DataSourceSupport_f2cd6de2f5ebdf7a97f46dda37f1938b9d43bde4", value8);
        java.lang.Object value9 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:7");
        map.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_ed52a13ec8122ca194e382508d73ec7220bb7732", value9);
        java.lang.Object value10 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:8");
        map.put("io_quarkus_mongodb_reactive_ReactiveMongoClient_b01db61eaa38cb38dd59f5e37b4e01d4fc93548e", value10);
        java.lang.Object value11 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:9");
        map.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_b8a0763c78fbd37f3e4304029446984bc60724b0", value11);
        java.lang.Object value12 = context.getValue("proxykey:OidcBuildStep$setup792825930:1");
        map.put("io_quarkus_oidc_runtime_TenantConfigBean_53cb2f8776999f0e44661aedfae5431025334e5f", value12);
        java.lang.Object value13 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:10");
        // Index 10 is the wrapped delayed-attributes result that the OpenTelemetry
        // setupDelayedAttribute task published.
        map.put("io_quarkus_opentelemetry_runtime_DelayedAttributes_1464ca46453d3fe57995d285b2a5479ceb54f567", value13);
        java.lang.Object value14 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:11");
        map.put("io_quarkus_proxy_runtime_ProxyConfigurationRegistryImpl_c16c76ba79d0b95cbdf71a6d0169aca33601dc53", value14);
        java.lang.Object value15 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:12");
        map.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", value15);
        java.lang.Object value16 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:13");
        map.put("io_quarkus_value_registry_ValueRegistry_70832a9fe79dea83f84eed026d6a333ef3afc854", value16);
        java.lang.Object value17 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:14");
        map.put("io_quarkus_vertx_http_HttpServer_7f423cd22fab98f7d1ad994ff7679b44bf982003", value17);
        java.lang.Object value18 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:15");
        map.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", value18);
        java.lang.Object value19 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:16");
        map.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", value19);
        java.lang.Object value20 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:17");
        map.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", value20);
        java.lang.Object value21 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:18");
        map.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", value21);
        java.lang.Object value22 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:19");
        // Index 19 wraps the command line argument supplier, filed under a java.lang.Object key
        // prefix.
        map.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", value22);
        java.lang.Object value23 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:20");
        map.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", value23);
        java.lang.Object value24 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:21");
        map.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", value24);
        java.lang.Object value25 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:22");
        // Each AWS service contributes two entries: its builder, wrapped here as indexes 22 and
        // 23, and its client, read unwrapped from the same producing task under its indexes 6 and
        // 3.
        map.put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_b1605356992ef145478cb2346180e3c58c58d9dd", value25);
        java.lang.Object value26 = context.getValue("proxykey:AmazonClientExtensionsProcessor$createClientBuilders2079455990:6");
        map.put("software_amazon_awssdk_services_dynamodb_DynamoDbClient_a44ab00d6c3a33e103bafe2d6d0af6df659a3a0e", value26);
        java.lang.Object value27 = context.getValue("proxykey:SyntheticBeansProcessor$initRuntime975230615:23");
        map.put("software_amazon_awssdk_services_rds_RdsClientBuilder_979097c49de93d270771ec1b1a73a3abea0ea58b", value27);
        java.lang.Object value28 = context.getValue("proxykey:AmazonClientExtensionsProcessor$createClientBuilders2079455990:3");
        map.put("software_amazon_awssdk_services_rds_RdsClient_1e84c633043d064850758f5f31d2c4db26de2197", value28);
        // Second map: three entries whose keys also appear in the first map, each holding a
        // different value from the same producing task. For example, MongoDB uses that task's
        // index 2 here, while the first map holds the wrapped index 1.
        java.util.Map map1 = ((java.util.Map) new java.util.LinkedHashMap());
        java.lang.Object value29 = context.getValue("proxykey:MongoClientProcessor$generateClientBeans859647542:2");
        map1.put("com_mongodb_client_MongoClient_a0f4dd3fb735fb31fae36044ac5f86adbf740fc3", value29);
        java.lang.Object value30 = context.getValue("proxykey:AgroalProcessor$generateDataSourceBeans121882814:1");
        map1.put("io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", value30);
        java.lang.Object value31 = context.getValue("proxykey:MongoClientProcessor$generateClientBeans859647542:4");
        map1.put("io_quarkus_mongodb_reactive_ReactiveMongoClient_b01db61eaa38cb38dd59f5e37b4e01d4fc93548e", value31);
        // Passes the first map and then the second to the recorder in a single call; nothing is
        // returned or stored in the context afterwards.
        recorder.initRuntimeSupplierBeans((java.util.Map) map, (java.util.Map) map1);
    }

    /**
     * Returns a new empty array on each call, so deploy_0 receives no arguments.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
