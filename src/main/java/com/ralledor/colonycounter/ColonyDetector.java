/*
 * Finds colony centres in a plate photo and returns one point per detected colony. detect turns
 * ARGB pixels into integer gray and passes them to detectColonies. That method subtracts a wide
 * box-mean background, picks light or dark polarity, thresholds the contrast with an Otsu level
 * scaled by sensitivity, and labels 8-connected blobs. Blobs are filtered by area and fill,
 * optionally split at distance-transform peaks, screened for oversized contaminants relative to
 * the median area, and kept only inside the detected plate disc. The detector has no fields, and
 * every buffer is allocated per call, so calls share no state.
 */
package com.ralledor.colonycounter;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ColonyDetector {

    /**
     * The shared instance; differenceFraction also reaches otsuThreshold through it from a static
     * context.
     */
    public static final ColonyDetector INSTANCE = new ColonyDetector();

    private ColonyDetector() {
    }

    /** Detection parameters. */
    public static final class Params {
        /**
         * When true, forces bright-on-background polarity; when false, detectColonies chooses the
         * polarity from the image.
         */
        private final boolean lightColonies;
        /**
         * Percentage mapped to a threshold factor of 1.6 minus 0.012 per point: 0 gives 1.6, 50
         * gives 1.0 (the Otsu level unchanged), and 100 gives 0.4.
         */
        private final int sensitivity;
        /**
         * Percentage turned into a quadratic minimum blob area in detectColonies; 0 leaves the
         * floor of 3 pixels.
         */
        private final int minSize;
        /**
         * Enables the peak search in findSeeds, so one blob can yield several centres.
         */
        private final boolean splitTouching;
        /**
         * Enables the median-area contaminant test, which also needs at least 6 candidate blobs.
         */
        private final boolean rejectContaminants;

        @Override
        public String toString() {
            return "Params(lightColonies=" + this.lightColonies + ", sensitivity=" + this.sensitivity + ", minSize=" + this.minSize + ", splitTouching=" + this.splitTouching + ", rejectContaminants=" + this.rejectContaminants + ")";
        }

        @Override
        public int hashCode() {
            int light = this.lightColonies ? 1 : 0;

            // Folds the fields in declaration order with multiplier 31, booleans as 1 or 0, so
            // equal Params give equal hashes as equals requires.
            return ((((light * 31 + Integer.hashCode(this.sensitivity)) * 31 + Integer.hashCode(this.minSize)) * 31 + (this.splitTouching ? 1 : 0)) * 31 + (this.rejectContaminants ? 1 : 0));
        }

        @Override
        public boolean equals(Object other) {
            // Identity short-circuits to true; otherwise all five fields must match on another
            // Params.
            if (this != other) {
                if (other instanceof ColonyDetector.Params) {
                    ColonyDetector.Params params = (ColonyDetector.Params)other;
                    if (this.lightColonies == params.lightColonies && this.sensitivity == params.sensitivity && this.minSize == params.minSize && this.splitTouching == params.splitTouching && this.rejectContaminants == params.rejectContaminants) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public Params(boolean lightColonies, int sensitivity, int minSize, boolean splitTouching, boolean rejectContaminants) {
            this.lightColonies = lightColonies;
            this.sensitivity = sensitivity;
            this.minSize = minSize;
            this.splitTouching = splitTouching;
            this.rejectContaminants = rejectContaminants;
        }

        public Params() {
            // Defaults: polarity chosen automatically, a sensitivity of 50 that keeps the Otsu
            // level unchanged, minSize 18, and both splitting and contaminant rejection on.
            this(false, 50, 18, true, true);
        }

        public final boolean isLightColonies() {
            return this.lightColonies;
        }

        public final int getSensitivity() {
            return this.sensitivity;
        }

        public final int getMinSize() {
            return this.minSize;
        }

        public final boolean isSplitTouching() {
            return this.splitTouching;
        }

        public final boolean isRejectContaminants() {
            return this.rejectContaminants;
        }
    }

    /** 3x3 mean filter (edge pixels average only the neighbours inside the image). */
    private final float[] meanFilter(float[] vals, int w, int h) {
        // Each output divides by the count of in-bounds neighbours: 4 at a corner, 6 on an edge, 9
        // inside. The centre is always counted, so the divisor is at least 1 whenever w and h are
        // positive.
        float[] out = new float[w * h];

        for(int y = 0; y < h; ++y) {
            for(int x = 0; x < w; ++x) {
                float sum = 0.0F;
                int cnt = 0;

                for(int dy = -1; dy <= 1; ++dy) {
                    int yy = y + dy;
                    if (yy >= 0 && yy < h) {
                        for(int dx = -1; dx <= 1; ++dx) {
                            int xx = x + dx;
                            if (xx >= 0 && xx < w) {
                                sum += vals[yy * w + xx];
                                ++cnt;
                            }
                        }
                    }
                }

                out[y * w + x] = sum / cnt;
            }
        }

        return out;
    }

    /** Box mean over a (2 * radius + 1) square window using an integral image, for cheap background estimation. */
    private final int[] boxMean(int[] gray, int w, int h, int radius) {
        if (radius <= 0) {
            // Arrays.copyOf returns a new array, so the result never aliases the input even when
            // no smoothing is done.
            return Arrays.copyOf(gray, gray.length);
        } else {
            // One extra zero row and column let window sums that start at row or column 0 use the
            // same formula. Entry (y+1, x+1) holds the sum of all pixels at rows up to y and
            // columns up to x.
            long[] integral = new long[(w + 1) * (h + 1)];

            for(int y = 0; y < h; ++y) {
                long rowSum = 0L;

                for(int x = 0; x < w; ++x) {
                    rowSum += (long)gray[y * w + x];
                    // The running sum of this row plus the integral entry directly above gives the
                    // full rectangle sum.
                    integral[(y + 1) * (w + 1) + (x + 1)] = integral[y * (w + 1) + x + 1] + rowSum;
                }
            }

            int[] mean = new int[w * h];

            for(int y = 0; y < h; ++y) {
                // The window is clamped to the image, so border means cover fewer pixels instead
                // of padding with zeros.
                int y0 = Math.max(0, y - radius);
                int y1 = Math.min(h - 1, y + radius);

                for(int x = 0; x < w; ++x) {
                    int x0 = Math.max(0, x - radius);
                    int x1 = Math.min(w - 1, x + radius);
                    // Inclusion-exclusion over four corners: bottom-right minus the strip above
                    // minus the strip to the left, plus the doubly removed top-left block.
                    long sum = integral[(y1 + 1) * (w + 1) + x1 + 1] - integral[y0 * (w + 1) + x1 + 1] - integral[(y1 + 1) * (w + 1) + x0] + integral[y0 * (w + 1) + x0];
                    // Example: radius 1 at pixel (0,0) clamps to a 2x2 window, so count is 4. The
                    // cast widens before multiplying.
                    long count = (long)(y1 - y0 + 1) * (x1 - x0 + 1);
                    // Long division truncates toward zero, so the stored mean is the floor for
                    // non-negative input.
                    mean[y * w + x] = (int)(sum / count);
                }
            }

            return mean;
        }
    }

    /** Detect the petri dish as the largest bright, roughly round region. Returns [cx, cy, r] in pixels or null. */
    private final float[] detectPlate(int[] gray, int w, int h) {
        int N = w * h;
        // Pixels strictly above the Otsu level count as bright, so a pixel equal to the level
        // falls on the dark side.
        int t = this.otsuThreshold(gray);
        boolean[] bright = new boolean[N];

        int i;
        for(i = 0; i < N; ++i) {
            bright[i] = gray[i] > t;
        }

        // A label of -1 marks a pixel not yet reached by any flood fill.
        int[] lab = new int[N];

        for(i = 0; i < N; ++i) {
            lab[i] = -1;
        }

        // Labels are set on push rather than on pop, so each pixel enters the stack at most once
        // and N slots always suffice.
        int[] stack = new int[N];
        long bestArea = -1L;
        int bestMinX = 0;
        int bestMaxX = 0;
        int bestMinY = 0;
        int bestMaxY = 0;
        long bestFill = 0L;
        int label = 0;

        // 4-connected flood fill of each bright component, tracking its pixel count and bounding
        // box.
        for(int index = 0; index < N; ++index) {
            if (bright[index] && lab[index] == -1) {
                stack[0] = index;
                int top = 1;
                lab[index] = label;
                long area = 0L;
                int minX = w;
                int minY = h;
                int maxX = 0;
                int maxY = 0;

                while (top > 0) {
                    int v = stack[--top];
                    int x = v % w;
                    int y = v / w;
                    ++area;
                    int n;
                    if (x < minX) {
                        minX = x;
                    }

                    if (y < minY) {
                        minY = y;
                    }

                    if (x > maxX) {
                        maxX = x;
                    }

                    if (y > maxY) {
                        maxY = y;
                    }

                    if (x > 0) {
                        n = v - 1;
                        if (bright[n] && lab[n] == -1) {
                            lab[n] = label;
                            stack[top++] = n;
                        }
                    }

                    if (x < w - 1) {
                        n = v + 1;
                        if (bright[n] && lab[n] == -1) {
                            lab[n] = label;
                            stack[top++] = n;
                        }
                    }

                    if (y > 0) {
                        n = v - w;
                        if (bright[n] && lab[n] == -1) {
                            lab[n] = label;
                            stack[top++] = n;
                        }
                    }

                    if (y < h - 1) {
                        n = v + w;
                        if (bright[n] && lab[n] == -1) {
                            lab[n] = label;
                            stack[top++] = n;
                        }
                    }
                }

                // Components are ranked by bounding-box area, not pixel count. Only a strictly
                // larger box replaces the current best, so the first component found wins ties.
                long bboxArea = (long)(maxX - minX + 1) * (maxY - minY + 1);
                if (bboxArea > bestArea) {
                    bestArea = bboxArea;
                    bestFill = area;
                    bestMinX = minX;
                    bestMaxX = maxX;
                    bestMinY = minY;
                    bestMaxY = maxY;
                }

                ++label;
            }
        }

        // bestArea stays -1 only when no pixel was bright.
        if (bestArea < 0L) {
            return null;
        } else {
            int bw = bestMaxX - bestMinX + 1;
            int bh = bestMaxY - bestMinY + 1;
            int minSide = Math.min(bw, bh);
            int minDim = Math.min(w, h);
            // The box's shorter side must reach 45% of the image's shorter side. For a 1000x800
            // image, that means at least 360 pixels.
            if ((float)minSide < (float)minDim * 0.45F) {
                return null;
            } else {
                float ratio = (float)bw / (float)bh;
                // The aspect ratio must lie within 0.8 to 1.25, so a 500x400 box (1.25) passes and
                // a 500x390 box does not.
                if (!(ratio >= 0.8F) || !(ratio <= 1.25F)) {
                    return null;
                } else if (!((float)bestFill / (float)bestArea < 0.88F)) {
                    // A disc fills about pi/4 of its bounding box; a nearly full box is not a plate.
                    return null;
                } else {
                    // The centre is the bounding-box centre, not the pixel centroid.
                    float cx = (float)(bestMinX + bestMaxX) / 2.0F;
                    float cy = (float)(bestMinY + bestMaxY) / 2.0F;
                    // The radius is 88% of half the shorter side. A 800-pixel side gives 352,
                    // which pulls the accepted circle inside the box edge.
                    float radius = (float)minSide * 0.5F * 0.88F;
                    return new float[]{cx, cy, radius};
                }
            }
        }
    }

    /** Two-pass chamfer distance of each mask pixel to the nearest background pixel (steps 1 and sqrt 2). */
    private final float[] distanceTransform(boolean[] mask, int w, int h) {
        int N = w * h;
        float[] dt = new float[N];

        for(int i = 0; i < N; ++i) {
            // Mask pixels start at a 1e9 sentinel and background at 0. Neighbours outside the
            // array are never read, so the image border does not count as background, and a region
            // with no reachable background keeps the sentinel.
            dt[i] = mask[i] ? 1.0E9F : 0.0F;
        }

        float d2 = (float)Math.sqrt(2.0F);

        int y;
        int x;
        // The forward pass propagates from the left, upper, upper-left and upper-right neighbours,
        // which this raster order has already updated.
        for(y = 0; y < h; ++y) {
            for(x = 0; x < w; ++x) {
                int idx = y * w + x;
                if (dt[idx] != 0.0F) {
                    float a = dt[idx];
                    if (x > 0) {
                        a = Math.min(a, dt[idx - 1] + 1.0F);
                    }

                    if (y > 0) {
                        a = Math.min(a, dt[idx - w] + 1.0F);
                    }

                    if (x > 0 && y > 0) {
                        a = Math.min(a, dt[idx - w - 1] + d2);
                    }

                    if (x < w - 1 && y > 0) {
                        a = Math.min(a, dt[idx - w + 1] + d2);
                    }

                    dt[idx] = a;
                }
            }
        }

        // The backward pass mirrors the forward one from the opposite corner. Together they give
        // chamfer distances; for a strip three pixels tall between background rows, the rows read
        // 1, 2, 1.
        for(y = h - 1; y >= 0; --y) {
            for(x = w - 1; x >= 0; --x) {
                int idx = y * w + x;
                if (dt[idx] != 0.0F) {
                    float a = dt[idx];
                    if (x < w - 1) {
                        a = Math.min(a, dt[idx + 1] + 1.0F);
                    }

                    if (y < h - 1) {
                        a = Math.min(a, dt[idx + w] + 1.0F);
                    }

                    if (x < w - 1 && y < h - 1) {
                        a = Math.min(a, dt[idx + w + 1] + d2);
                    }

                    if (x > 0 && y < h - 1) {
                        a = Math.min(a, dt[idx + w - 1] + d2);
                    }

                    dt[idx] = a;
                }
            }
        }

        return dt;
    }

    /** Otsu global threshold (returns level 0..255). */
    private final int otsuThreshold(int[] data) {
        int[] hist = new int[256];
        int N = data.length;

        for(int i = 0; i < N; ++i) {
            // Values outside 0..255 are piled into the end bins rather than dropped.
            int clamped = Math.min(Math.max(data[i], 0), 255);
            ++hist[clamped];
        }

        double sum = 0.0;

        for(int i = 0; i < 256; ++i) {
            sum += (double)i * (double)hist[i];
        }

        double sumB = 0.0;
        double best = -1.0;
        int bestIdx = 0;
        int wB = 0;

        // Each candidate level i puts values up to i in the background class and the rest in the
        // foreground.
        for(int i = 0; i < 256; ++i) {
            wB += hist[i];
            if (wB != 0) {
                int wF = N - wB;
                // Once every pixel is in the background, no later level can separate the classes.
                if (wF == 0) {
                    break;
                }

                sumB += (double)i * (double)hist[i];
                double mB = sumB / wB;
                double mF = (sum - sumB) / wF;
                // Between-class variance without the constant 1/N squared factor, which does not
                // change which level maximises it.
                double between = (double)wB * (double)wF * (mB - mF) * (mB - mF);
                // Strict comparison keeps the lowest level among ties.
                if (between > best) {
                    best = between;
                    bestIdx = i;
                }
            }
        }

        // A uniform or empty input never beats the initial -1, so the result is 0.
        return bestIdx;
    }

    /** Peak detection for watershed-style separation of touching blobs. */
    private final List<float[]> findSeeds(int[] lab, int w, int h, ColonyDetector.Blob blob) {
        // The window is the blob's bounding box padded by 2 pixels and clamped to the image.
        int x0 = Math.max(0, blob.getMinX() - 2);
        int y0 = Math.max(0, blob.getMinY() - 2);
        int x1 = Math.min(w - 1, blob.getMaxX() + 2);
        int y1 = Math.min(h - 1, blob.getMaxY() + 2);
        int bw = x1 - x0 + 1;
        int bh = y1 - y0 + 1;
        boolean[] sub = new boolean[bw * bh];

        for(int y = 0; y < bh; ++y) {
            for(int x = 0; x < bw; ++x) {
                // Only this blob's label counts as foreground, so other blobs inside the window
                // act as background for the distance transform.
                sub[y * bw + x] = lab[(y0 + y) * w + x0 + x] == blob.getLabel();
            }
        }

        float[] dt = this.distanceTransform(sub, bw, bh);
        // Each distance is averaged with its 3x3 neighbours before the peak search.
        float[] sm = this.meanFilter(dt, bw, bh);
        float dmax = 0.0F;

        for(float f : sm) {
            if (f > dmax) {
                dmax = f;
            }
        }

        // A blob whose smoothed peak distance is below 2 returns no seeds, and detectColonies then
        // uses its centroid.
        if (dmax < 2.0F) {
            return Collections.emptyList();
        } else {
            // Example: dmax 10 gives a peak floor of 4.5 and a minimum peak spacing of 6 pixels.
            float thr = Math.max(2.0F, dmax * 0.45F);
            float minSep = Math.max(2.0F, dmax * 0.6F);
            List<ColonyDetector.Peak> peaks = new ArrayList<>();

            // The window's outer ring is skipped, so every 3x3 neighbour read stays in bounds.
            for(int y = 1; y < bh - 1; ++y) {
                for(int x = 1; x < bw - 1; ++x) {
                    float v = sm[y * bw + x];
                    if (!(v < thr)) {
                        boolean lm = true;

                        neighbors:
                        for(int dy = -1; dy <= 1; ++dy) {
                            for(int dx = -1; dx <= 1; ++dx) {
                                // Only a strictly larger neighbour disqualifies a pixel, so a flat
                                // top yields several tied peaks that the spacing rule thins later.
                                if ((dx != 0 || dy != 0) && sm[(y + dy) * bw + x + dx] > v) {
                                    lm = false;
                                    break neighbors;
                                }
                            }
                        }

                        if (lm) {
                            peaks.add(new ColonyDetector.Peak(x, y, v));
                        }
                    }
                }
            }

            if (peaks.isEmpty()) {
                return Collections.emptyList();
            } else {
                if (peaks.size() > 1) {
                    // Sorting in descending order lets the greedy pass keep stronger peaks before
                    // weaker ones close to them.
                    Collections.sort(peaks, new ColonyDetector.PeakComparator());
                }

                List<ColonyDetector.Peak> kept = new ArrayList<>();

                for(ColonyDetector.Peak p : peaks) {
                    boolean ok = true;

                    for(ColonyDetector.Peak o : kept) {
                        float dx = (float)(p.getX() - o.getX());
                        float dy = (float)(p.getY() - o.getY());
                        // A peak survives only if it lies at least minSep from every peak already
                        // kept.
                        if (!(dx * dx + dy * dy < minSep * minSep)) {
                            continue;
                        }

                        ok = false;
                        break;
                    }

                    if (ok) {
                        kept.add(p);
                    }
                }

                List<float[]> seeds = new ArrayList<>(kept.size());
                Iterator<ColonyDetector.Peak> iterator = kept.iterator();

                while(iterator.hasNext()) {
                    ColonyDetector.Peak p = iterator.next();
                    // Window coordinates are shifted back by the window origin into image
                    // coordinates.
                    seeds.add(new float[]{(float)p.getX() + (float)x0, (float)p.getY() + (float)y0});
                }

                return seeds;
            }
        }
    }

    /**
     * Boxes are [minX, minY, maxX, maxY] with inclusive bounds on all four sides.
     */
    private static final boolean isInsideAnyBox(List<int[]> boxes, float x, float y) {
        for (int[] b : boxes) {
            if (x >= (float)b[0] && x <= (float)b[2] && y >= (float)b[1] && y <= (float)b[3]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Without a plate, every point counts as inside; r2 is the squared radius, so no square root
     * is taken.
     */
    private static final boolean isInCircle(float[] plate, float r2, float x, float y) {
        if (plate == null) {
            return true;
        } else {
            float dx = x - plate[0];
            float dy = y - plate[1];
            return dx * dx + dy * dy <= r2;
        }
    }

    /**
     * With lightSample true this measures how far a exceeds b, otherwise how far b exceeds a,
     * clamped to 0..255. It returns the share of pixels at or above the Otsu level of that
     * difference, with the level floored at 2. For example, 50 of 1,000 pixels gives 0.05. n must
     * be positive.
     */
    private static final float differenceFraction(int n, int[] a, int[] b, boolean lightSample) {
        int[] diff = new int[n];

        for(int i = 0; i < n; ++i) {
            int d = (lightSample ? a[i] : b[i]) - (lightSample ? b[i] : a[i]);
            int clamped;
            if (d < 0) {
                clamped = 0;
            } else {
                clamped = d > 255 ? 255 : d;
            }

            diff[i] = clamped;
        }

        int t = Math.max(2, INSTANCE.otsuThreshold(diff));
        int count = 0;

        for(int i = 0; i < n; ++i) {
            if (diff[i] >= t) {
                ++count;
            }
        }

        return (float)count / (float)n;
    }

    /**
     * Detect colonies in a bitmap.
     * @param src source bitmap
     * @param p detection parameters
     * @return colony centers in image pixels
     */
    public final List<PointF> detect(Bitmap src, ColonyDetector.Params p) {
        // getPixels fills px with packed ARGB ints in row-major order with stride W.
        int W = src.getWidth();
        int H = src.getHeight();
        int N = W * H;
        // A zero-area bitmap short-circuits before any buffer is allocated.
        if (N == 0) {
            return Collections.emptyList();
        } else {
            int[] px = new int[N];
            src.getPixels(px, 0, W, 0, 0, W, H);
            int[] gray = new int[N];

            for(int i = 0; i < N; ++i) {
                int c = px[i];
                int r = c >>> 16 & 255;
                int g = c >>> 8 & 255;
                int b = c & 255;
                // Integer weighted luma with weights summing to 1000. Pure red (255, 0, 0) gives
                // 76245 / 1000 = 76.
                gray[i] = (r * 299 + g * 587 + b * 114) / 1000;
            }

            List<float[]> centers = this.detectColonies(gray, W, H, p);
            List<PointF> points = new ArrayList<>(centers.size());
            Iterator<float[]> iterator = centers.iterator();

            while(iterator.hasNext()) {
                float[] c = iterator.next();
                // Each [x, y] centre becomes a PointF in image pixel coordinates.
                points.add(new PointF(c[0], c[1]));
            }

            return points;
        }
    }

    /** Same as detect but operates on a grayscale buffer and returns [x, y] centers. */
    public final List<float[]> detectColonies(int[] gray, int W, int H, ColonyDetector.Params p) {
        int N = W * H;
        if (N == 0) {
            return Collections.emptyList();
        } else {
            // The background radius is the larger of 8 and the longer side over 12. A 1200x900
            // image gives radius 100, a 201x201 window.
            int[] bg = this.boxMean(gray, W, H, Math.max(8, Math.max(W, H) / 12));
            // An explicit lightColonies forces light polarity. Otherwise both fractions are
            // computed, and light is chosen when fewer pixels stand out as brighter than as
            // darker.
            boolean light = p.isLightColonies() || differenceFraction(N, gray, bg, true) < differenceFraction(N, gray, bg, false);
            int[] raw = new int[N];

            for(int i = 0; i < N; ++i) {
                // Contrast in the chosen polarity; deviations of the opposite sign clamp to 0.
                int v = (light ? gray[i] : bg[i]) - (light ? bg[i] : gray[i]);
                int clamped;
                if (v < 0) {
                    clamped = 0;
                } else {
                    clamped = v > 255 ? 255 : v;
                }

                raw[i] = clamped;
            }

            // A 3x3 box mean damps single-pixel noise before thresholding.
            int[] sm = this.boxMean(raw, W, H, 1);
            // m is floored at 1 so a zero Otsu level still scales. Example: base 20 gives thr 20
            // at sensitivity 50, and 20 × 0.64 = 12.8, truncated to 12, at sensitivity 80. thr
            // never drops below 2.
            int base = this.otsuThreshold(sm);
            float m = (float)Math.max(base, 1);
            float f = 1.6F - p.getSensitivity() / 100.0F * 1.2F;
            int thr = Math.max(2, (int)(m * f));
            boolean[] mask = new boolean[N];

            for(int i = 0; i < N; ++i) {
                // Unlike the plate's strict comparison, pixels equal to the threshold join the
                // mask.
                mask[i] = sm[i] >= thr;
            }

            int[] lab = new int[N];

            for(int i = 0; i < N; ++i) {
                lab[i] = -1;
            }

            int[] stack = new int[N];
            List<ColonyDetector.Blob> comps = new ArrayList<>();
            int nLab = 0;

            // 8-connected labelling, so pixels touching only diagonally join one blob, unlike the
            // 4-connected plate search.
            for(int i = 0; i < N; ++i) {
                if (mask[i] && lab[i] == -1) {
                    stack[0] = i;
                    int top = 1;
                    lab[i] = nLab;
                    int area = 0;
                    // Coordinate sums are long because a large blob's summed x or y values can
                    // exceed int range.
                    long sx = 0L;
                    long sy = 0L;
                    int minX = W;
                    int minY = H;
                    int maxX = 0;
                    int maxY = 0;

                    while (top > 0) {
                        int v = stack[--top];
                        int x = v % W;
                        int y = v / W;
                        ++area;
                        sx += x;
                        sy += y;
                        if (x < minX) {
                            minX = x;
                        }

                        if (y < minY) {
                            minY = y;
                        }

                        if (x > maxX) {
                            maxX = x;
                        }

                        if (y > maxY) {
                            maxY = y;
                        }

                        for(int dy = -1; dy <= 1; ++dy) {
                            int ny = y + dy;
                            if (ny >= 0 && ny < H) {
                                for(int dx = -1; dx <= 1; ++dx) {
                                    int nx = x + dx;
                                    if (nx >= 0 && nx < W) {
                                        int n = ny * W + nx;
                                        if (mask[n] && lab[n] == -1) {
                                            lab[n] = nLab;
                                            stack[top++] = n;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // nLab matches the blob's index in comps and its value in lab, which findSeeds
                    // relies on to isolate the blob.
                    comps.add(new ColonyDetector.Blob(nLab, area, sx, sy, minX, minY, maxX, maxY));
                    ++nLab;
                }
            }

            float minSizeFrac = p.getMinSize() / 100.0F;
            // Example: minSize 18 on 1,000,000 pixels gives 3 + 0.0324 × 600 = 22.44, so minArea
            // is 22.
            int minArea = Math.max(3, (int)((float)3 + minSizeFrac * minSizeFrac * (6.0E-4F * (float)N)));
            // Blobs larger than 8% of the image are dropped, for example 80,000 pixels out of
            // 1,000,000.
            int maxArea = (int)((float)N * 0.08F);
            float[] plate = this.detectPlate(gray, W, H);
            // plateR2 stays 0 without a plate; isInCircle ignores it then.
            float plateR2 = plate != null ? plate[2] * plate[2] : 0.0F;
            List<ColonyDetector.Blob> candidates = new ArrayList<>();
            HashMap<Integer, List<float[]>> seedsByBlob = new HashMap<>();

            for (ColonyDetector.Blob c : comps) {
                // Both area bounds are inclusive.
                if (c.getArea() >= minArea && c.getArea() <= maxArea) {
                    int bw = c.getMaxX() - c.getMinX() + 1;
                    int bh = c.getMaxY() - c.getMinY() + 1;
                    float fill = (float)c.getArea() / ((float)bw * (float)bh);
                    // Sparse, stringy shapes well above the minimum area are skipped.
                    if (fill < 0.12F && c.getArea() > minArea * 4) {
                        continue;
                    }

                    candidates.add(c);
                    if (p.isSplitTouching()) {
                        // Seeds are computed for every candidate when splitting is on, including
                        // blobs later marked as contaminants.
                        seedsByBlob.put(c.getLabel(), this.findSeeds(lab, W, H, c));
                    }
                }
            }

            List<Integer> areas = new ArrayList<>(candidates.size());

            for (ColonyDetector.Blob c : candidates) {
                areas.add(c.getArea());
            }

            Collections.sort(areas);
            // With an even count this picks the upper middle: areas 10, 20, 30, 40 give 30. With
            // no candidates it is 1.
            int medianArea = !areas.isEmpty() ? areas.get(areas.size() / 2).intValue() : 1;
            HashSet<Integer> contaminants = new HashSet<>();
            List<int[]> tooBig = new ArrayList<>();
            if (p.isRejectContaminants() && candidates.size() >= 6) {
                for (ColonyDetector.Blob cc : candidates) {
                    int bw = cc.getMaxX() - cc.getMinX() + 1;
                    int bh = cc.getMaxY() - cc.getMinY() + 1;
                    float fillc = (float)cc.getArea() / ((float)bw * (float)bh);
                    // With splitting on, an empty seed list sets seedCount to 0, which makes the
                    // multi test harder to pass.
                    int seedCount = 1;
                    List<float[]> blobSeeds = seedsByBlob.get(cc.getLabel());
                    if (blobSeeds != null) {
                        seedCount = blobSeeds.size();
                    }

                    // A blob counts as several merged colonies when its seed count reaches 0.3
                    // times its area in median-colony units. For example, area 2000 with median 50
                    // needs at least 12 seeds. Without splitTouching there are no seed lists, so
                    // seedCount stays 1.
                    boolean multi = (float)seedCount >= (float)cc.getArea() / Math.max(1, medianArea) * 0.3F;
                    // Contaminants must be over 30 times the median area, fairly solid, and not
                    // explained as merged colonies. None is counted, and its bounding box
                    // suppresses every other detection centred inside it.
                    if (cc.getArea() > medianArea * 30 && fillc > 0.45F && !multi) {
                        contaminants.add(cc.getLabel());
                        // The box is stored in the [minX, minY, maxX, maxY] order that
                        // isInsideAnyBox reads.
                        tooBig.add(new int[]{cc.getMinX(), cc.getMinY(), cc.getMaxX(), cc.getMaxY()});
                    }
                }
            }

            List<float[]> out = new ArrayList<>();

            for (ColonyDetector.Blob c : candidates) {
                // The centroid comes from the pixel sums and can fall outside a curved or
                // ring-shaped blob.
                float cx = (float)c.getSumX() / (float)c.getArea();
                float cy = (float)c.getSumY() / (float)c.getArea();
                // A contaminant adds no point, and neither do its seeds.
                if (contaminants.contains(c.getLabel())) {
                    continue;
                } else if (p.isSplitTouching()) {
                    List<float[]> seeds = seedsByBlob.get(c.getLabel());
                    if (seeds == null) {
                        seeds = Collections.emptyList();
                    }

                    // A blob with no seeds contributes its centroid; otherwise it contributes one
                    // point per seed, so three peaks count as three colonies.
                    if (seeds.isEmpty()) {
                        if (isInCircle(plate, plateR2, cx, cy) && !isInsideAnyBox(tooBig, cx, cy)) {
                            out.add(new float[]{cx, cy});
                        }
                    } else {
                        for (float[] s : seeds) {
                            if (isInCircle(plate, plateR2, s[0], s[1]) && !isInsideAnyBox(tooBig, s[0], s[1])) {
                                // Each seed array is added to the output as it is, not rebuilt.
                                out.add(s);
                            }
                        }
                    }
                } else if (isInCircle(plate, plateR2, cx, cy) && !isInsideAnyBox(tooBig, cx, cy)) {
                    // With splitting off, each candidate contributes only its centroid, under the
                    // same plate and box checks.
                    out.add(new float[]{cx, cy});
                }
            }

            return out;
        }
    }

    /**
     * A local maximum of the smoothed distance map, in findSeeds window coordinates, with its
     * value v used for ranking.
     */
    public static final class Peak {
        private final int x;
        private final int y;
        private final float v;

        @Override
        public String toString() {
            return "Peak(x=" + this.x + ", y=" + this.y + ", v=" + this.v + ")";
        }

        @Override
        public int hashCode() {
            return ((Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y)) * 31 + Float.hashCode(this.v));
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ColonyDetector.Peak) {
                    ColonyDetector.Peak peak = (ColonyDetector.Peak)other;
                    // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0,
                    // matching Float.hashCode in hashCode.
                    if (this.x == peak.x && this.y == peak.y && Float.compare(this.v, peak.v) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public Peak(int x, int y, float v) {
            this.x = x;
            this.y = y;
            this.v = v;
        }

        public final float getV() {
            return this.v;
        }

        public final int getX() {
            return this.x;
        }

        public final int getY() {
            return this.y;
        }
    }

    /** Orders peaks by descending value. */
    public static final class PeakComparator<T> implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            // Swapping the arguments gives descending order. Collections.sort is stable, so equal
            // values keep their row-major scan order.
            return Float.compare(((ColonyDetector.Peak)b).getV(), ((ColonyDetector.Peak)a).getV());
        }
    }

    /**
     * One 8-connected mask component: its label, pixel count, coordinate sums for the centroid,
     * and inclusive bounding box.
     */
    static final class Blob {
        private final int label;
        private final int area;
        private final long sumX;
        private final long sumY;
        private final int minX;
        private final int minY;
        private final int maxX;
        private final int maxY;

        public Blob(int label, int area, long sumX, long sumY, int minX, int minY, int maxX, int maxY) {
            this.label = label;
            this.area = area;
            this.sumX = sumX;
            this.sumY = sumY;
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
        }

        public final int getArea() {
            return this.area;
        }

        public final int getLabel() {
            return this.label;
        }

        public final int getMaxX() {
            return this.maxX;
        }

        public final int getMaxY() {
            return this.maxY;
        }

        public final int getMinX() {
            return this.minX;
        }

        public final int getMinY() {
            return this.minY;
        }

        public final long getSumX() {
            return this.sumX;
        }

        public final long getSumY() {
            return this.sumY;
        }
    }
}
