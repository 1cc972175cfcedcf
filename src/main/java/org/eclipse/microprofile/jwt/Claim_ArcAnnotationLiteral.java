package org.eclipse.microprofile.jwt;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for @Claim, as the ArC build generates it. The constructor takes the member
 * values in the order value, standard; each member method returns the value it was given.
 * The defaults are "" and Claims.UNKNOWN.
 */
public final class Claim_ArcAnnotationLiteral extends AnnotationLiteral<Claim> implements Claim {
    private static final long serialVersionUID = 1L;

    private final String value;
    private final Claims standard;

    public Claim_ArcAnnotationLiteral(String value, Claims standard) {
        this.value = value;
        this.standard = standard;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public Claims standard() {
        return standard;
    }
}
