package app.reading;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies this device for LicenseClient's grant binding.
 */
public final class DeviceSecurity {
    private DeviceSecurity() {}

    /** Settings.Secure.ANDROID_ID, or "" where the system has none; never null. */
    public static String deviceId(Context c) {
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
