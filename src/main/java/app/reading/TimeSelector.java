/*
 * Second sort key for ProjectStore.readingsForProject. It maps a Reading to its timeMs, boxed as a
 * Long, so readings with the same date are ordered by time.
 */
package app.reading;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class TimeSelector
extends Lambda<Comparable<?>>
implements Function1<Reading, Comparable<?>> {
    public static final TimeSelector instance = new TimeSelector();

    TimeSelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Reading it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTimeMs();
    }
}
