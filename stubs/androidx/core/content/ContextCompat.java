// Stand-in for AndroidX core's ContextCompat, which no registry here serves: only the members the
// app calls, each handing on to the platform's Context (minSdk 29 has both).
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
