/*
 * Builds one SmallRye configuration inside a static initializer that runs when this class is first
 * initialized, and keeps the results in static fields for later readers. Thirteen converters and
 * ninety-four descriptors are created first. Each descriptor pairs a mapping interface's binary
 * name with its property prefix. The initializer then calls ensureLoaded on every descriptor's
 * interface and the nested groups it reaches. Next it feeds a new SmallRyeConfigBuilder the shared
 * settings, the converters, twenty-five of the descriptors, a same-package source builder and a
 * one-entry profile list, and builds it once. Finally it fetches those twenty-five mappings into
 * typed static fields; the builder and the built config are locals, so only the static fields
 * outlive the block.
 */
package io.quarkus.runtime.generated;

import io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig;
import io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig;
import io.quarkiverse.amazon.common.runtime.RegionConverter;
import io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig;
import io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig;
import io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig;
import io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig;
import io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.CidrAddressConverter;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.InetSocketAddressConverter;
import io.quarkus.runtime.configuration.LocaleConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.configuration.ZoneIdConverter;
import io.quarkus.runtime.logging.InheritableLevelConverter;
import io.quarkus.runtime.logging.LevelConverter;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig;
import io.quarkus.vertx.http.runtime.TrustedProxyCheckPartConverter;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.ConfigMappings;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * All state here is static and filled once by the static initializer below; the class is abstract,
 * so that initializer runs through a subclass's initialization or a direct static access. The
 * unqualified helpers (configClass, ensureLoaded, withConverter, withMapping, withBuilder,
 * withProfiles, withSharedBuilder) are not declared in this class, so they resolve to
 * AbstractConfigBuilder or its supertypes. If any step of the initializer throws, Java reports
 * ExceptionInInitializerError, and every later use of the class fails with NoClassDefFoundError
 * for the rest of the JVM run.
 */
public abstract class SharedConfig extends AbstractConfigBuilder {
    /**
     * Converters use the raw Converter type, so the only record of which type each one produces is
     * the name string passed with it to withConverter further down. These field initializers must
     * stay above the static block: Java runs static initializers in text order, and the block
     * reads them by simple name, which would not compile as a forward reference if they were
     * declared after it.
     */
    static Converter inetSocketAddressConverter = new InetSocketAddressConverter();
    static Converter charsetConverter = new CharsetConverter();
    /**
     * Paired below with the type name io.smallrye.common.net.CidrAddress, while
     * inetAddressConverter is paired with java.net.InetAddress. The two are therefore registered
     * for distinct target types even though both deal in network addresses.
     */
    static Converter cidrAddressConverter = new CidrAddressConverter();
    static Converter inetAddressConverter = new InetAddressConverter();
    static Converter regexConverter = new RegexConverter();
    static Converter pathConverter = new PathConverter();
    /**
     * Registered below for java.time.Duration, so every mapping property declared with that type
     * is parsed through this instance. Replacing it here changes parsing for all twenty-five
     * mappings registered in the block.
     */
    static Converter durationConverter = new DurationConverter();
    static Converter localeConverter = new LocaleConverter();
    static Converter zoneIdConverter = new ZoneIdConverter();
    /**
     * Two level converters are kept apart. This one is registered for java.util.logging.Level, and
     * inheritableLevelConverter on the next line is registered for
     * io.quarkus.runtime.logging.InheritableLevel. A property is converted by whichever one
     * matches its declared type.
     */
    static Converter levelConverter = new LevelConverter();
    static Converter inheritableLevelConverter = new InheritableLevelConverter();
    /**
     * Registered for software.amazon.awssdk.regions.Region. It is the only converter here whose
     * target type comes from the AWS SDK rather than the JDK, SmallRye or Quarkus.
     */
    static Converter regionConverter = new RegionConverter();
    /**
     * Registered for a nested type whose binary name is
     * io.quarkus.vertx.http.runtime.TrustedProxyCheck$TrustedProxyCheckPart. The dollar sign
     * separates TrustedProxyCheckPart from its enclosing TrustedProxyCheck, so a dotted spelling
     * would name a different class.
     */
    static Converter trustedProxyCheckPartConverter = new TrustedProxyCheckPartConverter();

