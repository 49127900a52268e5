package com.ralledor.colonycounter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Starts the app under Robolectric, its host here, against the licence server stand-in, and saves
 * a picture of the first screen to target/first-screen.png. Not a test: README gives its command.
 */
public class StartApp extends ScreenTest {
    @Test
    public void firstScreen() throws IOException {
        View screen = start().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target", "first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + file.getAbsolutePath());
    }
}
