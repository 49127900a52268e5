/*
 * Finds the largest patch of strongly colored pixels in a bitmap and returns its padded bounding
 * box in source coordinates, with a center and a radius. locate shrinks the image to a 200x200
 * grid and scores each pixel by its max-minus-min channel spread. It thresholds that score with
 * otsuThreshold and labels 4-connected components. It keeps the biggest component only if it
 * covers at least 12% of the grid and does not hug the frame border, then scales its bounds back
 * to the source. It returns null when no acceptable component is found.
 */
package com.ralledor.colonycounter;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.ranges.RangesKt;

public final class ColonyLocator {
    public static final ColonyLocator INSTANCE = new ColonyLocator();
    private ColonyLocator() {}

    /**
     * Immutable result: box is in source-bitmap pixels and radius is half of the box's shorter
     * side.
     */
    public static final class Region {
        private final RectF box;
        private final float centerX;
        private final float centerY;
        private final float radius;

        public Region(RectF box, float centerX, float centerY, float radius) {
            this.box = box;
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        public final RectF getBox() {
            return this.box;
        }

        public final float getCenterX() {
            return this.centerX;
        }

        public final float getCenterY() {
            return this.centerY;
        }

        public final float getRadius() {
            return this.radius;
        }
    }

    /**
     * Builds a 256-bin histogram, clamping each value to 0..255. It then tries every cut t, with
     * the lower class being values <= t, and keeps the t that maximizes between-class variance
     * wB*wF*(mB-mF)^2. Ties keep the lowest t because the comparison is strict. An empty array, or
     * one whose values fall in a single bin, returns 0.
     */
    private final int otsuThreshold(int[] values) {
        int[] hist = new int[256];
        for (int v : values) {
            hist[RangesKt.coerceIn(v, 0, 255)]++;
        }
        int total = values.length;
        double sum = 0.0;
        for (int i = 0; i < 256; i++) {
            sum += (double) i * hist[i];
        }
        double sumB = 0.0;
        int wB = 0;
        double maxVar = -1.0;
        int threshold = 0;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            // Cuts below the first occupied bin leave the lower class empty, and once the upper
            // class empties no later cut can split the data, so the loop stops.
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (double) t * hist[t];
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;
            double between = wB * (double) wF * (mB - mF) * (mB - mF);
            if (between > maxVar) {
                maxVar = between;
                threshold = t;
            }
        }
        return threshold;
    }

