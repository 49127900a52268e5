package app.reading;

/**
 * How TrendView draws the readings: one line per treatment, or grouped bars per date.
 */
public enum ChartKind {
    LINE,
    BAR
}
