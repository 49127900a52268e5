/*
 * Decides whether the largest bright blob in a bitmap is round or elongated. analyze converts a
 * 220x220 downscale to integer luma and splits it with otsuThreshold, keeping pixels brighter than
 * the cutoff. It then picks the largest 4-connected bright component. Second moments of that
 * component are rescaled to the source's proportions, and the square root of their eigenvalue
 * ratio gives the major-to-minor axis ratio. A blob under 15% of the grid yields a result with
 * valid false.
 */
package com.ralledor.colonycounter;

import android.graphics.Bitmap;

import kotlin.ranges.RangesKt;

public final class ColonyShapeAnalyzer {

    public static final ColonyShapeAnalyzer INSTANCE = new ColonyShapeAnalyzer();
    private ColonyShapeAnalyzer() {}

    /**
     * An invalid result still reports round as true, so isValid has to be checked before isRound
     * means anything.
     */
    public static final class ShapeResult {
        private final boolean round;
        private final float ratio;
        private final boolean valid;

        public ShapeResult(boolean round, float ratio, boolean valid) {
            this.round = round;
            this.ratio = ratio;
            this.valid = valid;
        }

        public final boolean isValid() {
            return this.valid;
        }

        public final boolean isRound() {
            return this.round;
        }
    }

    /**
     * Otsu cut over 0..255 values, identical to ColonyLocator.otsuThreshold; returns 0 for empty
     * or single-valued input.
     */
    private final int otsuThreshold(int[] values) {
        int[] hist = new int[256];
        for (int v : values) {
            hist[RangesKt.coerceIn(v, 0, 255)]++;
        }
        int total = values.length;
        double sum = 0.0;
        for (int i = 0; i < 256; i++) sum += (double) i * hist[i];
        double sumB = 0.0;
        int wB = 0;
        double maxVar = -1.0;
        int threshold = 0;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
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

    public final ShapeResult analyze(Bitmap src) {
        // Squashing to 220x220 distorts shape. A circle in a 400x200 image becomes a 1:2 ellipse
        // here, so the covariance below is scaled back to the image's own proportions.
        int s = 220;
        Bitmap small = Bitmap.createScaledBitmap(src, s, s, true);

        int n = s * s;
        int[] pixels = new int[n];
        small.getPixels(pixels, 0, s, 0, 0, s, s);

        int[] gray = new int[n];
        for (int i = 0; i < n; i++) {
            int c = pixels[i];
            int r = (c >>> 16) & 0xFF;
            int g = (c >>> 8) & 0xFF;
            int b = c & 0xFF;
            // Integer luma with weights 0.299/0.587/0.114; the result stays within 0..255.
            gray[i] = (r * 299 + g * 587 + b * 114) / 1000;
        }

        int th = otsuThreshold(gray);
        boolean[] mask = new boolean[n];
        // Foreground is brighter than the cutoff, so the component searched below is a light
        // region.
        for (int i = 0; i < n; i++) mask[i] = gray[i] > th;

        int[] visited = new int[n];
        for (int i = 0; i < n; i++) visited[i] = -1;
        int comp = 0;
        int bestSize = 0;
        int bestId = -1;
        // Each pixel is pushed at most once, because it is marked on push, so n slots suffice.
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
                    if (mask[q] && visited[q] == -1) {
                        visited[q] = comp;
                        stack[sp++] = q;
                    }
                }
                if (x < s - 1) {
                    int q = p + 1;
                    if (mask[q] && visited[q] == -1) {
                        visited[q] = comp;
                        stack[sp++] = q;
                    }
                }
                if (y > 0) {
                    int q = p - s;
                    if (mask[q] && visited[q] == -1) {
                        visited[q] = comp;
                        stack[sp++] = q;
                    }
                }
                if (y < s - 1) {
                    int q = p + s;
                    if (mask[q] && visited[q] == -1) {
                        visited[q] = comp;
                        stack[sp++] = q;
                    }
                }
            }

            if (size > bestSize) {
                bestSize = size;
                bestId = comp;
            }
            comp++;
        }

        // If the largest component is too small, the result is not valid.
        if (bestId < 0 || bestSize < 0.15f * s * s) {
            return new ShapeResult(true, 1.0f, false); // valid=false
        }

        // --- Covariance matrix (moments) ---
        double mx = 0.0, my = 0.0;
        int cnt = 0;
        for (int i = 0; i < n; i++) {
            if (visited[i] != bestId) continue;
            mx += i % s;
            my += i / s;
            cnt++;
        }
        // cnt equals bestSize, which is at least 7260 here, so the divisions are safe.
        mx /= cnt;
        my /= cnt;

        double sxx = 0.0, syy = 0.0, sxy = 0.0;
        for (int i = 0; i < n; i++) {
            if (visited[i] != bestId) continue;
            double dx = (i % s) - mx;
            double dy = (i / s) - my;
            sxx += dx * dx;
            syy += dy * dy;
            sxy += dx * dy;
        }
        // Population covariance in grid units.
        sxx /= cnt; syy /= cnt; sxy /= cnt;
        // Undo the squash per axis: x was scaled by s / width and y by s / height.
        double fx = src.getWidth() / (double) s;
        double fy = src.getHeight() / (double) s;
        sxx *= fx * fx; syy *= fy * fy; sxy *= fx * fy;

        // Eigenvalues of the covariance matrix → principal axes of the ellipse.
        // trace = sxx+syy, det = sxx*syy - sxy²
        // λ_±  = (trace ± sqrt(trace² - 4*det)) / 2
        double trace = sxx + syy;
        double det = sxx * syy - sxy * sxy;
        // Clamping at 0 absorbs rounding that would make the radicand slightly negative; disc is
        // half the gap between the eigenvalues.
        double disc = Math.sqrt(Math.max(0.0, trace * trace / 4 - det));
        double l1 = trace / 2 + disc;   // major
        double l2 = trace / 2 - disc;   // minor
        // Eigenvalues are variances along the principal axes, so their square-root ratio is the
        // axis-length ratio; the 1e-6 floor prevents dividing by zero for a line-thin blob.
        float ratio = (float) Math.sqrt(l1 / Math.max(1e-6, l2));

        // Ratio ≈ 1 for a circle, > 1.5 for an elongated shape
        boolean round = ratio <= 1.5f;
        return new ShapeResult(round, ratio, true);
    }
}
