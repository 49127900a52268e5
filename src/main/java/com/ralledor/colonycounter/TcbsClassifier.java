/*
 * Turns an HSV colour into an index for the TCBS scheme's two categories, callable directly or as
 * a Kotlin function.
 */
package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class TcbsClassifier extends Lambda implements Function3 {

    public static final TcbsClassifier INSTANCE = new TcbsClassifier();

    TcbsClassifier() {
        super(3);
    }

    // Maps an HSV colour to a category index: 0 yellow, 1 green.
    public final Integer classify(float hue, float saturation, float value) {
        int c = 1;
        // Both thresholds are strict, so hue 60 with saturation exactly 0.3 yields 1; dark and
        // grey colours also yield 1.
        if (saturation > 0.3f && value > 0.3f && 35.0f <= hue && hue <= 80.0f) {
            c = 0;
        }
        return c;
    }

    @Override
    public Object invoke(Object hue, Object saturation, Object value) {
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
