package com.ralledor.colonycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private static Bitmap filled(int color) {
        Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    @Test
    public void detectorFindsEachDrawnColonyAndNoneOnABlankPlate() {
        List<PointF> found = ColonyDetector.INSTANCE.detect(Plates.plate(Plates.COLONIES), new ColonyDetector.Params());
        assertEquals(Plates.COLONIES.length, found.size());
        for (int[] c : Plates.COLONIES) {
            boolean hit = false;
            for (PointF p : found) hit |= Math.hypot(p.x - c[0], p.y - c[1]) < 3;
            assertTrue("colony at " + Arrays.toString(c), hit);
        }
        assertTrue(ColonyDetector.INSTANCE.detect(Plates.plate(new int[0][]), new ColonyDetector.Params()).isEmpty());
    }

    @Test
    public void locatorBoxesTheColouredPlateAndGivesNullOnGrey() {
        ColonyLocator.Region region = ColonyLocator.INSTANCE.locate(Plates.plate(Plates.COLONIES));
        assertNotNull(region);
        RectF box = region.getBox();
        assertEquals(200, box.centerX(), 6);
        assertEquals(200, box.centerY(), 6);
        assertEquals(170, region.getRadius(), 15);
        assertNull(ColonyLocator.INSTANCE.locate(filled(Color.rgb(128, 128, 128))));
    }

    @Test
    public void shapeAnalyzerTellsADiscFromALongBar() {
        ColonyShapeAnalyzer.ShapeResult disc = ColonyShapeAnalyzer.INSTANCE.analyze(Plates.plate(new int[0][]));
        assertTrue(disc.isValid());
        assertTrue(disc.isRound());
        assertTrue(ColonyShapeAnalyzer.INSTANCE.analyze(Plates.photo(360, 640)).isRound());
        Bitmap bar = filled(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bar).drawRect(20, 140, 380, 260, white);
        ColonyShapeAnalyzer.ShapeResult shape = ColonyShapeAnalyzer.INSTANCE.analyze(bar);
        assertTrue(shape.isValid());
        assertFalse(shape.isRound());
        Bitmap spot = filled(Color.BLACK);
        new Canvas(spot).drawRect(180, 180, 220, 220, white);
        assertFalse(ColonyShapeAnalyzer.INSTANCE.analyze(spot).isValid());
    }

    @Test
    public void autoSchemePutsTwoColourGroupsInTwoCategories() {
        List<PointF> points = new ArrayList<>();
        for (int[] c : Plates.COLONIES) points.add(new PointF(c[0], c[1]));
        ColonyAnalyzer.ClusterResult result = ColonyAnalyzer.instance.analyze(Plates.plate(Plates.COLONIES), points, ColonyScheme.getAuto());
        assertEquals(2, result.getCategories().size());
        assertEquals(3, result.getCounts()[0]);
        assertEquals(3, result.getCounts()[1]);
        int[] category = result.getPointCategory();
        assertEquals(category[0], category[2]);
        assertEquals(category[3], category[5]);
        assertTrue(category[0] != category[3]);
        assertEquals("Yellow", result.getCategories().get(category[0]).getLabel());
    }
}
