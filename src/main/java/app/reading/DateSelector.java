/*
 * First sort key handed to compareBy in ProjectStore.readingsForProject. It maps a Reading to its
 * dateMs, boxed as a Long so it can be compared.
 */
package app.reading;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class DateSelector
extends Lambda<Comparable<?>>
implements Function1<Reading, Comparable<?>> {
    public static final DateSelector instance = new DateSelector();

    DateSelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Reading it) {
        // Throws at once, naming "it", if the comparator is given a null reading.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDateMs();
    }
}
