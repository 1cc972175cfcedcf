package org.eclipse.microprofile.health;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Liveness, as the ArC build generates it. The annotation has no members, so
 * the single shared INSTANCE is used wherever a qualifier instance is needed.
 */
public final class Liveness_ArcAnnotationLiteral extends AnnotationLiteral<Liveness> implements Liveness {
    public static final Liveness_ArcAnnotationLiteral INSTANCE = new Liveness_ArcAnnotationLiteral();

    private static final long serialVersionUID = 1L;

    public Liveness_ArcAnnotationLiteral() {
    }
}
