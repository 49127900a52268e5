/*
 * Orders elements by their reading date in milliseconds, earliest first; each compared object must
 * be a Reading.
 */
package com.ralledor.colonycounter;

import java.util.Comparator;

import app.reading.Reading;

public final class AscendingDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Reading) first).getDateMs(), ((Reading) second).getDateMs());
    }
}
