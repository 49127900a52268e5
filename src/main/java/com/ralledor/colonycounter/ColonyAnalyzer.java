/*
 * Sorts the colonies marked on a photo into colour groups and measures their size from the pixels
 * around each marked point. analyze returns at once when there are no points. Otherwise it takes
 * one of two paths. In split mode, clusterSamples measures each point's edge radius and median
 * colour, groups the points greedily in Lab space, merges and folds the groups, and names each
 * group from a lazily built palette. Otherwise classifyByPreset averages each point's
 * neighbourhood and lets the scheme's HSV classifier choose a fixed category. estimateRadii reuses
 * the same edge measurement and caps outliers at 1.8 times the median.
 */
package com.ralledor.colonycounter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ColonyAnalyzer {
    /**
     * The only instance, since the constructor is private; PaletteBuilder reaches the private Lab
     * conversion through it.
     */
    public static final ColonyAnalyzer instance = new ColonyAnalyzer();
    /**
     * The palette is built on first use, so nameColor pays the conversion cost once.
     */
    private static final Lazy palette = LazyKt.lazy(PaletteBuilder.INSTANCE);

    /**
     * pointCategory runs parallel to the input points and holds an index into categories; counts
     * runs parallel to categories. The arrays are stored as passed, not copied.
     */
    public static final class ClusterResult {
        private final List<ColonyScheme.Category> categories;
        private final int[] counts;
        private final int[] pointCategory;

        public ClusterResult(List<ColonyScheme.Category> categories, int[] counts, int[] pointCategory) {
            Intrinsics.checkNotNullParameter(categories, "categories");
            Intrinsics.checkNotNullParameter(counts, "counts");
            Intrinsics.checkNotNullParameter(pointCategory, "pointCategory");
            this.categories = categories;
            this.counts = counts;
            this.pointCategory = pointCategory;
        }

        public final List<ColonyScheme.Category> getCategories() {
            return this.categories;
        }

        public final int[] getCounts() {
            return this.counts;
        }

        public final int[] getPointCategory() {
            return this.pointCategory;
        }
    }

    /**
     * Keeps running sums instead of member colours, so means cost O(1). The Lab sums drive
     * distances, the RGB sums give the display colour, and the diameter sum feeds the category
     * label.
     */
    private static final class ColorCluster {
        private double sumA;
        private double sumB;
        private double sumL;
        private long sumR;
        private long sumG;
        private long sumBlue;
        private double sumDiameter;
        private final ArrayList<Integer> members = new ArrayList<>();

        public ColorCluster() {}

        /**
         * Every cluster gets its first member right after it is created, so size is never zero
         * when a mean is read.
         */
        private final double meanA() {
            return this.sumA / size();
        }

        private final double meanB() {
            return this.sumB / size();
        }

        private final double meanL() {
            return this.sumL / size();
        }

        /**
         * Takes over the other cluster's members and sums but leaves that cluster unchanged; the
         * caller must remove it from the list.
         */
        public final void merge(ColorCluster colorCluster) {
            Intrinsics.checkNotNullParameter(colorCluster, "o");
            this.members.addAll(colorCluster.members);
            this.sumL += colorCluster.sumL;
            this.sumA += colorCluster.sumA;
            this.sumB += colorCluster.sumB;
            this.sumR += colorCluster.sumR;
            this.sumG += colorCluster.sumG;
            this.sumBlue += colorCluster.sumBlue;
            this.sumDiameter += colorCluster.sumDiameter;
        }

        public final void add(int index, float[] lab, int color, float diameter) {
            Intrinsics.checkNotNullParameter(lab, "lab");
            this.members.add(Integer.valueOf(index));
            this.sumL += (double) lab[0];
            this.sumA += (double) lab[1];
            this.sumB += (double) lab[2];
            this.sumR += (long) Color.red(color);
            this.sumG += (long) Color.green(color);
            this.sumBlue += (long) Color.blue(color);
            this.sumDiameter += (double) diameter;
        }

        /**
         * Plain Euclidean distance between the two mean Lab colours; clusterSamples compares it
         * against its 28 and 50 thresholds.
         */
        public final float distanceTo(ColorCluster colorCluster) {
            Intrinsics.checkNotNullParameter(colorCluster, "o");
            double meanL = meanL() - colorCluster.meanL();
            double meanA = meanA() - colorCluster.meanA();
            double meanB = meanB() - colorCluster.meanB();
            return (float) Math.sqrt((meanL * meanL) + (meanA * meanA) + (meanB * meanB));
        }

        public final float distanceToLab(float[] lab) {
            Intrinsics.checkNotNullParameter(lab, "l");
            double meanL = meanL() - ((double) lab[0]);
            double meanA = meanA() - ((double) lab[1]);
            double meanB = meanB() - ((double) lab[2]);
            return (float) Math.sqrt((meanL * meanL) + (meanA * meanA) + (meanB * meanB));
        }

        public final ArrayList<Integer> getMembers() {
            return this.members;
        }

        public final int size() {
            return this.members.size();
        }

        public final double getDiameterSum() {
            return this.sumDiameter;
        }

        /**
         * Each channel mean is truncated by integer division; for example, reds of 200 and 201
         * give 200.
         */
        public final int meanColor() {
            return Color.rgb((int) (this.sumR / ((long) size())), (int) (this.sumG / ((long) size())), (int) (this.sumBlue / ((long) size())));
        }
    }

    public static final float[] toLab(ColonyAnalyzer colonyAnalyzer, int red, int green, int blue) {
        return colonyAnalyzer.rgbToLab(red, green, blue);
    }

    /**
     * Builds colour categories from the image itself rather than from a preset. Each point joins
     * exactly one cluster, and merges only move members between clusters, so every entry of
     * pointCategory gets set.
     */
    private final ClusterResult clusterSamples(Bitmap bitmap, List<? extends PointF> list,
            int sampleRadius) {
        int size = list.size();
        float[][] labs = new float[size][];
        for (int i = 0; i < size; i++) {
            labs[i] = new float[3];
        }
        int[] colors = new int[size];
        float[] diameters = new float[size];
        for (int i = 0; i < size; i++) {
            int x = (int) list.get(i).x;
            int y = (int) list.get(i).y;
            // The box average serves only as the reference colour for the edge search; the colour
            // that is clustered is the median taken below.
            int average = averageAround(bitmap, x, y, sampleRadius);
            float radius = measureEdgeRadius(bitmap, x, y, average);
            diameters[i] = radius * 2.0f;
            int median = medianAround(bitmap, x, y,
                    RangesKt.coerceIn((int) (radius * 0.55f), 2, 8));
            colors[i] = median;
            labs[i] = rgbToLab(Color.red(median), Color.green(median),
                    Color.blue(median));
        }
        // Assign each point to the nearest cluster in Lab space, or start a new one
        ArrayList clusters = new ArrayList();
        // One greedy pass whose result depends on point order, because cluster means shift as
        // points join. A point opens a new cluster when none exists yet or the nearest mean is 28
        // or more away.
        for (int i = 0; i < size; i++) {
            int clusterCount = clusters.size();
            float best = Float.MAX_VALUE;
            int bestIndex = -1;
            for (int j = 0; j < clusterCount; j++) {
                float distance = ((ColorCluster) clusters.get(j)).distanceToLab(labs[i]);
                if (distance < best) {
                    best = distance;
                    bestIndex = j;
                }
            }
            if (bestIndex < 0 || Float.compare(best, 28.0f) >= 0) {
                ColorCluster colorCluster = new ColorCluster();
                colorCluster.add(i, labs[i], colors[i], diameters[i]);
                clusters.add(colorCluster);
            } else {
                ((ColorCluster) clusters.get(bestIndex)).add(i, labs[i], colors[i], diameters[i]);
            }
        }
        // Merge the closest pair of clusters while it is nearer than the threshold
        while (clusters.size() > 1) {
            int clusterCount = clusters.size();
            // Starting best at the threshold means only pairs strictly closer than 28 can merge.
            // Each pass merges just the closest pair and then rescans, because the merged mean has
            // moved.
            float best = 28.0f;
            int first = -1;
            int second = -1;
            for (int i = 0; i < clusterCount; i++) {
                for (int j = i + 1; j < clusters.size(); j++) {
                    float distance = ((ColorCluster) clusters.get(i)).distanceTo((ColorCluster) clusters.get(j));
                    if (distance < best) {
                        best = distance;
                        first = i;
                        second = j;
                    }
                }
            }
            if (first < 0) {
                break;
            }
            ((ColorCluster) clusters.get(first)).merge((ColorCluster) clusters.get(second));
            clusters.remove(second);
        }
        // Fold small clusters into their nearest neighbour
        int minClusterSize = Math.max(3, (int) Math.ceil(((double) size) * 0.05d));
        while (clusters.size() > 1) {
            int clusterCount = clusters.size();
            int smallestSize = Integer.MAX_VALUE;
            int small = -1;
            int nearest = -1;
            for (int i = 0; i < clusterCount; i++) {
                // Each pass picks the smallest undersized cluster that has a neighbour within 50
                // (inclusive). On ties the earliest index wins, because the comparison is strict.
                if (((ColorCluster) clusters.get(i)).size() < minClusterSize
                        && ((ColorCluster) clusters.get(i)).size() < smallestSize) {
                    int otherCount = clusters.size();
                    float best = Float.MAX_VALUE;
                    int bestIndex = -1;
                    for (int j = 0; j < otherCount; j++) {
                        if (j != i) {
                            float distance = ((ColorCluster) clusters.get(i))
                                    .distanceTo((ColorCluster) clusters.get(j));
                            if (distance < best) {
                                best = distance;
                                bestIndex = j;
                            }
                        }
                    }
                    if (bestIndex >= 0 && Float.compare(best, 50.0f) <= 0) {
                        smallestSize = ((ColorCluster) clusters.get(i)).size();
                        small = i;
                        nearest = bestIndex;
                    }
                }
            }
            // The loop ends once no small cluster has a neighbour within 50; such isolated small
            // clusters survive as their own categories.
            if (small < 0) {
                break;
            }
            ((ColorCluster) clusters.get(nearest)).merge((ColorCluster) clusters.get(small));
            clusters.remove(small);
        }
        // The largest cluster is found by size, and on ties the first one in list order is kept.
        if (clusters.size() > 1) {
            Iterator it = clusters.iterator();
            Object largest;
            if (!it.hasNext()) {
                largest = null;
            } else {
                largest = it.next();
                if (it.hasNext()) {
                    int largestSize = ((ColorCluster) largest).size();
                    do {
                        Object candidate = it.next();
                        int candidateSize = ((ColorCluster) candidate).size();
                        if (largestSize < candidateSize) {
                            largest = candidate;
                            largestSize = candidateSize;
                        }
                    } while (it.hasNext());
                }
            }
            ColorCluster dominant = (ColorCluster) largest;
            Intrinsics.checkNotNull(dominant);
            // A dominant saturated cluster absorbs small, unsaturated ones
            if (saturation(dominant.meanColor()) > 0.25f
                    && ((float) dominant.size()) >= ((float) size) * 0.55f) {
                // Candidates are collected before any merge, so every test uses the dominant
                // cluster's colour before absorption and the list is not changed while it is being
                // iterated.
                ArrayList absorbed = new ArrayList();
                Iterator it2 = clusters.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    ColorCluster other = (ColorCluster) next;
                    // Absorbed clusters must hold under 40% of the points and have a saturation
                    // under 0.18, which takes in pale groups.
                    if (other != dominant && ((float) other.size()) < ((float) size)
                            * 0.4f && saturation(other.meanColor()) < 0.18f) {
                        absorbed.add(next);
                    }
                }
                Iterator it3 = absorbed.iterator();
                while (it3.hasNext()) {
                    Object next = it3.next();
                    dominant.merge((ColorCluster) next);
                    clusters.remove(next);
                }
            }
        }
        // Counts how many times each base name has been used, so a repeated name gets a numeric
        // suffix: two clusters both named Green become "Green" and "Green 2".
        HashMap used = new HashMap();
        ArrayList categories = new ArrayList();
        int[] counts = new int[clusters.size()];
        int[] pointCategory = new int[size];
        Iterator iterator = clusters.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ColorCluster colorCluster = (ColorCluster) next;
            int meanColor = colorCluster.meanColor();
            String name = nameColor(meanColor);
            Object orDefault = used.getOrDefault(name, 0);
            Intrinsics.checkNotNullExpressionValue(orDefault, "used.getOrDefault(name, 0)");
            int seen = ((Number) orDefault).intValue();
            used.put(name, Integer.valueOf(seen + 1));
            if (seen > 0) {
                name = name + ' ' + (seen + 1);
            }
            // The mean diameter in whole pixels, truncated.
            categories.add(new ColonyScheme.Category(name, "mean Ø ~" + ((int) (colorCluster.getDiameterSum() / ((double) colorCluster.size()))) + "px", meanColor));
            // Categories, counts and point indices all follow cluster list order, so index matches
            // across the three outputs.
            counts[index] = colorCluster.size();
            for (Integer member : colorCluster.getMembers()) {
                Intrinsics.checkNotNullExpressionValue(member, "i");
                pointCategory[member.intValue()] = index;
            }
            index++;
        }
        return new ClusterResult(categories, counts, pointCategory);
    }

    /**
     * Casts twelve rays spaced 30° apart from the point. Each ray steps one pixel at a time until
     * it reaches maxSteps, leaves the bitmap, or hits a pixel whose summed absolute RGB difference
     * from the reference colour exceeds 80. maxSteps is max(4, shorter side / 32), so a 1024-pixel
     * side gives 32.
     */
    private final float measureEdgeRadius(Bitmap bitmap, int x, int y, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int maxSteps = Math.max(4, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 32);
        int[] reach = new int[12];
        for (int ray = 0; ray < 12; ray++) {
            double angle = (((double) ray) * Math.PI) / 6.0d;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            int step = 1;
            while (true) {
                if (step >= maxSteps) {
                    break;
                }
                // The casts truncate toward zero: x = 5 at step 1 with cos = -0.5 gives 4.5, which
                // becomes 4.
                int px = (int) (((double) x) + (((double) step) * cos));
                int py = (int) (((double) y) + (((double) step) * sin));
                if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
                    break;
                }
                int pixel = bitmap.getPixel(px, py);
                if (Math.abs(Color.red(pixel) - red) + Math.abs(Color.green(pixel) - green)
                        + Math.abs(Color.blue(pixel) - blue) > 80) {
                    break;
                }
                step++;
            }
            // Stores the step at which the ray stopped, so reach runs from 1 up to maxSteps. A
            // differing neighbour right at step 1 gives 1.
            reach[ray] = step;
        }
        // The fourth shortest of the twelve rays
        ArraysKt.sort(reach);
        // Taking index 3 after sorting means up to three rays that stop early, for example against
        // a touching neighbour, do not shrink the result.
        return (float) reach[3];
    }

    /**
     * The hsv buffer is reused and overwritten for every point. The scheme needs at least one
     * category; with none, the range 0..-1 makes coerceIn throw.
     */
    private final ClusterResult classifyByPreset(Bitmap bitmap, List<? extends PointF> list,
            ColonyScheme colonyScheme, int sampleRadius, float[] hsv) {
        int size = colonyScheme.getCategories().size();
        int[] counts = new int[size];
        int[] pointCategory = new int[list.size()];
        int count = list.size();
        for (int i = 0; i < count; i++) {
            int average = averageAround(bitmap, (int) list.get(i).x,
                    (int) list.get(i).y, sampleRadius);
            Color.RGBToHSV(Color.red(average), Color.green(average),
                    Color.blue(average), hsv);
            // Android fills hsv with hue in degrees 0..360 and saturation and value in 0..1, and
            // these are what the scheme's classifier receives.
            Object category = colonyScheme.getClassifier().invoke(hsv[0], hsv[1], hsv[2]);
            // An out-of-range classifier result is clamped rather than rejected: with three
            // categories, 7 becomes 2 and -1 becomes 0.
            int categoryIndex = RangesKt.coerceIn(((Number) category).intValue(), 0, size - 1);
            counts[categoryIndex] = counts[categoryIndex] + 1;
            pointCategory[i] = categoryIndex;
        }
        return new ClusterResult(colonyScheme.getCategories(), counts, pointCategory);
    }

    private final List<NamedColor> getPalette() {
        return (List) palette.getValue();
    }

    /**
     * Fixed thresholds handle dark and low-chroma colours first. L below 25 gives Dark; chroma
     * below 10 gives Grey or, at L of 65 and above, White/Cream; chroma below 20 with L above 75
     * also gives White/Cream. For example, L 80 with chroma 15 is White/Cream, while L 50 with
     * chroma 15 goes to the palette.
     */
    private final String nameColor(int color) {
        float[] lab = rgbToLab(Color.red(color), Color.green(color), Color.blue(color));
        float l = lab[0];
        float a = lab[1];
        float b = lab[2];
        float chroma = (float) Math.sqrt((double) ((a * a) + (b * b)));
        if (l < 25.0f) {
            return "Dark";
        }
        if (chroma < 10.0f) {
            return l < 65.0f ? "Grey" : "White/Cream";
        }
        if (chroma < 20.0f && l > 75.0f) {
            return "White/Cream";
        }
        // Starting from the first entry guarantees a name, because the palette is never empty.
        NamedColor namedColor = getPalette().get(0);
        float bestDistance = Float.MAX_VALUE;
        for (NamedColor candidate : getPalette()) {
            float dl = l - candidate.getLab()[0];
            float da = a - candidate.getLab()[1];
            float db = b - candidate.getLab()[2];
            // Squared distance suffices, since only the ordering of distances matters.
            float distance = (dl * dl) + (da * da) + (db * db);
            if (distance < bestDistance) {
                namedColor = candidate;
                bestDistance = distance;
            }
        }
        return namedColor.getName();
    }

    /**
     * Converts sRGB to CIE Lab in three stages: linearise each channel, map to XYZ, divide by the
     * white point, then apply the Lab formulas. White (255,255,255) linearises to 1,1,1. That
     * gives X ≈ 0.9505/0.95047, Y = 1 and Z ≈ 1.089/1.08883, so L = 100 and a ≈ b ≈ 0.
     */
    private final float[] rgbToLab(int red, int green, int blue) {
        double r = srgbToLinear(red);
        double g = srgbToLinear(green);
        double b = srgbToLinear(blue);
        double fx = labPivot(
                ((0.4124d * r) + (0.3576d * g) + (0.1805d * b))
                        / 0.95047d);
        double fy = labPivot(
                (0.2126d * r) + (0.7152d * g) + (0.0722d * b));
        return new float[]{(float) ((fy * 116.0d) - 16.0d),
                (float) ((fx - fy) * 500.0d),
                (float) ((fy
                        - labPivot(((r * 0.0193d) + (g * 0.1192d)
                                + (b * 0.9505d)) / 1.08883d))
                        * 200.0d)};
    }

    private static final double labPivot(double value) {
        // Uses the cube root above the small threshold and a linear segment below it; the added
        // constant equals 16/116, so an input of 0 maps to 16/116 and then to L = 0.
        return value > 0.008856d ? Math.cbrt(value) : (value * 7.787d) + 0.13793103448275862d;
    }

    private static final double srgbToLinear(int channel) {
        double value = ((double) channel) / 255.0d;
        // Applies the sRGB decoding curve: 0 maps to 0, 255 maps to 1, and values at or below
        // 0.04045 use the linear part.
        return value > 0.04045d ? Math.pow((value + 0.055d) / 1.055d, 2.4d) : value / 12.92d;
    }

    /**
     * Box mean over a (2·radius+1)² window clipped to the bitmap, with each channel truncated by
     * integer division. A point wholly outside the bitmap, such as x = -10 with radius 2, gives
     * left 0 and right -8. No pixel is read, and the clamped edge pixel is returned instead.
     */
    private final int averageAround(Bitmap bitmap, int x, int y, int radius) {
        int left = Math.max(0, x - radius);
        int right = Math.min(bitmap.getWidth() - 1, x + radius);
        int top = Math.max(0, y - radius);
        int bottom = Math.min(bitmap.getHeight() - 1, y + radius);
        long sumR = 0;
        long sumG = 0;
        long sumB = 0;
        long count = 0;
        if (top <= bottom) {
            int row = top;
            while (true) {
                // The loops test for the end bound before incrementing rather than using ordinary
                // for-loops. An empty row or column range is skipped by the surrounding checks.
                if (left <= right) {
                    int col = left;
                    while (true) {
                        int pixel = bitmap.getPixel(col, row);
                        sumR += (long) Color.red(pixel);
                        sumG += (long) Color.green(pixel);
                        sumB += (long) Color.blue(pixel);
                        count++;
                        if (col != right) {
                            col++;
                        } else {
                            break;
                        }
                    }
                }
                if (row == bottom) {
                    break;
                }
                row++;
            }
        }
        if (count == 0) {
            return bitmap.getPixel(
                    RangesKt.coerceIn(x, 0, bitmap.getWidth() - 1),
                    RangesKt.coerceIn(y, 0, bitmap.getHeight() - 1));
        }
        return Color.rgb((int) (sumR / count), (int) (sumG / count), (int) (sumB / count));
    }

    /**
     * Sorts each channel on its own, so the result can be a colour that no single pixel holds.
     * This resists specks and glare better than the mean. When clipping makes the count even,
     * size/2 picks the upper middle value.
     */
    private final int medianAround(Bitmap bitmap, int x, int y, int radius) {
        int left = Math.max(0, x - radius);
        int right = Math.min(bitmap.getWidth() - 1, x + radius);
        int top = Math.max(0, y - radius);
        int bottom = Math.min(bitmap.getHeight() - 1, y + radius);
        ArrayList reds = new ArrayList();
        ArrayList greens = new ArrayList();
        ArrayList blues = new ArrayList();
        if (top <= bottom) {
            int row = top;
            while (true) {
                if (left <= right) {
                    int col = left;
                    while (true) {
                        int pixel = bitmap.getPixel(col, row);
                        reds.add(Integer.valueOf(Color.red(pixel)));
                        greens.add(Integer.valueOf(Color.green(pixel)));
                        blues.add(Integer.valueOf(Color.blue(pixel)));
                        if (col != right) {
                            col++;
                        } else {
                            break;
                        }
                    }
                }
                if (row == bottom) {
                    break;
                }
                row++;
            }
        }
        if (reds.isEmpty()) {
            return bitmap.getPixel(
                    RangesKt.coerceIn(x, 0, bitmap.getWidth() - 1),
                    RangesKt.coerceIn(y, 0, bitmap.getHeight() - 1));
        }
        CollectionsKt.sort(reds);
        CollectionsKt.sort(greens);
        CollectionsKt.sort(blues);
        int middle = reds.size() / 2;
        Object red = reds.get(middle);
        Intrinsics.checkNotNullExpressionValue(red, "rs[m]");
        int medianRed = ((Number) red).intValue();
        Object green = greens.get(middle);
        Intrinsics.checkNotNullExpressionValue(green, "gs[m]");
        int medianGreen = ((Number) green).intValue();
        Object blue = blues.get(middle);
        Intrinsics.checkNotNullExpressionValue(blue, "bs[m]");
        return Color.rgb(medianRed, medianGreen, ((Number) blue).intValue());
    }

    /**
     * HSV-style saturation (max - min) / max, with black returning 0 to avoid dividing by zero:
     * (200,100,100) gives 0.5.
     */
    private final float saturation(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        if (max == 0) {
            return 0.0f;
        }
        return ((float) (max - min)) / ((float) max);
    }

    /**
     * A palette entry whose Lab value is computed once at build time, so nameColor only compares.
     */
    static final class NamedColor {
        private final String name;
        private final float[] lab;

        public NamedColor(String name, float[] lab) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(lab, "lab");
            this.name = name;
            this.lab = lab;
        }

        public final float[] getLab() {
            return this.lab;
        }

        public final String getName() {
            return this.name;
        }
    }

    /**
     * Empty input returns the scheme's categories with zero counts and an empty point array
     * without reading the bitmap. The sample radius is max(2, shorter side / 200), so a 1000×800
     * image gives 4.
     */
    public final ClusterResult analyze(Bitmap bmp, List<? extends PointF> pts,
            ColonyScheme preset) {
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        Intrinsics.checkNotNullParameter(pts, "pts");
        Intrinsics.checkNotNullParameter(preset, "preset");
        if (pts.isEmpty()) {
            return new ClusterResult(
                    preset.getCategories(), new int[preset.getCategories().size()],
                    new int[0]);
        }
        int sampleRadius = Math.max(2, Math.min(bmp.getWidth(), bmp.getHeight()) / 200);
        float[] hsv = new float[3];
        if (preset.isSplit()) {
            return clusterSamples(bmp, pts, sampleRadius);
        }
        return classifyByPreset(bmp, pts, preset, sampleRadius, hsv);
    }

    /**
     * These radii are not doubled, unlike the diameters in clusterSamples. The cap uses the upper
     * median: radii 4, 5, 6 and 30 give a median of 6 and a limit of 10.8, so 30 becomes 10.8.
     */
    public final float[] estimateRadii(Bitmap bmp, List<? extends PointF> pts) {
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        Intrinsics.checkNotNullParameter(pts, "pts");
        if (pts.isEmpty()) {
            return new float[0];
        }
        int sampleRadius = Math.max(2, Math.min(bmp.getWidth(), bmp.getHeight()) / 200);
        int size = pts.size();
        float[] radii = new float[size];
        for (int i = 0; i < size; i++) {
            int x = (int) pts.get(i).x;
            int y = (int) pts.get(i).y;
            radii[i] = measureEdgeRadius(bmp, x, y,
                    averageAround(bmp, x, y, sampleRadius));
        }
        float limit = ArraysKt.sorted(radii).get(size / 2).floatValue() * 1.8f;
        float[] capped = new float[size];
        for (int i = 0; i < size; i++) {
            capped[i] = RangesKt.coerceAtMost(radii[i], limit);
        }
        return capped;
    }

    /**
     * The zero-argument function passed to the lazy palette. It builds eleven reference colours,
     * each converted through rgbToLab, so names are matched in the same Lab space the clusters
     * use.
     */
    static final class PaletteBuilder extends Lambda<List<? extends NamedColor>>
            implements Function0<List<? extends NamedColor>> {
        public static final PaletteBuilder INSTANCE = new PaletteBuilder();

        PaletteBuilder() {
            super(0);
        }

        private static final NamedColor makeColor(String name, int red, int green, int blue) {
            return new NamedColor(name,
                    ColonyAnalyzer.toLab(ColonyAnalyzer.instance, red, green, blue));
        }

        @Override
        public final List<NamedColor> invoke() {
            return CollectionsKt.listOf(new NamedColor[]{makeColor("Red", 200, 45, 40), makeColor("Pink", 226, 122, 160),
                    makeColor("Magenta", 190, 55, 130), makeColor("Orange", 230, 130, 40),
                    makeColor("Yellow", 235, 205, 60), makeColor("Brown", 120, 80, 50),
                    makeColor("Tan", 198, 168, 122), makeColor("Green", 70, 160, 85),
                    makeColor("Teal", 45, 170, 160), makeColor("Blue", 60, 110, 200),
                    makeColor("Purple", 140, 80, 170)});
        }
    }

    /**
     * Private, so instance is the only object of this class.
     */
    private ColonyAnalyzer() {
    }
}
