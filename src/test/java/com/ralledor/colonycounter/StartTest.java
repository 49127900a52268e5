/*
 * Checks what happens before counting starts: the stored theme, the activation gate, revalidation
 * and the update prompt. The gate posts back from background requests, so its results are awaited
 * with waitFor rather than a single idle. Tests that answer with a server of their own restore
 * pointAt(licenceServer) in finally, so that later tests in the class reach the shared server
 * again.
 */
package com.ralledor.colonycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;
import android.widget.TextView;

import app.reading.ProjectStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ScreenTest {

    @Test
    public void storedDarkThemeGivesTheActivityANightConfiguration() {
        ProjectStore.instance.setTheme(RuntimeEnvironment.getApplication(), "dark");
        // Application.onCreate is run again after the theme is stored; the checks below look at
        // its effect on the activity started next.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity activity = start();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // 0xFFE8EAED is Color.rgb(232, 234, 237), the dark text colour that CountingTest also
        // checks.
        assertEquals(0xFFE8EAED, activity.getColor(R.color.c_text));
    }

    @Test
    public void gateShowsActivationAndTheStandInRefusesActivateAndRegister() throws Exception {
        MainActivity activity = start();
        // The gate is shown, so the counting view is not yet in the layout.
        assertNull(colonyView(activity));
        TextView message = activity.findViewById(R.id.message);
        ((EditText) activity.findViewById(R.id.email)).setText("a@b.org");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        activity.findViewById(R.id.activate).performClick();
        // The message names the endpoint that was called, which shows the activation request
        // reached the server.
        waitFor(() -> message.getText().toString().contains("/v1/activate"));
        ((EditText) activity.findViewById(R.id.name)).setText("Ana");
        ((EditText) activity.findViewById(R.id.organisation)).setText("Lab");
        activity.findViewById(R.id.register).performClick();
        waitFor(() -> message.getText().toString().contains("/v1/register"));
        assertTrue(message.getText().toString().startsWith("refused by the licence server stand-in"));
        assertNull(colonyView(activity));
    }

    @Test
    public void revalidationRefusedSendsTheCountingScreenBack() throws Exception {
        // A server that answers validation with valid: false, replacing the shared one for this
        // test only.
        HttpServer server = answering("/v1/validate", "{\"valid\": false}");
        pointAt(server);
        try {
            MainActivity activity = counter();
            // counter() opens the counting screen first; the refused revalidation then brings the
            // gate back, so the activate button reappears and ColonyView is gone.
            waitFor(() -> activity.findViewById(R.id.activate) != null);
            assertNull(colonyView(activity));
        } finally {
            pointAt(licenceServer);
            server.stop(0);
        }
    }

    @Test
    public void anUpdateAboveTheAppsVersionIsShown() throws Exception {
        // The offered version code 2 is above the app's own, and mandatory is true, so the prompt
        // below must not be cancelable.
        HttpServer server = answering("/v1/app-version", "{\"versionCode\": 2, \"versionName\": \"1.1\","
                + " \"url\": \"https://example.org/app.apk\", \"notes\": \"Faster counts\", \"mandatory\": true}");
        pointAt(server);
        try {
            MainActivity activity = start();
            waitFor(() -> dialog() != null);
            AlertDialog update = dialog();
            assertEquals("Faster counts", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
            assertFalse(shadowOf(update).isCancelable());
            ok(update);
            // OK opens the offered URL with ACTION_VIEW.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.org/app.apk", opened.getDataString());
        } finally {
            pointAt(licenceServer);
            server.stop(0);
        }
    }
}
