package io.quarkus.virtual.threads;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @VirtualThreads, as the ArC build generates it. The annotation has no members, so
 * the single shared INSTANCE is used wherever a qualifier instance is needed.
 */
public final class VirtualThreads_ArcAnnotationLiteral extends AnnotationLiteral<VirtualThreads> implements VirtualThreads {
    public static final VirtualThreads_ArcAnnotationLiteral INSTANCE = new VirtualThreads_ArcAnnotationLiteral();

    private static final long serialVersionUID = 1L;

    public VirtualThreads_ArcAnnotationLiteral() {
    }
}