    /**
     * This is the only descriptor initialized at its declaration, so it already holds a value when
     * the static block begins. Its interface and four nested groups are the first names passed to
     * ensureLoaded. It is never passed to withMapping in this class, and its prefix is
     * quarkus.otel.instrumentation.
     */
    static ConfigMappings.ConfigClass awsSdkTelemetryConfigClass = configClass("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig",
            "quarkus.otel.instrumentation");
    /**
     * These descriptors carry no initializer, so each stays null until its assignment in the
     * static block. Any use inside the block, whether withMapping or getType, must come after that
     * assignment or it receives null. Outside the block they are all set, because Java completes
     * class initialization before other code can read them. The fields have package access, so
     * code in this package can reach them directly.
     */
    static ConfigMappings.ConfigClass flociDevServicesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass globalDevServicesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass localStackDevServicesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass miniStackDevServicesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass motoDevServicesBuildTimeConfigClass;
    /**
     * Two descriptors share the prefix quarkus.dynamodb: this one, which is mapped and fetched,
     * and dynamoDbConfigClass on the next line, which is only assigned and loaded. Because both
     * live under one prefix, the fetch below passes the class DynamoDbBuildTimeConfig alongside
     * the prefix to pick the right mapping.
     */
    static ConfigMappings.ConfigClass dynamoDbBuildTimeConfigClass;
    static ConfigMappings.ConfigClass dynamoDbConfigClass;
    /**
     * Four descriptors in this run share the prefix quarkus.rds. Only rdsBuildTimeConfigClass and
     * rdsCredentialsProviderBuildTimeConfigClass are passed to withMapping. The two fetches below
     * use the same prefix string and are told apart only by the class argument.
     */
    static ConfigMappings.ConfigClass rdsBuildTimeConfigClass;
    static ConfigMappings.ConfigClass rdsConfigClass;
    static ConfigMappings.ConfigClass rdsCredentialsProviderBuildTimeConfigClass;
    static ConfigMappings.ConfigClass rdsCredentialsProviderConfigClass;
    /**
     * Four descriptors in this run share the prefix quarkus.datasource: the JDBC build-time and
     * runtime pair, and the datasource build-time and runtime pair. Only the two build-time
     * descriptors are registered and fetched.
     */
    static ConfigMappings.ConfigClass dataSourcesJdbcBuildTimeConfigClass;
    static ConfigMappings.ConfigClass dataSourcesJdbcRuntimeConfigClass;
    static ConfigMappings.ConfigClass dataSourcesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass dataSourcesRuntimeConfigClass;
    static ConfigMappings.ConfigClass hibernateValidatorBuildTimeConfigClass;
    static ConfigMappings.ConfigClass jacksonBuildTimeConfigClass;
    /**
     * Three descriptors use the prefix quarkus.log: this one, logBuildTimeConfigClass and
     * logRuntimeConfigClass. Only the build-time one is registered below, while all three have
     * their interfaces and groups loaded.
     */
    static ConfigMappings.ConfigClass jsonLogConfigClass;
    static ConfigMappings.ConfigClass micrometerConfigClass;
    /**
     * These three descriptors use prefixes nested under quarkus.micrometer, which is the prefix of
     * micrometerConfigClass. For example, quarkus.micrometer.binder.http-client sits two segments
     * below it. prometheusRuntimeConfigClass likewise uses quarkus.micrometer.export.prometheus.
     * None of the four sub-descriptors is passed to withMapping here.
     */
    static ConfigMappings.ConfigClass micrometerHttpClientConfigClass;
    static ConfigMappings.ConfigClass micrometerHttpServerConfigClass;
    static ConfigMappings.ConfigClass prometheusRuntimeConfigClass;
    static ConfigMappings.ConfigClass micrometerVertxConfigClass;
    static ConfigMappings.ConfigClass mongoConfigClass;
    static ConfigMappings.ConfigClass transactionManagerConfigurationClass;
    static ConfigMappings.ConfigClass oidcConfigClass;
    static ConfigMappings.ConfigClass oTelBuildConfigClass;
    static ConfigMappings.ConfigClass otlpExporterBuildConfigClass;
    static ConfigMappings.ConfigClass oTelRuntimeConfigClass;
    static ConfigMappings.ConfigClass otlpExporterRuntimeConfigClass;
    static ConfigMappings.ConfigClass proxyConfigClass;
    static ConfigMappings.ConfigClass resteasyReactiveConfigClass;
    static ConfigMappings.ConfigClass resteasyReactiveServerRuntimeConfigClass;
    static ConfigMappings.ConfigClass applicationConfigClass;
    static ConfigMappings.ConfigClass bannerRuntimeConfigClass;
    /**
     * Three descriptors use the bare prefix quarkus: this one, localesBuildTimeConfigClass and
     * initRuntimeConfigClass. Of these, only the locales descriptor is registered and later
     * fetched with the prefix string quarkus.
     */
    static ConfigMappings.ConfigClass configConfigClass;
    static ConfigMappings.ConfigClass launchConfigClass;
    static ConfigMappings.ConfigClass liveReloadConfigClass;
    static ConfigMappings.ConfigClass localesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass threadPoolConfigClass;
    static ConfigMappings.ConfigClass consoleRuntimeConfigClass;
    static ConfigMappings.ConfigClass initRuntimeConfigClass;
    static ConfigMappings.ConfigClass logBuildTimeConfigClass;
    static ConfigMappings.ConfigClass logRuntimeConfigClass;
    static ConfigMappings.ConfigClass shutdownConfigClass;
    static ConfigMappings.ConfigClass securityConfigClass;
    static ConfigMappings.ConfigClass smallRyeFaultToleranceBuildTimeConfigClass;
    static ConfigMappings.ConfigClass smallRyeFaultToleranceConfigClass;
    static ConfigMappings.ConfigClass smallRyeHealthBuildFixedConfigClass;
    static ConfigMappings.ConfigClass smallRyeHealthRuntimeConfigClass;
    static ConfigMappings.ConfigClass tlsConfigClass;
    static ConfigMappings.ConfigClass vertxConfigurationClass;
    static ConfigMappings.ConfigClass defaultAuthConfigClass;
    /**
     * Three descriptors share quarkus.http: defaultAuthConfigClass, this one and
     * vertxHttpConfigClass. Only this build-time one is registered and fetched.
     */
    static ConfigMappings.ConfigClass vertxHttpBuildTimeConfigClass;
    static ConfigMappings.ConfigClass vertxHttpConfigClass;
    static ConfigMappings.ConfigClass managementConfigClass;
    static ConfigMappings.ConfigClass managementInterfaceBuildTimeConfigClass;
    static ConfigMappings.ConfigClass virtualThreadsConfigClass;
    static ConfigMappings.ConfigClass opaAuthorizationConfigClass;
    static ConfigMappings.ConfigClass rangerPolarisAuthorizerConfigClass;
    static ConfigMappings.ConfigClass kafkaEventListenerConfigurationClass;
    static ConfigMappings.ConfigClass asyncConfigurationClass;
    /**
     * This descriptor uses the prefix polaris.persistence, the same as
     * persistenceConfigurationClass further down. Other Polaris persistence prefixes nest beneath
     * it, such as polaris.persistence.nosql, polaris.persistence.cache and
     * polaris.persistence.relational.jdbc.
     */
    static ConfigMappings.ConfigClass persistenceParamsClass;
    static ConfigMappings.ConfigClass backendConfigurationClass;
    static ConfigMappings.ConfigClass cacheConfigClass;
    /**
     * Two different DynamoDB-named descriptors exist. dynamoDbConfigClass uses quarkus.dynamodb,
     * while this one uses polaris.persistence.nosql.dynamodb. That prefix sits one segment below
     * the polaris.persistence.nosql prefix of backendConfigurationClass.
     */
    static ConfigMappings.ConfigClass dynamoDbConfigurationClass;
    static ConfigMappings.ConfigClass nodeManagementConfigClass;
    static ConfigMappings.ConfigClass quarkusDistributedCacheInvalidationsConfigClass;
    static ConfigMappings.ConfigClass quarkusRelationalJdbcConfigurationClass;
    static ConfigMappings.ConfigClass authenticationConfigurationClass;
    /**
     * The two OIDC descriptors are separate. oidcConfigClass uses quarkus.oidc, and this one uses
     * polaris.oidc, so their properties do not overlap.
     */
    static ConfigMappings.ConfigClass oidcConfigurationClass;
    static ConfigMappings.ConfigClass fileIOConfigurationClass;
    static ConfigMappings.ConfigClass authorizationConfigurationClass;
    static ConfigMappings.ConfigClass rawFeaturesConfigurationClass;
    static ConfigMappings.ConfigClass readinessConfigurationClass;
    static ConfigMappings.ConfigClass reservedPropertiesClass;
    static ConfigMappings.ConfigClass realmContextConfigurationClass;
    static ConfigMappings.ConfigClass polarisCredentialManagerConfigurationClass;
    static ConfigMappings.ConfigClass polarisEventListenerConfigurationClass;
    static ConfigMappings.ConfigClass awsCloudWatchConfigurationClass;
    static ConfigMappings.ConfigClass inMemoryBufferEventListenerConfigurationClass;
    static ConfigMappings.ConfigClass idempotencyConfigurationClass;
    static ConfigMappings.ConfigClass serviceIdentityConfigurationClass;
    static ConfigMappings.ConfigClass loggingConfigurationClass;
    static ConfigMappings.ConfigClass metricsConfigurationClass;
    static ConfigMappings.ConfigClass persistenceConfigurationClass;
    static ConfigMappings.ConfigClass rateLimiterFilterConfigurationClass;
    static ConfigMappings.ConfigClass tokenBucketConfigurationClass;
    static ConfigMappings.ConfigClass metricsReportingConfigurationClass;
    static ConfigMappings.ConfigClass secretsManagerConfigurationClass;
    static ConfigMappings.ConfigClass storageConfigurationClass;
    static ConfigMappings.ConfigClass storageCredentialCacheConfigClass;
    static ConfigMappings.ConfigClass taskHandlerConfigurationClass;

    /**
     * Three mapping fields are typed Object: this one, the next, and
     * miniStackDevServicesBuildTimeConfig. For these three, the mapping class is taken at runtime
     * from the descriptor's getType() rather than a class literal. Readers therefore get an Object
     * and must cast it to use it.
     */
    static Object flociDevServicesBuildTimeConfig;
    static Object globalDevServicesBuildTimeConfig;
    /**
     * The remaining mapping fields carry their mapping interface as the static type, and each is
     * filled by a getConfigMapping call using that class literal. The twenty-five fields appear in
     * the same order as the withMapping calls and the fetches below.
     */
    static LocalStackDevServicesBuildTimeConfig localStackDevServicesBuildTimeConfig;
    static Object miniStackDevServicesBuildTimeConfig;
    static MotoDevServicesBuildTimeConfig motoDevServicesBuildTimeConfig;
    static DynamoDbBuildTimeConfig dynamoDbBuildTimeConfig;
    static RdsBuildTimeConfig rdsBuildTimeConfig;
    static RdsCredentialsProviderBuildTimeConfig rdsCredentialsProviderBuildTimeConfig;
    static DataSourcesJdbcBuildTimeConfig dataSourcesJdbcBuildTimeConfig;
    static DataSourcesBuildTimeConfig dataSourcesBuildTimeConfig;
    static HibernateValidatorBuildTimeConfig hibernateValidatorBuildTimeConfig;
    static JacksonBuildTimeConfig jacksonBuildTimeConfig;
    static MicrometerConfig micrometerConfig;
    /**
     * Both OpenTelemetry build mappings are fetched: oTelBuildConfig under quarkus.otel and
     * otlpExporterBuildConfig under quarkus.otel.exporter.otlp. The runtime descriptors that share
     * those two prefixes are loaded but not fetched.
     */
    static OTelBuildConfig oTelBuildConfig;
    static OtlpExporterBuildConfig otlpExporterBuildConfig;
    static ResteasyReactiveConfig resteasyReactiveConfig;
    static ApplicationConfig applicationConfig;
    static LiveReloadConfig liveReloadConfig;
    /**
     * Fetched with the bare prefix quarkus, which it shares with the ConfigConfig and
     * InitRuntimeConfig descriptors. Those two are not registered.
     */
    static LocalesBuildTimeConfig localesBuildTimeConfig;
    static LogBuildTimeConfig logBuildTimeConfig;
    static SmallRyeFaultToleranceBuildTimeConfig smallRyeFaultToleranceBuildTimeConfig;
    static SmallRyeHealthBuildFixedConfig smallRyeHealthBuildFixedConfig;
    static VertxHttpBuildTimeConfig vertxHttpBuildTimeConfig;
    static ManagementInterfaceBuildTimeConfig managementInterfaceBuildTimeConfig;
    static VirtualThreadsConfig virtualThreadsConfig;

