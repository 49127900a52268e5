/*
 * Holds one replicate in the tray that ProjectStore saves to and loads from prefs: its count, cfu
 * per ml and dilution. ProjectStore writes these under "n", "cfu" and "dil", and when a key is
 * missing on load it uses 0, -1 and 1.
 */
package app.reading;

public final class Rep {
    private final int count;
    private final double cfuPerMl;
    private final double dilution;
    public Rep(int count, double cfuPerMl, double dilution) {
        this.count = count;
        this.cfuPerMl = cfuPerMl;
        this.dilution = dilution;
    }
    public int getCount() { return count; }
    public double getCfuPerMl() { return cfuPerMl; }
    public double getDilution() { return dilution; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rep)) return false;
        Rep o = (Rep) other;
        // Double.compare makes NaN equal to NaN and keeps equals consistent with Double.hashCode
        // in hashCode.
        return count == o.count
                && Double.compare(cfuPerMl, o.cfuPerMl) == 0
                && Double.compare(dilution, o.dilution) == 0;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(count) * 31 + Double.hashCode(cfuPerMl)) * 31 + Double.hashCode(dilution);
    }

    @Override
    public String toString() {
        return "Rep(count=" + count + ", cfu=" + cfuPerMl + ", dilution=" + dilution + ")";
    }
}
