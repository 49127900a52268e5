/*
 * Classifier for the single-category total scheme: every colour yields 0, its only category's
 * index.
 */
package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class TotalClassifier extends Lambda implements Function3 {

    public static final TotalClassifier INSTANCE = new TotalClassifier();

    TotalClassifier() {
        super(3);
    }

    public final Integer classify(float hue, float saturation, float value) {
        return 0;  // single class
    }

    /**
     * Unboxes each argument as a Number; a null or non-numeric argument throws before classify
     * runs.
     */
    @Override
    public Object invoke(Object hue, Object saturation, Object value) {
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
