package app.reading;

import u2.Intrinsics;
import u2.Lambda;
import t2.Function1;

/**
 * First sort key for readingsForProject: the reading's dateMs.
 */
final class DateSelector
extends Lambda<Comparable<?>>
implements Function1<Reading, Comparable<?>> {
    public static final DateSelector instance = new DateSelector();

    DateSelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Reading it) {
        Intrinsics.e(it, "it");
        return it.getDateMs();
    }
}
