/*
 * Base for the screen tests. It runs MainActivity under Robolectric and drives it through menus,
 * touch events and dialogs as a user would. Before each test class it starts a server from
 * LicenseServerStub on a free loopback port and puts its address in the colony.api system
 * property. A test that points that property at another server must point it back at licenceServer
 * afterwards. Every helper that acts idles the main looper afterwards, so work the action posts
 * has run before the test asserts.
 */
package com.ralledor.colonycounter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import licenseserver.LicenseServerStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives MainActivity under Robolectric as a user does, with colony.api at the licence server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Shared by all tests of one class; started before them and stopped after them.
     */
    static HttpServer licenceServer;

    @BeforeClass
    public static void startLicenceServer() throws IOException {
        // Port 0 lets the system pick a free port, and pointAt reads the port actually bound.
        licenceServer = LicenseServerStub.start(0);
        pointAt(licenceServer);
    }

    @AfterClass
    public static void stopLicenceServer() {
        licenceServer.stop(0);
    }

    static void pointAt(HttpServer server) {
        // The tests and the app run in one JVM, so the property set here is visible to the app's
        // code in the same process.
        System.setProperty("colony.api", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** A server of the test's own that answers one path with 200 and the given JSON. */
    static HttpServer answering(String path, String json) throws IOException {
        // Binds to loopback on a free port; a backlog of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length is given in bytes of the UTF-8 body, which can exceed the string's char
            // count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** MainActivity as the launcher starts it. */
    static MainActivity start() {
        // setup() takes the activity through create, start and resume before it is returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** MainActivity with its counting screen open, as the licence gate opens it. */
    static MainActivity counter() {
        MainActivity activity = start();
        // Opens the counting screen directly, without going through activation.
        activity.openCounter();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, including those posted from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work post back until done holds, for up to ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the ten-second limit. The looper is idled each round so that
        // background results posted to the main thread get to run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if done still does not hold when time runs out.
        assertTrue(done.getAsBoolean());
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Opens a photo: the menu's picker request, answered with a PNG of the picture. */
    static void pick(MainActivity activity, Bitmap picture) throws IOException {
        menu(activity, R.id.open);
        // The picker request must be taken from the started activities so that the result below
        // can be matched to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The PNG goes to the same cache file each time, overwriting the previous picture.
        File file = new File(activity.getCacheDir(), "plate.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker as the system would, with RESULT_OK and the file's Uri.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static ColonyView colonyView(Activity activity) {
        return activity.findViewById(R.id.colony_view);
    }

    /** Taps ColonyView where the point (x, y) of its picture is shown. */
    static void tap(Activity activity, float x, float y) {
        drag(activity, x, y, x, y);
    }

    /** Drags across ColonyView between the places where two points of its picture are shown. */
    static void drag(Activity activity, float x1, float y1, float x2, float y2) {
        ColonyView view = colonyView(activity);
        Bitmap bitmap = view.getBitmap();
        // The picture is fitted whole and centred, so the smaller of the two ratios is used and
        // the leftover space is split evenly. For example, a 800x600 view showing a 400x400
        // picture gives scale 1.5, left (800 − 600) / 2 = 100 and top 0, so picture point (100,
        // 100) is touched at (250, 150).
        float scale = Math.min(view.getWidth() / (float) bitmap.getWidth(), view.getHeight() / (float) bitmap.getHeight());
        float left = (view.getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (view.getHeight() - bitmap.getHeight() * scale) / 2;
        long now = SystemClock.uptimeMillis();
        // One down event, four evenly spaced moves 20 ms apart and an up event at 100 ms. For a
        // tap the start and end are the same point, so every event lands on it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + x1 * scale, top + y1 * scale, 0));
        for (int step = 1; step <= 4; step++) {
            float x = x1 + (x2 - x1) * step / 4;
            float y = y1 + (y2 - y1) * step / 4;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, left + x * scale, top + y * scale, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, left + x2 * scale, top + y2 * scale, 0));
        idle();
    }

    static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.status)).getText().toString();
    }

    static AlertDialog dialog() {
        // Returns the most recently shown dialog, or null when none has been shown.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void fill(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static void ok(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Chooses the item at index in the latest dialog's list. */
    static void choose(int index) {
        ListView list = dialog().getListView();
        // The adapter's item view is passed with the position as both index and id, so the list's
        // click listener sees the chosen item.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }
}
