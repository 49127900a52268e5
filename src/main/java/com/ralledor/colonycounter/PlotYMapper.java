package com.ralledor.colonycounter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one draw's plot geometry so the line and bar charts can convert a value to a y pixel.
 */
final class PlotYMapper extends FunctionReferenceImpl implements Function1 {
    final float plotBottom;
    final double maxValue;
    final float plotTop;

    PlotYMapper(float plotBottom, double maxValue, float plotTop) {
        super(1, Intrinsics.Kotlin.class, "py", "onDraw$py(FDFD)F", 0);
        this.plotBottom = plotBottom;
        this.maxValue = maxValue;
        this.plotTop = plotTop;
    }

    @Override
    public Object invoke(Object argument) {
        return mapToY(((Number) argument).doubleValue());
    }

    public final Float mapToY(double value) {
        return Float.valueOf(TrendView.mapValueToY(this.plotBottom, this.maxValue, this.plotTop, value));
    }
}
