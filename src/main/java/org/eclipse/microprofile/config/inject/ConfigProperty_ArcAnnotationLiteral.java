package org.eclipse.microprofile.config.inject;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @ConfigProperty, as the ArC build generates it. The constructor takes the member
 * values in the order name, defaultValue; each member method returns the value it was given.
 * The defaults are "" and ConfigProperty.UNCONFIGURED_VALUE.
 */
public final class ConfigProperty_ArcAnnotationLiteral extends AnnotationLiteral<ConfigProperty> implements ConfigProperty {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String defaultValue;

    public ConfigProperty_ArcAnnotationLiteral(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String defaultValue() {
        return defaultValue;
    }
}
