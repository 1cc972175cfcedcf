package io.smallrye.health.api;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Wellness, as the ArC build generates it. The annotation has no members, so
 * the single shared INSTANCE is used wherever a qualifier instance is needed.
 */
public final class Wellness_ArcAnnotationLiteral extends AnnotationLiteral<Wellness> implements Wellness {
    public static final Wellness_ArcAnnotationLiteral INSTANCE = new Wellness_ArcAnnotationLiteral();

    private static final long serialVersionUID = 1L;

    public Wellness_ArcAnnotationLiteral() {
    }
}
