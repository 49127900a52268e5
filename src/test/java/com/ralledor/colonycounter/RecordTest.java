/*
 * Saves counts as readings and reads them back from ProjectStore.instance. The save and
 * addReplicate helpers fill and confirm the dialogs behind their menu items. The tests then check
 * the stored readings, the projects and readings lists, and the trend chart. The store is shared
 * by every activity in a test, so a second counter() sees the same tray and readings.
 */
package com.ralledor.colonycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.reading.ProjectStore;
import app.reading.Reading;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class RecordTest extends ScreenTest {
    private final ProjectStore store = ProjectStore.instance;

    /** Saves the current count through the Save reading dialog. */
    private static void save(MainActivity activity, String project, String treatment, String date, String volume) {
        menu(activity, R.id.save_reading);
        AlertDialog form = dialog();
        fill(form, R.id.project, project);
        fill(form, R.id.treatment, treatment);
        fill(form, R.id.date, date);
        fill(form, R.id.volume, volume);
        ok(form);
    }

    /**
     * Confirms the add-replicate dialog with the given dilution and volume; each confirmation adds
     * one entry to the tray that the status reports as "Tray: n".
     */
    private static void addReplicate(MainActivity activity, String dilution, String volume) {
        menu(activity, R.id.add_replicate);
        AlertDialog form = dialog();
        fill(form, R.id.dilution, dilution);
        fill(form, R.id.volume, volume);
        ok(form);
    }

    @Test
    public void twoReplicatesThenSaveGiveOneReadingWithMeanSdAndCfu() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        // Markers are not cleared by adding a replicate. The first replicate therefore holds 3
        // taps and the second holds those 3 plus 2 more, 5, which matches the rep counts (3, 5).
        for (int[] c : Arrays.copyOf(Plates.COLONIES, 3)) tap(activity, c[0], c[1]);
        addReplicate(activity, "10", "0.1");
        for (int[] c : Arrays.copyOfRange(Plates.COLONIES, 3, 5)) tap(activity, c[0], c[1]);
        addReplicate(activity, "10", "0.1");
        // A new activity still reports both replicates, so the tray is stored rather than held in
        // the first activity.
        String restarted = status(counter());
        assertTrue(restarted, restarted.contains("Tray: 2"));

        save(activity, "Pond", "A", "2026-12-01", "0.1");
        List<Reading> saved = store.readingsForProject(activity, "Pond");
        assertEquals(1, saved.size());
        Reading r = saved.get(0);
        assertEquals(4, r.getCount());
        // Mean (3 + 5) / 2 = 4. The sample standard deviation is sqrt(((3−4)² + (5−4)²) / (2 − 1))
        // = sqrt(2).
        assertEquals(Math.sqrt(2), r.getSdCount(), 1e-9);
        // CFU per ml is 4 × 10 / 0.1 = 400, and its deviation is scaled the same way: sqrt(2) ×
        // 100.
        assertEquals(400, r.getCfuPerMl(), 1e-9);
        assertEquals(100 * Math.sqrt(2), r.getSdCfu(), 1e-9);
        assertEquals(Arrays.asList(3, 5), r.getRepCounts());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-01").getTime(), r.getDateMs());
        assertEquals(Arrays.asList("Yellow", "Green"), r.getColourNames());
        // The five tapped markers sit on three yellow colonies and two green ones.
        assertEquals(Arrays.asList(3, 2), r.getColourCounts());
        // Saving empties the tray.
        assertTrue(status(activity), status(activity).contains("Tray: 0"));

        // With an empty tray the current count alone is saved: the five markers still placed. With
        // no volume, CFU per ml is -1, and with one value the deviation is 0.
        save(activity, "Pond", "B", "2026-12-02", "");
        Reading alone = store.readingsForProject(activity, "Pond").get(1);
        assertEquals(5, alone.getCount());
        assertEquals(-1, alone.getCfuPerMl(), 0);
        assertEquals(0, alone.getSdCount(), 0);
    }

    @Test
    public void projectsKeepReadingsApartAndDeleteDropsOneWithItsReadings() throws Exception {
        MainActivity activity = counter();
        save(activity, "P1", "A", "2026-12-01", "");
        save(activity, "P2", "A", "2026-12-01", "");
        // The project saved last becomes the active one.
        assertEquals("P2", store.getActiveProject(activity));
        menu(activity, R.id.projects);
        choose(0);
        assertEquals("P1", store.getActiveProject(activity));
        assertEquals(1, store.readingsForProject(activity, "P1").size());
        assertEquals(1, store.readingsForProject(activity, "P2").size());

        menu(activity, R.id.projects);
        // The negative button starts deletion of the active project, and the next dialog's OK
        // confirms it. This removes P1 and its reading, leaving one reading in the whole store.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        ok(dialog());
        assertEquals(Arrays.asList("P2"), store.listProjects(activity));
        assertEquals(0, store.readingsForProject(activity, "P1").size());
        assertEquals(1, store.loadReadings(activity).size());
    }

    @Test
    public void deletingAReadingFromTheListRemovesOnlyIt() throws Exception {
        MainActivity activity = counter();
        save(activity, "P", "A", "2026-12-02", "");
        save(activity, "P", "B", "2026-12-01", "");
        menu(activity, R.id.readings);
        // Item 0 of the readings list is B's reading, so after the confirming OK only A remains.
        choose(0);
        ok(dialog());
        List<Reading> left = store.readingsForProject(activity, "P");
        assertEquals(1, left.size());
        assertEquals("A", left.get(0).getTreatment());
    }

    /**
     * Renders TrendView at its laid-out size so that its pixels can be counted.
     */
    private static Bitmap draw(TrendView trend) {
        Bitmap picture = Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888);
        trend.draw(new Canvas(picture));
        return picture;
    }

    /**
     * Counts only exact colour matches, so anti-aliased edge pixels are not included.
     */
    private static int count(Bitmap picture, int colour) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) if (picture.getPixel(x, y) == colour) n++;
        }
        return n;
    }

    @Test
    public void trendDrawsTheSavedReadingsAsLinesAndBarsAndNothingSelected() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        tap(activity, 100, 100);
        // Taps accumulate, so treatment A is saved with 1 and then with 2 at a later date, and B
        // with 2 at that same later date.
        save(activity, "P", "A", "2026-12-01", "0.1");
        tap(activity, 300, 300);
        save(activity, "P", "A", "2026-12-03", "0.1");
        save(activity, "P", "B", "2026-12-03", "0.1");
        menu(activity, R.id.trend);
        AlertDialog chart = dialog();
        TrendView trend = chart.findViewById(R.id.trend_view);
        chart.findViewById(R.id.series_colour).performClick();
        idle();
        // The first choice picks the series and the second picks the colour; together they store
        // red for P / A.
        choose(0);
        choose(0);
        int red = Color.rgb(220, 60, 60);
        assertEquals(red, store.getColour(activity, "P", "A"));

        Bitmap line = draw(trend);
        assertTrue(count(line, red) > 50);
        chart.findViewById(R.id.chart_kind).performClick();
        Bitmap bars = draw(trend);
        // Bars fill areas where the line only strokes, so they hold more red pixels than the line.
        assertTrue(count(bars, red) > count(line, red));
        assertFalse(bars.sameAs(line));

        chart.findViewById(R.id.treatments).performClick();
        idle();
        // Choosing both treatments unticks them, which leaves the chart with nothing to plot.
        choose(0);
        choose(1);
        ok(dialog());
        Bitmap nothing = draw(trend);
        Bitmap expected = Bitmap.createBitmap(nothing.getWidth(), nothing.getHeight(), Bitmap.Config.ARGB_8888);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(activity.getColor(R.color.c_text_muted));
        text.setTextSize(24);
        text.setTextAlign(Paint.Align.CENTER);
        // The empty chart must match, pixel for pixel, a blank bitmap with only the centred muted
        // message drawn in the same paint.
        new Canvas(expected).drawText("Nothing selected", expected.getWidth() / 2f, expected.getHeight() / 2f, text);
        assertTrue(nothing.sameAs(expected));
    }
}
