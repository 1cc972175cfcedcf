package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.Map;

/**
 * Config builder as the Quarkus build generates it. SharedConfig passes an instance to withBuilder,
 * and configBuilder adds the "BuildTime RunTime Fixed" source at the highest ordinal, so the values
 * it holds win over every other source. This copy holds no values.
 */
public final class BuildTimeRunTimeFixedConfigSourceBuilder implements ConfigBuilder {
    public BuildTimeRunTimeFixedConfigSourceBuilder() {
    }

    @Override
    public SmallRyeConfigBuilder configBuilder(SmallRyeConfigBuilder builder) {
        return builder.withSources(new PropertiesConfigSource(Map.of(), "BuildTime RunTime Fixed", Integer.MAX_VALUE));
    }
}
