package org.eclipse.microprofile.health;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Readiness, as the ArC build generates it. The annotation has no members, so
 * the single shared INSTANCE is used wherever a qualifier instance is needed.
 */
public final class Readiness_ArcAnnotationLiteral extends AnnotationLiteral<Readiness> implements Readiness {
    public static final Readiness_ArcAnnotationLiteral INSTANCE = new Readiness_ArcAnnotationLiteral();

    private static final long serialVersionUID = 1L;

    public Readiness_ArcAnnotationLiteral() {
    }
}
