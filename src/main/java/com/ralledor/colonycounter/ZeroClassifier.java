/*
 * Constant classifier returning 0 for any colour; ColonyScheme substitutes it when default mask
 * bit 16 is set, as for the auto scheme, which passes null.
 */
package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class ZeroClassifier extends Lambda implements Function3 {
    public static final ZeroClassifier INSTANCE = new ZeroClassifier();

    ZeroClassifier() {
        super(3);
    }

    public final Integer classify(float hue, float saturation, float value) {
        return 0;
    }

    @Override
    public Object invoke(Object hue, Object saturation, Object value) {
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
