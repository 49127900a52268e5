package com.ralledor.colonycounter;

import t2.q_2;

import u2.l_2;

/**
 * This is the classifier for the single-category total scheme, so the colour never affects the
 * result.
 */
final class TotalClassifier extends l_2 implements q_2 {

    public static final TotalClassifier INSTANCE = new TotalClassifier();

    TotalClassifier() {
        super(3);
    }

    public final Integer classify(float hue, float saturation, float value) {
        return 0;  // single class
    }

    @Override
    public Object f(Object hue, Object saturation, Object value) {
        // Unboxes the three arguments. Non-Number or null arguments throw.
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