    public final Region locate(Bitmap src) {
        int s = 200;
        // The grid is square whatever the source aspect, so x and y are rescaled separately at the
        // end.
        Bitmap small = Bitmap.createScaledBitmap(src, s, s, true);

        int n = s * s;
        int[] pixels = new int[n];
        small.getPixels(pixels, 0, s, 0, 0, s, s);
        // createScaledBitmap can hand back the source itself, so only a distinct copy is recycled;
        // the caller's bitmap stays usable.
        if (small != src) small.recycle();

        int[] sat = new int[n];
        for (int i = 0; i < n; i++) {
            int c = pixels[i];
            // Unpacks ARGB channels; alpha is ignored.
            int r = (c >>> 16) & 0xFF;
            int g = (c >>> 8)  & 0xFF;
            int b =  c         & 0xFF;
            int mx = Math.max(r, Math.max(g, b));
            int mn = Math.min(r, Math.min(g, b));
            sat[i] = mx - mn;
        }

        // The floor of 20 keeps near-gray images from getting a tiny cutoff; if Otsu returns 8, a
        // pixel still needs a spread of 21 or more to count.
        int th = Math.max(20, otsuThreshold(sat));
        boolean[] mask = new boolean[n];
        for (int i = 0; i < n; i++) mask[i] = sat[i] > th;

        // Holds the component id of each masked pixel, or -1, and later identifies the winning
        // component's pixels.
        int[] visited = new int[n];
        for (int i = 0; i < n; i++) visited[i] = -1;
        int comp = 0;
        int bestSize = 0;
        int bestId = -1;
        // A stack of n entries cannot overflow, because a pixel is marked visited when pushed and
        // so is pushed at most once.
        int[] stack = new int[n];

        for (int i = 0; i < n; i++) {
            if (!mask[i] || visited[i] != -1) continue;
            int sp = 0;
            stack[sp++] = i;
            visited[i] = comp;
            int size = 0;

            while (sp > 0) {
                int p = stack[--sp];
                int x = p % s;
                int y = p / s;
                size++;

                if (x > 0) {
                    int q = p - 1;
                    if (mask[q] && visited[q] == -1) { visited[q] = comp; stack[sp++] = q; }
                }
                if (x < s - 1) {
                    int q = p + 1;
                    if (mask[q] && visited[q] == -1) { visited[q] = comp; stack[sp++] = q; }
                }
                if (y > 0) {
                    int q = p - s;
                    if (mask[q] && visited[q] == -1) { visited[q] = comp; stack[sp++] = q; }
                }
                if (y < s - 1) {
                    int q = p + s;
                    if (mask[q] && visited[q] == -1) { visited[q] = comp; stack[sp++] = q; }
                }
            }

            // Strict comparison keeps the earliest-found component when sizes tie.
            if (size > bestSize) { bestSize = size; bestId = comp; }
            comp++;
        }

        // On 40000 grid pixels, the 12% floor requires at least 4800 pixels.
        if (bestId < 0 || bestSize / (float) n < 0.12f) {
            return null;
        }

        // Walks the perimeter once, with corners counted once: 2*200 + 2*198 = 796 pixels, so more
        // than 318 touching pixels triggers the rejection below.
        int touchCount = 0, borderCount = 0;
        for (int x = 0; x < s; x++) {
            for (int y : new int[]{0, s - 1}) {
                int idx = y * s + x;
                borderCount++;
                if (visited[idx] == bestId) touchCount++;
            }
        }
        for (int y = 1; y < s - 1; y++) {
            for (int x : new int[]{0, s - 1}) {
                int idx = y * s + x;
                borderCount++;
                if (visited[idx] == bestId) touchCount++;
            }
        }
        // A component covering more than 40% of the frame border is rejected.
        if (touchCount / (float) borderCount > 0.40f) {
            return null;
        }

        // Bounding box of the winning component in grid coordinates.
        int minX = s, maxX = 0, minY = s, maxY = 0;
        for (int i = 0; i < n; i++) {
            if (visited[i] != bestId) continue;
            int x = i % s, y = i / s;
            if (x < minX) minX = x;
            if (x > maxX) maxX = x;
            if (y < minY) minY = y;
            if (y > maxY) maxY = y;
        }

        // Per-axis scale back to the source; a 4000x3000 source gives sx=20 and sy=15.
        float sx = src.getWidth()  / (float) s;
        float sy = src.getHeight() / (float) s;

        float pad = 0.04f;
        // Pads by 4% of the span; for minX=50 and maxX=150, padX=4 and left=(50-4)*20=920 on a
        // 4000-wide source.
        float padX = (maxX - minX) * pad;
        float padY = (maxY - minY) * pad;

        // Clamping keeps the padded box inside the source bitmap.
        float left   = RangesKt.coerceIn((minX - padX) * sx, 0f, (float) src.getWidth());
        float top    = RangesKt.coerceIn((minY - padY) * sy, 0f, (float) src.getHeight());
        float right  = RangesKt.coerceIn((maxX + padX) * sx, 0f, (float) src.getWidth());
        float bottom = RangesKt.coerceIn((maxY + padY) * sy, 0f, (float) src.getHeight());

        RectF box = new RectF(left, top, right, bottom);
        float cx = box.centerX();
        float cy = box.centerY();
        // Using the shorter side keeps the circle inside the box.
        float radius = Math.min(box.width(), box.height()) / 2f;

        return new Region(box, cx, cy, radius);
    }
}