    static {
        // The descriptor for AwsSdkTelemetryConfig was already built by its field initializer.
        // This block therefore starts straight with ensureLoaded on that interface and its nested
        // groups. The last of those groups is two levels deep: ExperimentalConfig inside
        // MessagingConfig inside AwsSdkTelemetryConfig.
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig$AwsSdkConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig$GenAIConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig$MessagingConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig$MessagingConfig$ExperimentalConfig");
        // Each section from here on follows one order. First it assigns a descriptor from a binary
        // class name and a prefix, then it calls ensureLoaded on that interface, then on each
        // nested group it reaches. The assignment has to come first, because the withMapping calls
        // and getType() calls later in this block read these fields.
        flociDevServicesBuildTimeConfigClass = configClass("io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig",
                "quarkus.aws.devservices.floci");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig");
        // The floci, localstack, ministack and moto sections each follow their own class with the
        // shared names DevServicesBuildTimeConfig and AwsStackDevServicesBuildTimeConfig from the
        // same package.
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        // The global dev-services prefix quarkus.aws.devservices is the parent of the four
        // specific ones, which append .floci, .localstack, .ministack or .moto. Both the global
        // descriptor and all four specific descriptors are registered and fetched.
        globalDevServicesBuildTimeConfigClass = configClass("io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig",
                "quarkus.aws.devservices");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig");
        localStackDevServicesBuildTimeConfigClass = configClass("io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig",
                "quarkus.aws.devservices.localstack");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        miniStackDevServicesBuildTimeConfigClass = configClass("io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig",
                "quarkus.aws.devservices.ministack");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        motoDevServicesBuildTimeConfigClass = configClass("io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig",
                "quarkus.aws.devservices.moto");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsStackDevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        // The DynamoDB build-time section lists the shared AWS build-time groups: sync and async
        // HTTP client, SDK and dev services, plus HasSdkBuildTimeConfig and
        // HasTransportBuildTimeConfig. The RDS build-time section below lists the same names in
        // the same order.
        dynamoDbBuildTimeConfigClass = configClass("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig",
                "quarkus.dynamodb");
        ensureLoaded("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasSdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasTransportBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientBuildTimeConfig");
        // The runtime DynamoDB section loads the shared AWS client groups: async, CRT and Apache
        // HTTP clients, TLS managers, credentials providers and SDK settings. RdsConfig below
        // repeats the same sequence, since both sections list everything their own mapping
        // reaches.
        dynamoDbConfigClass = configClass("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig",
                "quarkus.dynamodb");
        ensureLoaded("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$Advanced");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig");
        // Two nested types share the simple name HttpClientProxyConfiguration. This one sits in
        // CrtHttpClientConfig, and another sits in ApacheHttpClientConfig inside
        // SyncHttpClientConfig. Only the full binary names tell them apart.
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig$HttpClientProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig$TcpKeepAliveConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$SdkEventLoopGroupConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$Http2Config");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$NettyProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.TlsKeyManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.FileStoreTlsManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.TlsTrustManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AmazonClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$CustomCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$DefaultCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProcessCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProfileCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$StaticCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig$Advanced");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig$ApacheHttpClientConfig");
        // This name is nested three levels deep. HttpClientProxyConfiguration sits in
        // ApacheHttpClientConfig, which sits in SyncHttpClientConfig, and each dollar sign marks
        // one level of nesting.
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig$ApacheHttpClientConfig$HttpClientProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasAmazonClientRuntimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AmazonClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$CustomCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$DefaultCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProcessCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProfileCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$StaticCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig$Advanced");
        // This descriptor shares quarkus.rds with three others. Its load list matches the DynamoDB
        // build-time list name for name.
        rdsBuildTimeConfigClass = configClass("io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig",
                "quarkus.rds");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.DevServicesBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasSdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasTransportBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientBuildTimeConfig");
        // Written on one line but following the same order: assign the descriptor, then call
        // ensureLoaded on RdsConfig and the runtime client groups it reaches.
        rdsConfigClass = configClass("io.quarkiverse.amazon.rds.runtime.RdsConfig", "quarkus.rds");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$Advanced");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig$HttpClientProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.CrtHttpClientConfig$TcpKeepAliveConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$SdkEventLoopGroupConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$Http2Config");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AsyncHttpClientConfig$NettyProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.TlsKeyManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.FileStoreTlsManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.TlsTrustManagersProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AmazonClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$CustomCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$DefaultCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProcessCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProfileCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$StaticCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig$Advanced");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig$ApacheHttpClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SyncHttpClientConfig$ApacheHttpClientConfig$HttpClientProxyConfiguration");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.HasAmazonClientRuntimeConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AmazonClientConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$CustomCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$DefaultCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProcessCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$ProfileCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.AwsCredentialsProviderConfig$StaticCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig");
        ensureLoaded("io.quarkiverse.amazon.common.runtime.SdkConfig$Advanced");
        // The RDS credentials-provider pair also uses quarkus.rds. Each of the two has a single
        // nested group, and only the build-time one is registered and fetched.
        rdsCredentialsProviderBuildTimeConfigClass = configClass("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderBuildTimeConfig",
                "quarkus.rds");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderBuildTimeConfig");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderBuildTimeConfig$CredentialsProviderBuildTimeConfig");
        rdsCredentialsProviderConfigClass = configClass("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderConfig",
                "quarkus.rds");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderConfig");
        ensureLoaded("io.quarkiverse.amazon.rds.runtime.RdsCredentialsProviderConfig$CredentialsProviderConfig");
        // Agroal JDBC settings and generic datasource settings are separate mappings under the
        // same quarkus.datasource prefix. Each has a build-time and a runtime descriptor, and only
        // the two build-time ones reach withMapping.
        dataSourcesJdbcBuildTimeConfigClass = configClass("io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig",
                "quarkus.datasource");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig$DataSourceJdbcOuterNamedBuildTimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourceJdbcBuildTimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourceJdbcBuildTimeConfig$DataSourceJdbcMetrics");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig$DevUIBuildTimeConfig");
        dataSourcesJdbcRuntimeConfigClass = configClass("io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig",
                "quarkus.datasource");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig$DataSourceJdbcOuterNamedRuntimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourceJdbcRuntimeConfig");
        ensureLoaded("io.quarkus.agroal.runtime.DataSourceJdbcTelemetryConfig");
        dataSourcesBuildTimeConfigClass = configClass("io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig",
                "quarkus.datasource");
        ensureLoaded("io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig");
        ensureLoaded("io.quarkus.datasource.runtime.DataSourceBuildTimeConfig");
        // This DevServicesBuildTimeConfig lives in io.quarkus.datasource.runtime. It is a
        // different class from the io.quarkiverse.amazon.common.runtime DevServicesBuildTimeConfig
        // loaded in the AWS sections, and the full names keep the two apart.
        ensureLoaded("io.quarkus.datasource.runtime.DevServicesBuildTimeConfig");
        dataSourcesRuntimeConfigClass = configClass("io.quarkus.datasource.runtime.DataSourcesRuntimeConfig",
                "quarkus.datasource");
        ensureLoaded("io.quarkus.datasource.runtime.DataSourcesRuntimeConfig");
        ensureLoaded("io.quarkus.datasource.runtime.DataSourceRuntimeConfig");
        hibernateValidatorBuildTimeConfigClass = configClass("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig",
                "quarkus.hibernate-validator");
        ensureLoaded("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig");
        ensureLoaded("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig$HibernateValidatorExpressionLanguageBuildTimeConfig");
        ensureLoaded("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig$HibernateValidatorMethodBuildTimeConfig");
        jacksonBuildTimeConfigClass = configClass("io.quarkus.jackson.runtime.JacksonBuildTimeConfig",
                "quarkus.jackson");
        ensureLoaded("io.quarkus.jackson.runtime.JacksonBuildTimeConfig");
        // The JSON log section interleaves its own nested groups with LogRuntimeConfig groups,
        // then loads LogRuntimeConfig and its groups as a block. The logRuntimeConfigClass section
        // further down loads those same LogRuntimeConfig names again for its own descriptor.
        jsonLogConfigClass = configClass("io.quarkus.logging.json.runtime.JsonLogConfig",
                "quarkus.log");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CategoryConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$ConsoleConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$AsyncConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$AdditionalFieldConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig$RotationConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CleanupFilterConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonConsoleConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonHandlerConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonFileConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonSocketConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SocketConfig");
        ensureLoaded("io.quarkus.logging.json.runtime.JsonLogConfig$JsonSyslogConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SyslogConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CategoryConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$ConsoleConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$AsyncConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig$RotationConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CleanupFilterConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SocketConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SyslogConfig");
        // MicrometerConfig reaches many binder and export groups, covering gRPC, HTTP, Kafka,
        // Netty, Redis, Vert.x, virtual threads, JSON and Prometheus. All of them are loaded here,
        // but only MicrometerConfig itself is registered and fetched.
        micrometerConfigClass = configClass("io.quarkus.micrometer.runtime.config.MicrometerConfig",
                "quarkus.micrometer");
        ensureLoaded("io.quarkus.micrometer.runtime.config.MicrometerConfig");
        ensureLoaded("io.quarkus.micrometer.runtime.config.MicrometerConfig$BinderConfig");
        ensureLoaded("io.quarkus.micrometer.runtime.config.GrpcClientConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.MicrometerConfig$CapabilityEnabled");
        ensureLoaded("io.quarkus.micrometer.runtime.config.GrpcServerConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.HttpConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.HttpClientConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.HttpServerConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.KafkaConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.ReactiveMessagingConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.NettyConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.RedisConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.StorkConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.VertxConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.VirtualThreadsConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.MicrometerConfig$ExportConfig");
        ensureLoaded("io.quarkus.micrometer.runtime.config.JsonConfigGroup");
        ensureLoaded("io.quarkus.micrometer.runtime.config.PrometheusConfigGroup");
        // The next four Micrometer descriptors each load only their root interface, because no
        // nested groups are listed for them.
        micrometerHttpClientConfigClass = configClass("io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig",
                "quarkus.micrometer.binder.http-client");
        ensureLoaded("io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig");
        micrometerHttpServerConfigClass = configClass("io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig",
                "quarkus.micrometer.binder.http-server");
        ensureLoaded("io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig");
        prometheusRuntimeConfigClass = configClass("io.quarkus.micrometer.runtime.config.runtime.PrometheusRuntimeConfig",
                "quarkus.micrometer.export.prometheus");
        ensureLoaded("io.quarkus.micrometer.runtime.config.runtime.PrometheusRuntimeConfig");
        micrometerVertxConfigClass = configClass("io.quarkus.micrometer.runtime.config.runtime.VertxConfig",
                "quarkus.micrometer.binder.vertx");
        ensureLoaded("io.quarkus.micrometer.runtime.config.runtime.VertxConfig");
        // A one-line assignment in the same order as the others. It loads MongoConfig, then the
        // client, credential, write-concern and tracing groups.
        mongoConfigClass = configClass("io.quarkus.mongodb.runtime.MongoConfig", "quarkus.mongodb");
        ensureLoaded("io.quarkus.mongodb.runtime.MongoConfig");
        ensureLoaded("io.quarkus.mongodb.runtime.MongoClientConfig");
        ensureLoaded("io.quarkus.mongodb.runtime.CredentialConfig");
        ensureLoaded("io.quarkus.mongodb.runtime.WriteConcernConfig");
        ensureLoaded("io.quarkus.mongodb.runtime.MongoTracingRuntimeConfig");
        transactionManagerConfigurationClass = configClass("io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration",
                "quarkus.transaction-manager");
        ensureLoaded("io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration");
        ensureLoaded("io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration$ObjectStoreConfig");
        ensureLoaded("io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration$ReaperConfig");
        // The OIDC tenant section loads groups from two packages: io.quarkus.oidc.runtime and
        // io.quarkus.oidc.common.runtime.config. The latter's Credentials groups are nested two
        // levels, for example Secret inside Credentials inside OidcClientCommonConfig.
        oidcConfigClass = configClass("io.quarkus.oidc.runtime.OidcConfig", "quarkus.oidc");
        ensureLoaded("io.quarkus.oidc.runtime.OidcConfig");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcClientCommonConfig");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Authentication");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$PushedAuthorizationRequest");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$RichAuthorizationRequests");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$CertificateChain");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$CodeGrant");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcClientCommonConfig$Credentials");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcClientCommonConfig$Credentials$Secret");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcClientCommonConfig$Credentials$Provider");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcClientCommonConfig$Credentials$Jwt");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$IntrospectionCredentials");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Jwks");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Logout");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Backchannel");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Frontchannel");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcCommonConfig$Proxy");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$ResourceMetadata");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Roles");
        ensureLoaded("io.quarkus.oidc.common.runtime.config.OidcCommonConfig$Tls");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Token");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$Binding");
        ensureLoaded("io.quarkus.oidc.runtime.OidcTenantConfig$TokenStateManager");
        ensureLoaded("io.quarkus.oidc.runtime.OidcConfig$TokenCache");
        // The OpenTelemetry build mapping loads its instrumentation, logs, metrics and traces
        // build groups plus a nested SecurityEvents group. This descriptor and the exporter build
        // descriptor are the two under quarkus.otel that get registered.
        oTelBuildConfigClass = configClass("io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig",
                "quarkus.otel");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.InstrumentBuildTimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.LogsBuildConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.MetricsBuildConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig$SecurityEvents");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.TracesBuildConfig");
        otlpExporterBuildConfigClass = configClass("io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig",
                "quarkus.otel.exporter.otlp");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig");
        oTelRuntimeConfigClass = configClass("io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig",
                "quarkus.otel");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.AttributeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.BatchLogRecordProcessorConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.BatchSpanProcessorConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.InstrumentRuntimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.LogsRuntimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.MetricsRuntimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.SpanConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.TracesRuntimeConfig");
        // The runtime exporter section loads the logs, metrics and traces exporter configs
        // alongside OtlpExporterConfig and its nested KeyCert, ProxyConfig and TrustCert groups.
        otlpExporterRuntimeConfigClass = configClass("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig",
                "quarkus.otel.exporter.otlp");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$KeyCert");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterLogsConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$ProxyConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$TrustCert");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterMetricsConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterTracesConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$KeyCert");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$ProxyConfig");
        ensureLoaded("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfig$TrustCert");
        // This ProxyConfig in io.quarkus.proxy.runtime.config uses quarkus.proxy. It is a
        // different class from the io.quarkus.vertx.http.runtime ProxyConfig loaded in the HTTP
        // and management sections.
        proxyConfigClass = configClass("io.quarkus.proxy.runtime.config.ProxyConfig",
                "quarkus.proxy");
        ensureLoaded("io.quarkus.proxy.runtime.config.ProxyConfig");
        ensureLoaded("io.quarkus.proxy.runtime.config.ProxyConfig$NamedProxyConfig");
        ensureLoaded("io.quarkus.proxy.runtime.config.ProxyConfig$ProxyCredentialProviderConfig");
        resteasyReactiveConfigClass = configClass("io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig",
                "quarkus.rest");
        ensureLoaded("io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig");
        ensureLoaded("io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig$ExceptionMappingConfig");
        resteasyReactiveServerRuntimeConfigClass = configClass("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig",
                "quarkus.rest");
        ensureLoaded("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig");
        ensureLoaded("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig$MultipartConfigGroup");
        ensureLoaded("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig$InputPartConfigGroup");
        // ApplicationConfig is the first of several single-class sections from io.quarkus.runtime.
        // Only it, LiveReloadConfig, LocalesBuildTimeConfig and LogBuildTimeConfig from this group
        // are registered below.
        applicationConfigClass = configClass("io.quarkus.runtime.ApplicationConfig",
                "quarkus.application");
        ensureLoaded("io.quarkus.runtime.ApplicationConfig");
        bannerRuntimeConfigClass = configClass("io.quarkus.runtime.BannerRuntimeConfig", "quarkus.banner");
        ensureLoaded("io.quarkus.runtime.BannerRuntimeConfig");
        // ConfigConfig takes the bare quarkus prefix, so its properties sit directly under
        // quarkus. The same prefix is given to LocalesBuildTimeConfig and InitRuntimeConfig.
        configConfigClass = configClass("io.quarkus.runtime.ConfigConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.ConfigConfig");
        launchConfigClass = configClass("io.quarkus.runtime.LaunchConfig", "quarkus.launch");
        ensureLoaded("io.quarkus.runtime.LaunchConfig");
        liveReloadConfigClass = configClass("io.quarkus.runtime.LiveReloadConfig", "quarkus.live-reload");
        ensureLoaded("io.quarkus.runtime.LiveReloadConfig");
        localesBuildTimeConfigClass = configClass("io.quarkus.runtime.LocalesBuildTimeConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.LocalesBuildTimeConfig");
        threadPoolConfigClass = configClass("io.quarkus.runtime.ThreadPoolConfig", "quarkus.thread-pool");
        ensureLoaded("io.quarkus.runtime.ThreadPoolConfig");
        consoleRuntimeConfigClass = configClass("io.quarkus.runtime.console.ConsoleRuntimeConfig",
                "quarkus.console");
        ensureLoaded("io.quarkus.runtime.console.ConsoleRuntimeConfig");
        initRuntimeConfigClass = configClass("io.quarkus.runtime.init.InitRuntimeConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.init.InitRuntimeConfig");
        // The log build-time descriptor has one nested group, CategoryBuildTimeConfig. It is
        // registered and later fetched under quarkus.log.
        logBuildTimeConfigClass = configClass("io.quarkus.runtime.logging.LogBuildTimeConfig",
                "quarkus.log");
        ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig$CategoryBuildTimeConfig");
        logRuntimeConfigClass = configClass("io.quarkus.runtime.logging.LogRuntimeConfig", "quarkus.log");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CategoryConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$ConsoleConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$AsyncConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig$RotationConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CleanupFilterConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SocketConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SyslogConfig");
        shutdownConfigClass = configClass("io.quarkus.runtime.shutdown.ShutdownConfig",
                "quarkus.shutdown");
        ensureLoaded("io.quarkus.runtime.shutdown.ShutdownConfig");
        securityConfigClass = configClass("io.quarkus.security.runtime.SecurityConfig",
                "quarkus.security");
        ensureLoaded("io.quarkus.security.runtime.SecurityConfig");
        ensureLoaded("io.quarkus.security.runtime.SecurityConfig$SecurityEventsConfig");
        // The fault-tolerance build-time and runtime descriptors both have nested types named
        // StrategiesConfig$BeforeRetryConfig and StrategiesConfig$FallbackConfig. These are
        // distinct classes because the outer type differs, and only the build-time descriptor is
        // registered.
        smallRyeFaultToleranceBuildTimeConfigClass = configClass("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig",
                "quarkus.fault-tolerance");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig$StrategiesConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig$StrategiesConfig$BeforeRetryConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig$StrategiesConfig$FallbackConfig");
        smallRyeFaultToleranceConfigClass = configClass("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig",
                "quarkus.fault-tolerance");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$ApplyGuardConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$AsynchronousConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$AsynchronousNonBlockingConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$BeforeRetryConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$BulkheadConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$CircuitBreakerConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$CustomBackoffConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$ExponentialBackoffConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$FallbackConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$FibonacciBackoffConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$RateLimitConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$RetryConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$RetryWhenConfig");
        ensureLoaded("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceConfig$StrategiesConfig$TimeoutConfig");
        // Both health descriptors use quarkus.smallrye-health. Only SmallRyeHealthBuildFixedConfig
        // is registered. The runtime one loads a nested Enabled group.
        smallRyeHealthBuildFixedConfigClass = configClass("io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig",
                "quarkus.smallrye-health");
        ensureLoaded("io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig");
        smallRyeHealthRuntimeConfigClass = configClass("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig",
                "quarkus.smallrye-health");
        ensureLoaded("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig");
        ensureLoaded("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig$Enabled");
        // The TLS section loads groups from io.quarkus.tls.runtime.config, plus
        // OtherKeyStoreConfiguration and OtherTrustStoreConfiguration from io.quarkus.tls itself.
        tlsConfigClass = configClass("io.quarkus.tls.runtime.config.TlsConfig", "quarkus.tls");
        ensureLoaded("io.quarkus.tls.runtime.config.TlsConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.TlsBucketConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.KeyStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.KeyStoreCredentialProviderConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.JKSKeyStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.OtherKeyStoreConfig");
        ensureLoaded("io.quarkus.tls.OtherKeyStoreConfiguration");
        ensureLoaded("io.quarkus.tls.runtime.config.P12KeyStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.PemKeyCertConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.PemKeyCertConfig$KeyCertConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.TrustStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.TrustStoreCredentialProviderConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.JKSTrustStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.OtherTrustStoreConfig");
        ensureLoaded("io.quarkus.tls.OtherTrustStoreConfiguration");
        ensureLoaded("io.quarkus.tls.runtime.config.P12TrustStoreConfig");
        ensureLoaded("io.quarkus.tls.runtime.config.PemCertsConfig");
        vertxConfigurationClass = configClass("io.quarkus.vertx.core.runtime.config.VertxConfiguration",
                "quarkus.vertx");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.ClusterConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.EventBusConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.JksConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PemKeyCertConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PfxConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PemTrustCertConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.AddressResolverConfiguration");
        // DefaultAuthConfig is the first of three quarkus.http descriptors. It loads auth, form,
        // policy and CORS groups that VertxHttpConfig also lists below.
        defaultAuthConfigClass = configClass("io.quarkus.vertx.http.runtime.DefaultAuthConfig",
                "quarkus.http");
        ensureLoaded("io.quarkus.vertx.http.runtime.DefaultAuthConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.DefaultAuthConfig$Defaults");
        ensureLoaded("io.quarkus.vertx.http.runtime.AuthRuntimeConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.FormAuthConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyMappingConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.cors.CORSConfig");
        // This is the only quarkus.http descriptor that reaches withMapping. It loads AuthConfig
        // and HttpStaticDirConfig as its nested groups.
        vertxHttpBuildTimeConfigClass = configClass("io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig",
                "quarkus.http");
        ensureLoaded("io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.AuthConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.HttpStaticDirConfig");
        vertxHttpConfigClass = configClass("io.quarkus.vertx.http.runtime.VertxHttpConfig",
                "quarkus.http");
        ensureLoaded("io.quarkus.vertx.http.runtime.VertxHttpConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.AccessLogConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.AuthRuntimeConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.FormAuthConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyMappingConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.BodyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.MultiPartConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.cors.CORSConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.FilterConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.HeaderConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.HostValidationConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ServerLimitsConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ProxyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ProxyConfig$TrustedProxyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.SameSiteCookieConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ServerSslConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.CertificateConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.StaticResourcesConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.TrafficShapingConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.WebsocketServerConfig");
        // ManagementConfig reuses many io.quarkus.vertx.http.runtime groups, such as policy, body,
        // CORS, headers, limits, proxy and SSL. Those same names appear under VertxHttpConfig
        // above.
        managementConfigClass = configClass("io.quarkus.vertx.http.runtime.management.ManagementConfig",
                "quarkus.management");
        ensureLoaded("io.quarkus.vertx.http.runtime.management.ManagementConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.management.ManagementRuntimeAuthConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyMappingConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.PolicyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.BodyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.MultiPartConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.cors.CORSConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.FilterConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.HeaderConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.HostValidationConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ServerLimitsConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ProxyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ProxyConfig$TrustedProxyConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.ServerSslConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.CertificateConfig");
        // This build-time management descriptor shares quarkus.management with ManagementConfig.
        // It is the one of the two that is registered and fetched.
        managementInterfaceBuildTimeConfigClass = configClass("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig",
                "quarkus.management");
        ensureLoaded("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig");
        ensureLoaded("io.quarkus.vertx.http.runtime.management.ManagementAuthConfig");
        virtualThreadsConfigClass = configClass("io.quarkus.virtual.threads.VirtualThreadsConfig",
                "quarkus.virtual-threads");
        ensureLoaded("io.quarkus.virtual.threads.VirtualThreadsConfig");
        // From here every prefix starts with polaris rather than quarkus. None of these Polaris
        // descriptors is passed to withMapping in this block.
        opaAuthorizationConfigClass = configClass("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig",
                "polaris.authorization.opa");
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig");
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig$AuthenticationConfig");
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig$BearerTokenConfig");
        // Two levels of nesting: FileBasedConfig sits in BearerTokenConfig, which sits in
        // OpaAuthorizationConfig. StaticTokenConfig on the next line has the same depth.
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig$BearerTokenConfig$FileBasedConfig");
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig$BearerTokenConfig$StaticTokenConfig");
        ensureLoaded("org.apache.polaris.extension.auth.opa.OpaAuthorizationConfig$HttpConfig");
        rangerPolarisAuthorizerConfigClass = configClass("org.apache.polaris.extension.auth.ranger.RangerPolarisAuthorizerConfig",
                "polaris.authorization.ranger");
        ensureLoaded("org.apache.polaris.extension.auth.ranger.RangerPolarisAuthorizerConfig");
        kafkaEventListenerConfigurationClass = configClass("org.apache.polaris.extensions.events.kafka.KafkaEventListenerConfiguration",
                "polaris.event-listener.kafka");
        ensureLoaded("org.apache.polaris.extensions.events.kafka.KafkaEventListenerConfiguration");
        asyncConfigurationClass = configClass("org.apache.polaris.nosql.async.AsyncConfiguration",
                "polaris.async");
        ensureLoaded("org.apache.polaris.nosql.async.AsyncConfiguration");
        // Along with PersistenceParams, this section loads RetryConfig from the commit subpackage.
        // The prefix polaris.persistence is shared with persistenceConfigurationClass.
        persistenceParamsClass = configClass("org.apache.polaris.persistence.nosql.api.PersistenceParams",
                "polaris.persistence");
        ensureLoaded("org.apache.polaris.persistence.nosql.api.PersistenceParams");
        ensureLoaded("org.apache.polaris.persistence.nosql.api.commit.RetryConfig");
        backendConfigurationClass = configClass("org.apache.polaris.persistence.nosql.api.backend.BackendConfiguration",
                "polaris.persistence.nosql");
        ensureLoaded("org.apache.polaris.persistence.nosql.api.backend.BackendConfiguration");
        cacheConfigClass = configClass("org.apache.polaris.persistence.nosql.api.cache.CacheConfig",
                "polaris.persistence.cache");
        ensureLoaded("org.apache.polaris.persistence.nosql.api.cache.CacheConfig");
        ensureLoaded("org.apache.polaris.persistence.nosql.api.cache.CacheSizing");
        // The prefix polaris.persistence.nosql.dynamodb sits inside polaris.persistence.nosql,
        // which in turn sits inside polaris.persistence. That gives three descriptors on one
        // prefix chain.
        dynamoDbConfigurationClass = configClass("org.apache.polaris.persistence.nosql.dynamodb.DynamoDbConfiguration",
                "polaris.persistence.nosql.dynamodb");
        ensureLoaded("org.apache.polaris.persistence.nosql.dynamodb.DynamoDbConfiguration");
        // NodeManagementConfig loads IdGeneratorSpec, which comes from the
        // org.apache.polaris.ids.api package rather than the node-ids package.
        nodeManagementConfigClass = configClass("org.apache.polaris.persistence.nosql.nodeids.api.NodeManagementConfig",
                "polaris.node");
        ensureLoaded("org.apache.polaris.persistence.nosql.nodeids.api.NodeManagementConfig");
        ensureLoaded("org.apache.polaris.ids.api.IdGeneratorSpec");
        quarkusDistributedCacheInvalidationsConfigClass = configClass("org.apache.polaris.persistence.nosql.quarkus.distcache.QuarkusDistributedCacheInvalidationsConfig",
                "polaris.persistence.distributed-cache-invalidations");
        ensureLoaded("org.apache.polaris.persistence.nosql.quarkus.distcache.QuarkusDistributedCacheInvalidationsConfig");
        // The relational JDBC section loads the Quarkus-side QuarkusRelationalJdbcConfiguration
        // and RelationalJdbcConfiguration from the persistence package under one descriptor.
        quarkusRelationalJdbcConfigurationClass = configClass("org.apache.polaris.quarkus.common.config.jdbc.QuarkusRelationalJdbcConfiguration",
                "polaris.persistence.relational.jdbc");
        ensureLoaded("org.apache.polaris.quarkus.common.config.jdbc.QuarkusRelationalJdbcConfiguration");
        ensureLoaded("org.apache.polaris.persistence.relational.jdbc.RelationalJdbcConfiguration");
        // AuthenticationConfiguration loads realm, authenticator, token-broker and token-service
        // groups. The RSAKeyPairConfiguration and SymmetricKeyConfiguration groups sit two levels
        // down, inside TokenBrokerConfiguration.
        authenticationConfigurationClass = configClass("org.apache.polaris.service.auth.AuthenticationConfiguration",
                "polaris.authentication");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration$AuthenticatorConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration$TokenBrokerConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration$TokenBrokerConfiguration$RSAKeyPairConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration$TokenBrokerConfiguration$SymmetricKeyConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.AuthenticationRealmConfiguration$TokenServiceConfiguration");
        // The Polaris OIDC section loads tenant configuration groups. RegexMapping is nested
        // inside PrincipalRolesMapper, which is nested inside OidcTenantConfiguration.
        oidcConfigurationClass = configClass("org.apache.polaris.service.auth.external.OidcConfiguration",
                "polaris.oidc");
        ensureLoaded("org.apache.polaris.service.auth.external.OidcConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration");
        ensureLoaded("org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration$PrincipalMapper");
        ensureLoaded("org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration$PrincipalRolesMapper");
        ensureLoaded("org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration$PrincipalRolesMapper$RegexMapping");
        fileIOConfigurationClass = configClass("org.apache.polaris.service.catalog.io.FileIOConfiguration",
                "polaris.file-io");
        ensureLoaded("org.apache.polaris.service.catalog.io.FileIOConfiguration");
        authorizationConfigurationClass = configClass("org.apache.polaris.service.config.AuthorizationConfiguration",
                "polaris.authorization");
        ensureLoaded("org.apache.polaris.service.config.AuthorizationConfiguration");
        // RawFeaturesConfiguration loads the nested RealmOverridable$RealmOverrides group and
        // FeaturesConfiguration from the same config package.
        rawFeaturesConfigurationClass = configClass("org.apache.polaris.service.config.RawFeaturesConfiguration",
                "polaris.features");
        ensureLoaded("org.apache.polaris.service.config.RawFeaturesConfiguration");
        ensureLoaded("org.apache.polaris.service.config.RealmOverridable$RealmOverrides");
        ensureLoaded("org.apache.polaris.service.config.FeaturesConfiguration");
        ensureLoaded("org.apache.polaris.service.config.RealmOverridable$RealmOverrides");
        readinessConfigurationClass = configClass("org.apache.polaris.service.config.ReadinessConfiguration",
                "polaris.readiness");
        ensureLoaded("org.apache.polaris.service.config.ReadinessConfiguration");
        reservedPropertiesClass = configClass("org.apache.polaris.service.config.ReservedProperties",
                "polaris.reserved-properties");
        ensureLoaded("org.apache.polaris.service.config.ReservedProperties");
        realmContextConfigurationClass = configClass("org.apache.polaris.service.context.RealmContextConfiguration",
                "polaris.realm-context");
        ensureLoaded("org.apache.polaris.service.context.RealmContextConfiguration");
        polarisCredentialManagerConfigurationClass = configClass("org.apache.polaris.service.credentials.PolarisCredentialManagerConfiguration",
                "polaris.credential-manager");
        ensureLoaded("org.apache.polaris.service.credentials.PolarisCredentialManagerConfiguration");
        // polaris.event-listener is the parent prefix of the Kafka, aws-cloudwatch and
        // persistence-in-memory-buffer listener descriptors. This section loads three nested
        // groups: Executor, ListenerBacklog and ListenerConfiguration.
        polarisEventListenerConfigurationClass = configClass("org.apache.polaris.service.events.PolarisEventListenerConfiguration",
                "polaris.event-listener");
        ensureLoaded("org.apache.polaris.service.events.PolarisEventListenerConfiguration");
        ensureLoaded("org.apache.polaris.service.events.PolarisEventListenerConfiguration$Executor");
        ensureLoaded("org.apache.polaris.service.events.PolarisEventListenerConfiguration$ListenerBacklog");
        ensureLoaded("org.apache.polaris.service.events.PolarisEventListenerConfiguration$ListenerConfiguration");
        awsCloudWatchConfigurationClass = configClass("org.apache.polaris.service.events.jsonEventListener.aws.cloudwatch.AwsCloudWatchConfiguration",
                "polaris.event-listener.aws-cloudwatch");
        ensureLoaded("org.apache.polaris.service.events.jsonEventListener.aws.cloudwatch.AwsCloudWatchConfiguration");
        inMemoryBufferEventListenerConfigurationClass = configClass("org.apache.polaris.service.events.listeners.inmemory.InMemoryBufferEventListenerConfiguration",
                "polaris.event-listener.persistence-in-memory-buffer");
        ensureLoaded("org.apache.polaris.service.events.listeners.inmemory.InMemoryBufferEventListenerConfiguration");
        idempotencyConfigurationClass = configClass("org.apache.polaris.service.idempotency.IdempotencyConfiguration",
                "polaris.idempotency");
        ensureLoaded("org.apache.polaris.service.idempotency.IdempotencyConfiguration");
        serviceIdentityConfigurationClass = configClass("org.apache.polaris.service.identity.ServiceIdentityConfiguration",
                "polaris.service-identity");
        ensureLoaded("org.apache.polaris.service.identity.ServiceIdentityConfiguration");
        ensureLoaded("org.apache.polaris.service.identity.RealmServiceIdentityConfiguration");
        ensureLoaded("org.apache.polaris.service.identity.AwsIamServiceIdentityConfiguration");
        ensureLoaded("org.apache.polaris.service.identity.ResolvableServiceIdentityConfiguration");
        loggingConfigurationClass = configClass("org.apache.polaris.service.logging.LoggingConfiguration",
                "polaris.log");
        ensureLoaded("org.apache.polaris.service.logging.LoggingConfiguration");
        metricsConfigurationClass = configClass("org.apache.polaris.service.metrics.MetricsConfiguration",
                "polaris.metrics");
        ensureLoaded("org.apache.polaris.service.metrics.MetricsConfiguration");
        ensureLoaded("org.apache.polaris.service.metrics.MetricsConfiguration$HttpServerRequests");
        ensureLoaded("org.apache.polaris.service.metrics.MetricsConfiguration$RealmIdTag");
        ensureLoaded("org.apache.polaris.service.metrics.MetricsConfiguration$UserPrincipalTag");
        persistenceConfigurationClass = configClass("org.apache.polaris.service.persistence.PersistenceConfiguration",
                "polaris.persistence");
        ensureLoaded("org.apache.polaris.service.persistence.PersistenceConfiguration");
        // The filter and token-bucket descriptors are sibling prefixes under polaris.rate-limiter,
        // and each loads only its root interface.
        rateLimiterFilterConfigurationClass = configClass("org.apache.polaris.service.ratelimiter.RateLimiterFilterConfiguration",
                "polaris.rate-limiter.filter");
        ensureLoaded("org.apache.polaris.service.ratelimiter.RateLimiterFilterConfiguration");
        tokenBucketConfigurationClass = configClass("org.apache.polaris.service.ratelimiter.TokenBucketConfiguration",
                "polaris.rate-limiter.token-bucket");
        ensureLoaded("org.apache.polaris.service.ratelimiter.TokenBucketConfiguration");
        metricsReportingConfigurationClass = configClass("org.apache.polaris.service.reporting.MetricsReportingConfiguration",
                "polaris.iceberg-metrics.reporting");
        ensureLoaded("org.apache.polaris.service.reporting.MetricsReportingConfiguration");
        secretsManagerConfigurationClass = configClass("org.apache.polaris.service.secrets.SecretsManagerConfiguration",
                "polaris.secrets-manager");
        ensureLoaded("org.apache.polaris.service.secrets.SecretsManagerConfiguration");
        storageConfigurationClass = configClass("org.apache.polaris.service.storage.StorageConfiguration",
                "polaris.storage");
        ensureLoaded("org.apache.polaris.service.storage.StorageConfiguration");
        ensureLoaded("org.apache.polaris.service.storage.StorageConfiguration$AwsStorageConfig");
        ensureLoaded("org.apache.polaris.service.storage.StorageConfiguration$StorageConfig");
        ensureLoaded("org.apache.polaris.service.storage.aws.S3AccessConfig");
        // Two classes named StorageCredentialCacheConfig are loaded under this descriptor. One is
        // in org.apache.polaris.service.storage and one is in
        // org.apache.polaris.core.storage.cache.
        storageCredentialCacheConfigClass = configClass("org.apache.polaris.service.storage.StorageCredentialCacheConfig",
                "polaris.storage-credential-cache");
        ensureLoaded("org.apache.polaris.service.storage.StorageCredentialCacheConfig");
        ensureLoaded("org.apache.polaris.core.storage.cache.StorageCredentialCacheConfig");
        // This is the last descriptor assignment, so from here on all ninety-four descriptor
        // fields hold values before the builder work begins.
        taskHandlerConfigurationClass = configClass("org.apache.polaris.service.task.TaskHandlerConfiguration",
                "polaris.tasks");
        ensureLoaded("org.apache.polaris.service.task.TaskHandlerConfiguration");

        // The builder is a local, so it and the config built from it are dropped when the block
        // ends. Only the fetched mappings stay.
        SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder();
        // Called first on the fresh builder, before any converter, mapping, source builder or
        // profile is added.
        withSharedBuilder(builder);

        // Every converter is passed with the same number, 200. The target type is given as a
        // binary-name string rather than a Class. For example, java.time.Duration is paired with
        // durationConverter, so Duration properties go through that instance.
        withConverter(builder, "java.net.InetSocketAddress", 200, inetSocketAddressConverter);
        withConverter(builder, "java.nio.charset.Charset", 200, charsetConverter);
        withConverter(builder, "io.smallrye.common.net.CidrAddress", 200, cidrAddressConverter);
        withConverter(builder, "java.net.InetAddress", 200, inetAddressConverter);
        withConverter(builder, "java.util.regex.Pattern", 200, regexConverter);
        withConverter(builder, "java.nio.file.Path", 200, pathConverter);
        withConverter(builder, "java.time.Duration", 200, durationConverter);
        withConverter(builder, "java.util.Locale", 200, localeConverter);
        withConverter(builder, "java.time.ZoneId", 200, zoneIdConverter);
        withConverter(builder, "java.util.logging.Level", 200, levelConverter);
        withConverter(builder, "io.quarkus.runtime.logging.InheritableLevel", 200, inheritableLevelConverter);
        withConverter(builder, "software.amazon.awssdk.regions.Region", 200, regionConverter);
        // The type name uses the dollar-sign binary form for the nested TrustedProxyCheckPart.
        // This matches the nested-name style of the ensureLoaded strings above.
        withConverter(builder, "io.quarkus.vertx.http.runtime.TrustedProxyCheck$TrustedProxyCheckPart", 200, trustedProxyCheckPartConverter);

        // Only twenty-five of the ninety-four descriptors are passed here, in the same order as
        // the typed fields and the fetches below. Each is read after its assignment above, so none
        // is null. A mapping added here needs a matching fetch to be kept.
        withMapping(builder, flociDevServicesBuildTimeConfigClass);
        withMapping(builder, globalDevServicesBuildTimeConfigClass);
        withMapping(builder, localStackDevServicesBuildTimeConfigClass);
        withMapping(builder, miniStackDevServicesBuildTimeConfigClass);
        withMapping(builder, motoDevServicesBuildTimeConfigClass);
        withMapping(builder, dynamoDbBuildTimeConfigClass);
        withMapping(builder, rdsBuildTimeConfigClass);
        withMapping(builder, rdsCredentialsProviderBuildTimeConfigClass);
        withMapping(builder, dataSourcesJdbcBuildTimeConfigClass);
        withMapping(builder, dataSourcesBuildTimeConfigClass);
        withMapping(builder, hibernateValidatorBuildTimeConfigClass);
        withMapping(builder, jacksonBuildTimeConfigClass);
        withMapping(builder, micrometerConfigClass);
        withMapping(builder, oTelBuildConfigClass);
        withMapping(builder, otlpExporterBuildConfigClass);
        withMapping(builder, resteasyReactiveConfigClass);
        withMapping(builder, applicationConfigClass);
        withMapping(builder, liveReloadConfigClass);
        withMapping(builder, localesBuildTimeConfigClass);
        withMapping(builder, logBuildTimeConfigClass);
        withMapping(builder, smallRyeFaultToleranceBuildTimeConfigClass);
        withMapping(builder, smallRyeHealthBuildFixedConfigClass);
        withMapping(builder, vertxHttpBuildTimeConfigClass);
        withMapping(builder, managementInterfaceBuildTimeConfigClass);
        withMapping(builder, virtualThreadsConfigClass);

        // BuildTimeRunTimeFixedConfigSourceBuilder is used without an import or qualifier, so it
        // belongs to this package. It is added after all mappings and before the profiles.
        withBuilder(builder, new BuildTimeRunTimeFixedConfigSourceBuilder());

        // A fresh list holding exactly one entry, prod, is handed to withProfiles. No other
        // profile is passed to the builder.
        List<String> profiles = new ArrayList<>();
        profiles.add("prod");
        withProfiles(builder, profiles);

        // Building a SmallRyeConfig with registered mappings resolves them at this point. A
        // missing required value or a value a converter rejects therefore throws here, which fails
        // the whole class initialization.
        SmallRyeConfig config = builder.build();

        // The floci, global and ministack fetches take the mapping class from the descriptor's
        // getType(). Their results land in Object fields. SmallRyeConfig throws if asked for a
        // mapping that was not registered, so each fetch must match a withMapping call above.
        flociDevServicesBuildTimeConfig = config.getConfigMapping(flociDevServicesBuildTimeConfigClass.getType(), "quarkus.aws.devservices.floci");
        globalDevServicesBuildTimeConfig = config.getConfigMapping(globalDevServicesBuildTimeConfigClass.getType(), "quarkus.aws.devservices");
        // Typed fetch using a class literal and the same prefix the descriptor was built with. If
        // the two prefixes drifted apart, the lookup would no longer match the registered mapping.
        localStackDevServicesBuildTimeConfig = config.getConfigMapping(LocalStackDevServicesBuildTimeConfig.class, "quarkus.aws.devservices.localstack");
        miniStackDevServicesBuildTimeConfig = config.getConfigMapping(miniStackDevServicesBuildTimeConfigClass.getType(), "quarkus.aws.devservices.ministack");
        motoDevServicesBuildTimeConfig = config.getConfigMapping(MotoDevServicesBuildTimeConfig.class, "quarkus.aws.devservices.moto");
        dynamoDbBuildTimeConfig = config.getConfigMapping(DynamoDbBuildTimeConfig.class, "quarkus.dynamodb");
        // Both of these fetches use the prefix quarkus.rds. The class argument, RdsBuildTimeConfig
        // or RdsCredentialsProviderBuildTimeConfig, selects which registered mapping is returned.
        rdsBuildTimeConfig = config.getConfigMapping(RdsBuildTimeConfig.class, "quarkus.rds");
        rdsCredentialsProviderBuildTimeConfig = config.getConfigMapping(RdsCredentialsProviderBuildTimeConfig.class, "quarkus.rds");
        // The two datasource fetches share quarkus.datasource and differ only in the class. One is
        // the Agroal JDBC build-time mapping and the other is the generic datasource build-time
        // mapping.
        dataSourcesJdbcBuildTimeConfig = config.getConfigMapping(DataSourcesJdbcBuildTimeConfig.class, "quarkus.datasource");
        dataSourcesBuildTimeConfig = config.getConfigMapping(DataSourcesBuildTimeConfig.class, "quarkus.datasource");
        hibernateValidatorBuildTimeConfig = config.getConfigMapping(HibernateValidatorBuildTimeConfig.class, "quarkus.hibernate-validator");
        jacksonBuildTimeConfig = config.getConfigMapping(JacksonBuildTimeConfig.class, "quarkus.jackson");
        micrometerConfig = config.getConfigMapping(MicrometerConfig.class, "quarkus.micrometer");
        oTelBuildConfig = config.getConfigMapping(OTelBuildConfig.class, "quarkus.otel");
        otlpExporterBuildConfig = config.getConfigMapping(OtlpExporterBuildConfig.class, "quarkus.otel.exporter.otlp");
        resteasyReactiveConfig = config.getConfigMapping(ResteasyReactiveConfig.class, "quarkus.rest");
        applicationConfig = config.getConfigMapping(ApplicationConfig.class, "quarkus.application");
        liveReloadConfig = config.getConfigMapping(LiveReloadConfig.class, "quarkus.live-reload");
        // Fetched with the bare quarkus prefix, matching the prefix given to
        // localesBuildTimeConfigClass.
        localesBuildTimeConfig = config.getConfigMapping(LocalesBuildTimeConfig.class, "quarkus");
        logBuildTimeConfig = config.getConfigMapping(LogBuildTimeConfig.class, "quarkus.log");
        smallRyeFaultToleranceBuildTimeConfig = config.getConfigMapping(SmallRyeFaultToleranceBuildTimeConfig.class, "quarkus.fault-tolerance");
        smallRyeHealthBuildFixedConfig = config.getConfigMapping(SmallRyeHealthBuildFixedConfig.class, "quarkus.smallrye-health");
        vertxHttpBuildTimeConfig = config.getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementInterfaceBuildTimeConfig = config.getConfigMapping(ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        // This is the last fetch. After it the local config goes out of scope, and the twenty-five
        // static mapping fields are the only values from the build that remain.
        virtualThreadsConfig = config.getConfigMapping(VirtualThreadsConfig.class, "quarkus.virtual-threads");
    }
}
