package com.ralledor.colonycounter;

import t2.l_2;

import u2.j_2;
import u2.k_2;

/**
 * Holds one draw's plot geometry so the line chart can convert a value to a y pixel. Its mapping
 * is identical to BarYMapper.
 */
final class LineYMapper extends j_2 implements l_2 {
    final float plotBottom;
    final double maxValue;
    final float plotTop;

    LineYMapper(float plotBottom, double maxValue, float plotTop) {
        super(1, k_2.a_2.class, "py", "onDraw$py(FDFD)F", 0);
        this.plotBottom = plotBottom;
        this.maxValue = maxValue;
        this.plotTop = plotTop;
    }

    @Override
    public Object i(Object argument) {
        return mapToY(((Number) argument).doubleValue());
    }

    public final Float mapToY(double value) {
        return Float.valueOf(TrendView.py$mapValueToY(this.plotBottom, this.maxValue, this.plotTop, value));
    }
}
