/*
 * Runs the counting screen as a user would, through the ScreenTest helpers. Each test opens
 * MainActivity with counter(), loads a picture drawn by Plates with pick, and then drives menu
 * items, taps, drags and dialogs. It then checks ColonyView's markers, region and bitmap, the
 * status text, toasts or rendered pixels. Stored settings survive a second counter() call within
 * one test, and the last test relies on this.
 */
package com.ralledor.colonycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.CheckBox;
import android.widget.EditText;

import app.reading.ProjectStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CountingTest extends ScreenTest {

    @Test
    public void pickedPlateIsShownAndTapsEraseUndoAndClearChangeTheCount() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        // Plates.plate draws 400x400, so a width of 400 shows the picture was loaded at its own
        // size and not scaled.
        assertEquals(400, colonyView(activity).getBitmap().getWidth());
        // The status text can hold more lines than the count, for example the medium and its
        // colour split, so only its start is checked.
        assertTrue(status(activity), status(activity).startsWith("Count: 0"));
        // Three taps at separate points each add one marker, which gives Count: 3.
        tap(activity, 100, 100);
        tap(activity, 200, 200);
        tap(activity, 300, 300);
        assertTrue(status(activity), status(activity).startsWith("Count: 3"));
        // In erase mode, a tap on the existing marker at (200, 200) removes it rather than adding
        // one.
        menu(activity, R.id.erase);
        tap(activity, 200, 200);
        assertTrue(status(activity), status(activity).startsWith("Count: 2"));
        menu(activity, R.id.undo);
        assertTrue(status(activity), status(activity).startsWith("Count: 3"));
        menu(activity, R.id.clear);
        assertTrue(status(activity), status(activity).startsWith("Count: 0"));
    }

    @Test
    public void regionModeFindsThePlateAndCropGivesItsSize() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        // Entering region mode places a region on the plate by itself; the plate is drawn at (200,
        // 200), so its centre must land within 5 pixels of that.
        menu(activity, R.id.region_mode);
        RectF region = colonyView(activity).cropBounds();
        assertNotNull(region);
        assertEquals(200, region.centerX(), 5);
        assertEquals(200, region.centerY(), 5);
        menu(activity, R.id.crop);
        Bitmap cropped = colonyView(activity).getBitmap();
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // The drawn plate is 340 across (radius 170), so the square crop is expected near that
        // size, not the whole 400.
        assertTrue(cropped.getWidth() > 340 && cropped.getWidth() < 390);
        // Cropping uses up the region, so none is left afterwards.
        assertFalse(colonyView(activity).hasCrop());
        // A flat grey picture has no plate edge to find, which drives both failure toasts below.
        Bitmap grey = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        pick(activity, grey);
        menu(activity, R.id.find_plate);
        assertEquals("No plate found", ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.crop);
        assertEquals("No region to crop to", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoCountMarksColoniesInsideTheRegionAndAMediumSplitsThemByColour() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        menu(activity, R.id.region_mode);
        menu(activity, R.id.clear_region);
        menu(activity, R.id.rectangle);
        // The rectangle from (120, 110) to (270, 200) encloses COLONIES (140, 150), (250, 130) and
        // (230, 180). The first two are yellow and the last is the sixth entry, which is green, so
        // the counts expected are 3 in total: 2 yellow and 1 green.
        drag(activity, 120, 110, 270, 200);
        menu(activity, R.id.region_mode);
        menu(activity, R.id.medium);
        choose(2);
        menu(activity, R.id.auto_count);
        ColonyView view = colonyView(activity);
        assertEquals(3, view.getMarkers().size());
        for (PointF p : view.getMarkers()) assertTrue(p.toString(), p.x > 120 && p.x < 270 && p.y > 110 && p.y < 200);
        String status = status(activity);
        assertTrue(status, status.startsWith("Count: 3"));
        assertTrue(status, status.contains("TCBS (Vibrio)"));
        assertTrue(status, status.contains("\nYellow (sucrose+  (V. cholerae, V. alginolyticus)): 2"));
        assertTrue(status, status.contains("\nGreen (sucrose\u2212  (V. parahaemolyticus, V. vulnificus)): 1"));
    }

    @Test
    public void theDetectionDialogRaisesTheSensitivityToFindFaintColonies() throws Exception {
        MainActivity activity = counter();
        Bitmap plate = Plates.plate(Plates.COLONIES);
        Paint faint = new Paint();
        faint.setColor(Color.rgb(152, 92, 52));
        // These four colonies are drawn close to the agar's brown, so default detection skips them
        // and only the six bright ones are marked.
        for (int[] c : new int[][]{{120, 260}, {300, 160}, {180, 90}, {290, 280}}) new Canvas(plate).drawCircle(c[0], c[1], 8, faint);
        pick(activity, plate);
        menu(activity, R.id.auto_count);
        assertEquals(6, colonyView(activity).getMarkers().size());
        menu(activity, R.id.detection);
        fill(dialog(), R.id.sensitivity, "100");
        // The minimum size is left empty; when the dialog is reopened it shows 18, the value used
        // in its place.
        fill(dialog(), R.id.min_size, "");
        ok(dialog());
        menu(activity, R.id.auto_count);
        // With sensitivity at 100, the four faint colonies join the six bright ones: 6 + 4 = 10.
        assertEquals(10, colonyView(activity).getMarkers().size());
        menu(activity, R.id.detection);
        assertEquals("100", ((EditText) dialog().findViewById(R.id.sensitivity)).getText().toString());
        assertEquals("18", ((EditText) dialog().findViewById(R.id.min_size)).getText().toString());
    }

    @Test
    public void aLargeSolidGrowthIsNotCountedWhileContaminantsAreRejected() throws Exception {
        MainActivity activity = counter();
        Bitmap plate = Plates.plate(new int[0][]);
        Canvas canvas = new Canvas(plate);
        Paint paint = new Paint();
        paint.setColor(Plates.YELLOW);
        // Eight small radius-4 colonies, plus one radius-30 growth of the same colour at (270,
        // 180).
        int[][] colonies = {{110, 140}, {130, 250}, {200, 300}, {270, 300}, {150, 320}, {90, 200}, {200, 80}, {140, 90}};
        for (int[] c : colonies) canvas.drawCircle(c[0], c[1], 4, paint);
        canvas.drawCircle(270, 180, 30, paint);
        pick(activity, plate);
        menu(activity, R.id.auto_count);
        // With contaminant rejection on, the large growth is left out and only the eight small
        // colonies are marked.
        assertEquals(8, colonyView(activity).getMarkers().size());
        menu(activity, R.id.detection);
        ((CheckBox) dialog().findViewById(R.id.reject_contaminants)).setChecked(false);
        ok(dialog());
        menu(activity, R.id.auto_count);
        // With rejection off, the growth is counted as one more colony: 8 + 1 = 9.
        assertEquals(9, colonyView(activity).getMarkers().size());
    }

    @Test
    public void aRoundPlateInAWidePhotoOpensWithTheCircleShape() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.photo(640, 360));
        menu(activity, R.id.region_mode);
        menu(activity, R.id.clear_region);
        // The drag spans 400 by 150 picture pixels, yet the region comes out 150 by 150. The
        // default shape for a round plate is a circle, which takes the shorter side of the drag.
        drag(activity, 100, 100, 500, 250);
        RectF region = colonyView(activity).cropBounds();
        assertEquals(150, region.width(), 2);
        assertEquals(150, region.height(), 2);
    }

    @Test
    public void findPlateWithRectangleBoxesThePlateAndKeepsTheShape() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.photo(640, 360));
        menu(activity, R.id.rectangle);
        for (int i = 0; i < 2; i++) {
            menu(activity, R.id.find_plate);
            // In the 640x360 photo the plate is centred at (320, 180) with radius 0.425 × 360 =
            // 153, so its bounding box is 167..473 by 27..333. These corners lie 5 pixels inside
            // that box. The loop runs find_plate twice to show that a second search keeps the
            // rectangle.
            for (float[] corner : new float[][]{{172, 32}, {468, 32}, {172, 328}, {468, 328}}) {
                assertTrue(colonyView(activity).containsPoint(corner[0], corner[1]));
            }
        }
    }

    @Test
    public void aHandAddedMarkerLeavesTheAutoCountColoursAndAfterClearOrANewPhotoHasTheDefaultLook() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        tap(activity, 330, 300);
        // This is the look of a hand-placed marker before any auto count, kept as the reference
        // for the window checks below.
        Bitmap fresh = colonyView(activity).renderMarkedCopy();
        menu(activity, R.id.medium);
        choose(2);
        menu(activity, R.id.auto_count);
        Bitmap before = colonyView(activity).renderMarkedCopy();
        tap(activity, 330, 300);
        // The six auto-counted colonies plus the hand tap make 7 markers.
        assertEquals(7, colonyView(activity).getMarkers().size());
        Bitmap after = colonyView(activity).renderMarkedCopy();
        // The auto-counted markers are drawn the same before and after the hand tap.
        for (int[] c : Plates.COLONIES) assertEquals(before.getPixel(c[0], c[1]), after.getPixel(c[0], c[1]));
        // Case 0 checks the hand marker placed after the auto count. Case 1 auto counts, clears
        // and taps again. Case 2 auto counts, loads a new picture and taps again. In every case
        // the 31x31 window around (330, 300) must match the reference look.
        for (int way = 0; way < 3; way++) {
            if (way > 0) {
                menu(activity, R.id.auto_count);
                if (way == 1) menu(activity, R.id.clear); else pick(activity, Plates.plate(Plates.COLONIES));
                tap(activity, 330, 300);
            }
            Bitmap now = colonyView(activity).renderMarkedCopy();
            for (int y = 285; y <= 315; y++) {
                for (int x = 315; x <= 345; x++) assertEquals(way + ": " + x + "," + y, fresh.getPixel(x, y), now.getPixel(x, y));
            }
        }
    }

    @Test
    public void exportWritesAPngThatShowsTheMarkers() throws Exception {
        MainActivity activity = counter();
        Bitmap plate = Plates.plate(Plates.COLONIES);
        pick(activity, plate);
        tap(activity, 100, 100);
        menu(activity, R.id.export);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("Saved ") && saved.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.substring("Saved ".length()));
        assertNotNull(png);
        int changedNear = 0;
        // The 21x21 block around the tapped point (100, 100) holds 441 pixels, and more than 20 of
        // them must differ from the plate.
        for (int y = 90; y <= 110; y++) {
            for (int x = 90; x <= 110; x++) if (png.getPixel(x, y) != plate.getPixel(x, y)) changedNear++;
        }
        assertTrue(changedNear > 20);
        // No marker lies near (300, 300), so that pixel must match the plate exactly.
        assertEquals(plate.getPixel(300, 300), png.getPixel(300, 300));
    }

    @Test
    public void storedSettingsApplyToColonyViewAtTheNextStart() throws Exception {
        MainActivity activity = counter();
        menu(activity, R.id.marker_colour);
        // Each list choice here is made by index in the dialog that the menu item opens.
        choose(5);
        menu(activity, R.id.marker_size);
        choose(2);
        menu(activity, R.id.ring);
        menu(activity, R.id.theme);
        choose(2);
        assertEquals("dark", ProjectStore.instance.getTheme(activity));

        // A second counter() starts a fresh activity, which must take the stored marker colour,
        // size, ring and theme from ProjectStore.
        MainActivity next = counter();
        ColonyView view = colonyView(next);
        assertEquals(Color.rgb(60, 110, 210), view.getRingColor());
        assertEquals(1.5f, view.getMarkerScale(), 0f);
        assertFalse(view.getMarkerRing());
        // Color.rgb(232, 234, 237) is the same value StartTest checks as 0xFFE8EAED for the dark
        // theme.
        assertEquals(Color.rgb(232, 234, 237), next.getColor(R.color.c_text));
    }
}
