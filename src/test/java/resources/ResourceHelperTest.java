/*
 * Checks that ResourceHelper loads a colour resource both as a ColorDrawable and as a
 * ColorStateList, each giving the same colour as Context.getColor.
 */
package resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.ralledor.colonycounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {
    @Test
    public void loadsADrawableAndAColourList() {
        Context context = RuntimeEnvironment.getApplication();
        int text = context.getColor(R.color.c_text);
        // The cast only succeeds if the drawable is a ColorDrawable.
        assertEquals(text, ((ColorDrawable) ResourceHelper.loadDrawable(context, R.color.c_text)).getColor());
        assertEquals(text, ResourceHelper.loadColorStateList(context, R.color.c_text).getDefaultColor());
    }
}
