package com.ralledor.colonycounter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Pictures the tests draw: a dark bench, a round plate of brown agar, and light colonies. */
final class Plates {
    static final int YELLOW = Color.rgb(250, 230, 60);
    static final int GREEN = Color.rgb(80, 230, 120);
    /** Colony centres inside the plate; the first three are yellow, the rest green. */
    static final int[][] COLONIES = {{140, 150}, {250, 130}, {200, 260}, {160, 220}, {260, 230}, {230, 180}};

    private Plates() {}

    /** A 400x400 plate centred at (200, 200), radius 170, with radius-8 colonies at the given points. */
    static Bitmap plate(int[][] colonies) {
        Bitmap bmp = photo(400, 400);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        for (int i = 0; i < colonies.length; i++) {
            paint.setColor(i < 3 ? YELLOW : GREEN);
            canvas.drawCircle(colonies[i][0], colonies[i][1], 8, paint);
        }
        return bmp;
    }

    /** A w x h photo of a dark bench with a round plate of brown agar in its middle, radius 0.425 of the shorter side. */
    static Bitmap photo(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(120, 60, 20));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) * 0.425f, paint);
        return bmp;
    }
}
