package app.reading;

import u2.Intrinsics;
import u2.Lambda;
import t2.Function1;

/**
 * Second sort key for readingsForProject: timeMs, ordering readings with equal dates.
 */
final class TimeSelector
extends Lambda<Comparable<?>>
implements Function1<Reading, Comparable<?>> {
    public static final TimeSelector instance = new TimeSelector();

    TimeSelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Reading it) {
        Intrinsics.e(it, "it");
        return it.getTimeMs();
    }
}
