package io.smallrye.common.annotation;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Identifier, as the ArC build generates it. The constructor takes the member
 * values in the order value; each member method returns the value it was given.
 */
public final class Identifier_ArcAnnotationLiteral extends AnnotationLiteral<Identifier> implements Identifier {
    private static final long serialVersionUID = 1L;

    private final String value;

    public Identifier_ArcAnnotationLiteral(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
