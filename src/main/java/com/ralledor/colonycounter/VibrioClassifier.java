/*
 * Turns an HSV colour into an index for the chromogenic Vibrio scheme's three categories, callable
 * directly or as a Kotlin function.
 */
package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class VibrioClassifier extends Lambda implements Function3 {

    public static final VibrioClassifier INSTANCE = new VibrioClassifier();

    VibrioClassifier() {
        super(3);
    }

    // Maps an HSV colour to a category index: 0 green, 1 magenta, 2 white/colourless.
    public final Integer classify(float hue, float saturation, float value) {
        int c = 2;
        // Saturation or value below 0.2 forces 2; hues outside both inclusive bands, such as 230,
        // also give 2.
        if (!(saturation < 0.2f) && !(value < 0.2f)) {
            if (120.0f <= hue && hue <= 205.0f) c = 0;
            else if (255.0f <= hue && hue <= 345.0f) c = 1;
        }
        return c;
    }

    @Override
    public Object invoke(Object hue, Object saturation, Object value) {
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
