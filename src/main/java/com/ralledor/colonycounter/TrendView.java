/*
 * Draws the saved readings as a date-based chart, either one line per treatment or grouped bars
 * per date, in CFU/mL or raw counts, with error bars and a two-column legend. setData stores a
 * date-sorted copy; update or the setters choose chart kind, unit and visible treatments. onDraw
 * filters the readings, finds the scale, draws grid and axes, then hands the readings to
 * drawLineChart or drawBarChart with a PlotYMapper that turns values into y pixels. colorFor gives
 * each series the same color in the chart and the legend, and the shared paints are reconfigured
 * on each draw.
 */
package com.ralledor.colonycounter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import app.reading.ChartKind;
import app.reading.Reading;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TrendView extends View {
    private final Paint axisPaint;
    private final Paint centerTextPaint;
    private final SimpleDateFormat dateFormat;
    private final Paint fillPaint;
    private final int gridColor;
    private final Paint gridPaint;
    private final Paint labelPaint;
    private final Paint legendPaint;
    private final Paint linePaint;
    private final Paint markerPaint;
    private final int mutedTextColor;
    /**
     * Maps each digit character to the character used when writing a CFU exponent; characters not
     * in the map, such as a minus sign, are kept unchanged.
     */
    private final Map<Character, Character> superscriptDigits;
    private final int textColor;
    /**
     * Always held sorted by date ascending, since setData sorts before storing.
     */
    private List<Reading> data = CollectionsKt.emptyList();
    private ChartKind kind = ChartKind.LINE;
    private boolean useCfu = true;
    /**
     * Null means every treatment is shown; an empty set shows none and produces the "Nothing
     * selected" message.
     */
    private Set<String> visible = null;
    /**
     * Per-treatment color overrides; treatments without an entry fall back to the palette by their
     * position in the series list.
     */
    private Map<String, Integer> seriesColors = MapsKt.emptyMap();
    /**
     * Fallback colors, reused cyclically once there are more than six series.
     */
    private final int[] palette = {Color.rgb(159, 250, 204), Color.rgb(127, 179, 255), Color.rgb(224, 64, 143), Color.rgb(255, 217, 122), Color.rgb(71, 209, 132), Color.rgb(124, 58, 237)};

    public TrendView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the bridge constructor replace defStyleAttr with 0 while keeping
        // attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public TrendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Theme colors are resolved once here, so a later theme change needs a new view to take
        // effect.
        this.gridColor = ContextCompat.getColor(context, R.color.c_divider);
        this.mutedTextColor = ContextCompat.getColor(context, R.color.c_text_muted);
        this.textColor = ContextCompat.getColor(context, R.color.c_text);
        this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.axisPaint.setColor(this.mutedTextColor);
        this.axisPaint.setStrokeWidth(2.0f);
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setColor(this.gridColor);
        this.gridPaint.setStrokeWidth(1.0f);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(this.mutedTextColor);
        this.labelPaint.setTextSize(24.0f);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(4.0f);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.legendPaint.setTextSize(26.0f);
        this.centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerTextPaint.setTextSize(22.0f);
        this.centerTextPaint.setTextAlign(Paint.Align.CENTER);
        this.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeWidth(3.0f);
        // Axis and bar date labels show month and day only, so readings a year apart get the same
        // label.
        this.dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        this.superscriptDigits = MapsKt.mapOf(TuplesKt.to('0', (char) 8304), TuplesKt.to('1', (char) 185), TuplesKt.to('2', (char) 178), TuplesKt.to('3', (char) 179), TuplesKt.to('4', (char) 8308), TuplesKt.to('5', (char) 8309), TuplesKt.to('6', (char) 8310), TuplesKt.to('7', (char) 8311), TuplesKt.to('8', (char) 8312), TuplesKt.to('9', (char) 8313));
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0 before
     * delegating to the three-argument constructor.
     */
    public TrendView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final ChartKind getKind() {
        return this.kind;
    }

    /**
     * None of the single setters call invalidate, so a redraw must be requested separately; update
     * sets the three main fields and redraws in one step.
     */
    public final void setKind(ChartKind chartKind) {
        this.kind = chartKind;
    }

    public final boolean getUseCfu() {
        return this.useCfu;
    }

    public final void setUseCfu(boolean useCfu) {
        this.useCfu = useCfu;
    }

    public final Set<String> getVisible() {
        return this.visible;
    }

    public final void setVisible(Set<String> set) {
        this.visible = set;
    }

    public final Map<String, Integer> getSeriesColors() {
        return this.seriesColors;
    }

    public final void setSeriesColors(Map<String, Integer> map) {
        this.seriesColors = map;
    }

    /**
     * Returns the internal array itself, so writing into it changes the fallback colors for later
     * draws.
     */
    public final int[] getPalette() {
        return this.palette;
    }

    /**
     * Sorting here lets onDraw and both chart drawers assume date order without sorting the whole
     * list again.
     */
    public final void setData(List<Reading> list) {
        this.data = CollectionsKt.sortedWith(list, new AscendingDateComparator<>());
        invalidate();
    }

    public final void update(ChartKind chartKind, boolean useCfu, Set<String> set) {
        this.kind = chartKind;
        this.useCfu = useCfu;
        this.visible = set;
        invalidate();
    }

    // In CFU mode values are written as mantissa×10 with a superscript exponent.
    private final String formatValue(double value) {
        // Count mode truncates toward zero, for example 12.7 becomes "12".
        if (!this.useCfu) {
            return String.valueOf((int) value);
        }
        if (value <= 0.0d) {
            return "0";
        }
        // Example: 1500 gives log10 ≈ 3.18, so exponent 3 and mantissa 1.5, printed as "1.5×10"
        // followed by exponent 3.
        int exponent = (int) Math.floor(Math.log10(value));
        double mantissa = value / Math.pow(10.0d, exponent);
        // A mantissa such as 9.96 would print as "10.0" with one decimal, so it is carried into
        // the exponent: 99600 becomes exponent 5, mantissa 1.0.
        if (mantissa >= 9.95d) {
            exponent++;
            mantissa = 1.0d;
        }
        // A value below 1 gives a negative exponent, for example 0.05 gives "-2"; its minus sign
        // is not in the map and stays as is.
        CharSequence exponentText = String.valueOf(exponent);
        Collection<Character> superscript = new ArrayList<>(exponentText.length());
        for (int index = 0; index < exponentText.length(); index++) {
            char digit = exponentText.charAt(index);
            Character superCh = this.superscriptDigits.get(digit);
            if (superCh != null) {
                digit = superCh;
            }
            superscript.add(digit);
        }
        String exponentDigits = CollectionsKt.joinToString(superscript, "", "", "", -1, "...", null);
        return String.format("%.1f", mantissa) + "×10" + exponentDigits;
    }

    /**
     * In CFU mode readings with a negative CFU/mL are left out of the chart; count mode keeps
     * every reading.
     */
    private final boolean isPlottable(Reading record) {
        return !this.useCfu || record.getCfuPerMl() >= 0.0d;
    }

    /**
     * labelPaint is shared, so its alignment is restored to LEFT, which the other drawing code
     * expects after each use.
     */
    private final void drawCenteredMessage(Canvas canvas, String msg) {
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(msg, getWidth() / 2.0f, getHeight() / 2.0f, this.labelPaint);
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.data.isEmpty()) {
            drawCenteredMessage(canvas, "No readings yet — save a count");
            return;
        }
        // A reading is shown only if its treatment is visible and it has a usable value for the
        // current unit.
        Set<String> set = this.visible;
        ArrayList<Reading> shown = new ArrayList<>();
        for (Reading reading : this.data) {
            if ((set == null || set.contains(reading.getTreatment())) && isPlottable(reading)) {
                shown.add(reading);
            }
        }
        if (shown.isEmpty()) {
            // The CFU hint appears only when treatments were allowed but none had CFU data;
            // otherwise, including count mode, the message is "Nothing selected".
            drawCenteredMessage(canvas, this.useCfu && (set == null || !set.isEmpty()) ? "No CFU/mL data — set a dilution, or switch to Count" : "Nothing selected");
            return;
        }
        Collection<String> treatments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shown, 10));
        for (Reading reading : shown) {
            treatments.add(reading.getTreatment());
        }
        List<String> series = CollectionsKt.distinct(treatments);
        float width = getWidth();
        float height = getHeight();
        // CFU tick labels are mantissa-and-exponent strings, so the left margin is wider than in
        // count mode.
        float left = this.useCfu ? 108.0f : 64.0f;
        // Legend entries sit two per row at 30 px per row, for example 3 series need 2 rows, 60
        // px, so bottomSpace is 98.
        float legendHeight = ((float) Math.ceil(series.size() / 2.0d)) * 30.0f;
        float bottomSpace = 38.0f + legendHeight;
        float right = width - 18.0f;
        float plotBottom = height - bottomSpace;
        Iterator<Reading> it = shown.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        Reading first = it.next();
        // The scale top is the largest value plus its error, so error bar caps stay inside the
        // plot area.
        double maxValue = plotValue(first) + errorOf(first);
        while (it.hasNext()) {
            Reading reading = it.next();
            maxValue = Math.max(maxValue, plotValue(reading) + errorOf(reading));
        }
        // Clamping to at least 1 keeps mapValueToY from dividing by zero when every value is 0;
        // the ticks then read 0, 0.5 and 1.
        double top = RangesKt.coerceAtLeast(maxValue, 1.0d);
        // Three horizontal grid lines: baseline, midpoint and the top of the scale.
        double[] ticks = {0.0d, top / 2, top};
        for (double tick : ticks) {
            float y = mapValueToY(plotBottom, top, 26.0f, tick);
            canvas.drawLine(left, y, right, y, this.gridPaint);
            this.labelPaint.setTextAlign(Paint.Align.RIGHT);
            // Labels are right-aligned 8 px left of the y axis and shifted 8 px down so they sit
            // roughly level with their grid line.
            canvas.drawText(formatValue(tick), left - 8.0f, y + 8.0f, this.labelPaint);
        }
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawLine(left, 26.0f, left, plotBottom, this.axisPaint);
        canvas.drawLine(left, plotBottom, right, plotBottom, this.axisPaint);
        // LINE draws connected points; any other ChartKind draws grouped bars.
        if (this.kind == ChartKind.LINE) {
            drawLineChart(canvas, shown, series, left, right, plotBottom, new PlotYMapper(plotBottom, top, 26.0f));
        } else {
            drawBarChart(canvas, shown, series, left, right, plotBottom, new PlotYMapper(plotBottom, top, 26.0f));
        }
        int index = 0;
        for (String treatment : series) {
            int color = colorFor(treatment, index);
            // Even indices go in the left column at left, odd ones at the horizontal midpoint; for
            // index 3 the entry lands in the right column on the second row, at y = plotBottom +
            // 88.
            float legendX = (index % 2) * (right - left) / 2.0f + left;
            float legendY = plotBottom + 34.0f + (index / 2) * 30.0f + 24.0f;
            this.legendPaint.setColor(color);
            canvas.drawCircle(6.0f + legendX, legendY - 8.0f, 7.0f, this.legendPaint);
            this.legendPaint.setColor(this.textColor);
            String label = treatment;
            // An empty treatment name would leave a bare dot in the legend, so a placeholder label
            // is shown.
            if (treatment.length() == 0) {
                label = "(no label)";
            }
            canvas.drawText(label, legendX + 20.0f, legendY, this.legendPaint);
            index++;
        }
    }

    /**
     * Example: with no override and index 7, the color is palette[7 % 6], which is palette[1].
     */
    private final int colorFor(String key, int index) {
        Integer n = this.seriesColors.get(key);
        return n != null ? n.intValue() : this.palette[index % this.palette.length];
    }

    private final double plotValue(Reading record) {
        return this.useCfu ? record.getCfuPerMl() : record.getCount();
    }

    private final double errorOf(Reading record) {
        // A single replicate gets an error of 0, which makes drawErrorBar skip it.
        if (record.getReps() <= 1) {
            return 0.0d;
        }
        return this.useCfu ? record.getSdCfu() : record.getSdCount();
    }

    // Maps a value in [0, maxValue] linearly from plotBottom up to plotTop.
    static final float mapValueToY(float plotBottom, double maxValue, float plotTop, double value) {
        // Example: plotBottom 400, plotTop 26, maxValue 100, value 50 gives 400 − 0.5 × 374 = 213.
        return (float) (plotBottom - value / maxValue * (plotBottom - plotTop));
    }

    private final void drawLineChart(Canvas canvas, List<Reading> groups, List<String> series, float left, float right, float plotBottom, Function1<? super Double, Float> py) {
        Iterator<Reading> it = groups.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // The date range is taken over all shown readings, so every series shares one time axis.
        long minT = it.next().getDateMs();
        while (it.hasNext()) {
            long dateMs = it.next().getDateMs();
            if (minT > dateMs) {
                minT = dateMs;
            }
        }
        Iterator<Reading> it2 = groups.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        long maxT = it2.next().getDateMs();
        while (it2.hasNext()) {
            long dateMs = it2.next().getDateMs();
            if (maxT < dateMs) {
                maxT = dateMs;
            }
        }
        // Clamping to 1 ms avoids division by zero for a single date, though xAt centres that case
        // before span is used.
        long span = RangesKt.coerceAtLeast(maxT - minT, 1L);
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        float dateY = plotBottom + 28.0f;
        canvas.drawText(this.dateFormat.format(new Date(minT)), left, dateY, this.labelPaint);
        // With only one distinct date, only the left label is drawn, so the same date does not
        // appear twice.
        if (maxT != minT) {
            this.labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.dateFormat.format(new Date(maxT)), right, dateY, this.labelPaint);
            this.labelPaint.setTextAlign(Paint.Align.LEFT);
        }
        // The previous point is carried between series, but the point > 0 check stops a line from
        // joining the last point of one series to the first of the next.
        float prevX = Float.NaN;
        float prevY = Float.NaN;
        int index = 0;
        for (String treatment : series) {
            int color = colorFor(treatment, index);
            this.linePaint.setColor(color);
            this.fillPaint.setColor(color);
            this.centerTextPaint.setColor(this.textColor);
            Collection<Reading> matching = new ArrayList<>();
            for (Reading reading : groups) {
                if (Intrinsics.areEqual(reading.getTreatment(), treatment)) {
                    matching.add(reading);
                }
            }
            // Date order makes each series' line run left to right.
            List<Reading> sorted = CollectionsKt.sortedWith(matching, new AscendingDateComparator<>());
            int point = 0;
            for (Reading record : sorted) {
                float x = xAt(maxT, minT, left, right, span, record.getDateMs());
                float y = py.invoke(Double.valueOf(plotValue(record))).floatValue();
                if (point > 0) {
                    canvas.drawLine(prevX, prevY, x, y, this.linePaint);
                }
                // Error bar first, then the filled dot on top, then the value label 12 px above
                // the dot.
                drawErrorBar(canvas, x, plotValue(record), errorOf(record), py, color);
                canvas.drawCircle(x, y, 6.0f, this.fillPaint);
                canvas.drawText(formatValue(plotValue(record)), x, y - 12.0f, this.centerTextPaint);
                point++;
                prevX = x;
                prevY = y;
            }
            index++;
        }
    }

    // Horizontal position of a timestamp; a single date is centred.
    private static float xAt(long maxT, long minT, float left, float right, long span, long time) {
        if (maxT == minT) {
            return (left + right) / 2;
        }
        // Example: left 64, right 1000, a 10-day span and a reading 5 days after minT give 64 +
        // 0.5 × 936 = 532.
        return left + (float) (time - minT) / span * (right - left);
    }

    private final void drawBarChart(Canvas canvas, List<Reading> groups, List<String> series, float left, float right, float plotBottom, Function1<? super Double, Float> py) {
        Collection<Long> dates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (Reading reading : groups) {
            dates.add(reading.getDateMs());
        }
        // Groups are keyed by exact timestamp, so two readings on the same calendar day with
        // different times form separate groups.
        List<Long> days = CollectionsKt.sorted(CollectionsKt.distinct(dates));
        // Example: a plot width of 900 with 3 dates gives 300 px slots, 234 px groups and, for 2
        // series, 117 px bars.
        float size = (right - left) / days.size();
        float groupWidth = 0.78f * size;
        // Every series keeps its slot in every group, so a treatment missing on a date leaves a
        // gap rather than shifting the other bars.
        float barWidth = groupWidth / series.size();
        this.centerTextPaint.setTextAlign(Paint.Align.CENTER);
        int index = 0;
        for (long day : days) {
            // Centres the group in its slot; with the example above, date index 1 starts at left +
            // 300 + 33.
            float groupLeft = left + (index * size) + ((size - groupWidth) / 2.0f);
            int seriesIndex = 0;
            for (String treatment : series) {
                Reading match = null;
                // Only the first reading matching both date and treatment is drawn; later
                // duplicates are ignored.
                for (Reading record : groups) {
                    if (record.getDateMs() == day && Intrinsics.areEqual(record.getTreatment(), treatment)) {
                        match = record;
                        break;
                    }
                }
                if (match != null) {
                    int color = colorFor(treatment, seriesIndex);
                    this.fillPaint.setColor(color);
                    this.centerTextPaint.setColor(this.textColor);
                    float barLeft = groupLeft + (seriesIndex * barWidth);
                    float y = py.invoke(Double.valueOf(plotValue(match))).floatValue();
                    // Bars are inset 2 px on each side so neighbouring bars stay visibly separate.
                    canvas.drawRect(barLeft + 2.0f, y, (barLeft + barWidth) - 2.0f, plotBottom, this.fillPaint);
                    float centerX = barLeft + (barWidth / 2.0f);
                    // Bar error bars use the text color rather than the series color, unlike the
                    // line chart.
                    drawErrorBar(canvas, centerX, plotValue(match), errorOf(match), py, this.textColor);
                    canvas.drawText(formatValue(plotValue(match)), centerX, y - 8.0f, this.centerTextPaint);
                }
                seriesIndex++;
            }
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.dateFormat.format(new Date(day)), groupLeft + (groupWidth / 2.0f), plotBottom + 28.0f, this.labelPaint);
            this.labelPaint.setTextAlign(Paint.Align.LEFT);
            index++;
        }
    }

    private final void drawErrorBar(Canvas canvas, float x, double value, double err, Function1<? super Double, Float> py, int color) {
        // A zero or negative error draws nothing, which covers single-replicate readings.
        if (err <= 0.0d) {
            return;
        }
        this.markerPaint.setColor(color);
        // The bar spans value ± err on the chart's scale, with 14 px wide caps at both ends.
        float topY = py.invoke(Double.valueOf(value + err)).floatValue();
        float bottomY = py.invoke(Double.valueOf(value - err)).floatValue();
        canvas.drawLine(x, topY, x, bottomY, this.markerPaint);
        canvas.drawLine(x - 7.0f, topY, x + 7.0f, topY, this.markerPaint);
        canvas.drawLine(x - 7.0f, bottomY, x + 7.0f, bottomY, this.markerPaint);
    }
}
