package com.ralledor.colonycounter;

import t2.q_2;

import u2.l_2;

/**
 * The fallback classifier for the default-argument constructor. It ignores the colour and always
 * answers 0.
 */
final class ZeroClassifier extends l_2 implements q_2 {
    public static final ZeroClassifier INSTANCE = new ZeroClassifier();

    ZeroClassifier() {
        super(3);
    }

    public final Integer classify(float hue, float saturation, float value) {
        return 0;
    }

    @Override
    public Object f(Object hue, Object saturation, Object value) {
        // A non-Number argument throws ClassCastException, and a null argument throws
        // NullPointerException.
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
