package org.eclipse.microprofile.health;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Startup, as the ArC build generates it. The annotation has no members, so
 * the single shared INSTANCE is used wherever a qualifier instance is needed.
 */
public final class Startup_ArcAnnotationLiteral extends AnnotationLiteral<Startup> implements Startup {
    public static final Startup_ArcAnnotationLiteral INSTANCE = new Startup_ArcAnnotationLiteral();

    private static final long serialVersionUID = 1L;

    public Startup_ArcAnnotationLiteral() {
    }
}
