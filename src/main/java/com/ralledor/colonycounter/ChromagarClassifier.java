/*
 * Turns an HSV colour into an index for the CHROMagar scheme's three categories, exposed both
 * directly and as a three-argument Kotlin function.
 */
package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class ChromagarClassifier extends Lambda implements Function3 {

    public static final ChromagarClassifier INSTANCE = new ChromagarClassifier();

    ChromagarClassifier() {
        super(3);
    }

    // Maps an HSV colour to a category index: 0 mauve, 1 green/turquoise, 2 colourless.
    public final Integer classify(float hue, float saturation, float value) {
        int c = 2;
        // Saturation or value below 0.18 forces 2, and the bands are inclusive, so hue 220 at
        // saturation 0.5 and value 0.5 also yields 2.
        if (!(saturation < 0.18f) && !(value < 0.18f)) {
            if (250.0f <= hue && hue <= 340.0f) c = 0;
            else if (130.0f <= hue && hue <= 205.0f) c = 1;
        }
        return c;
    }

    @Override
    public Object invoke(Object hue, Object saturation, Object value) {
        return classify(((Number) hue).floatValue(), ((Number) saturation).floatValue(), ((Number) value).floatValue());
    }
}
