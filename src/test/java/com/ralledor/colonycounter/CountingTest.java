package com.ralledor.colonycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountingTest extends ScreenTest {

    @Test
    public void pickedPlateIsShownAndTapsEraseUndoAndClearChangeTheCount() throws Exception {
        MainActivity activity = counter();
        pick(activity, Plates.plate(Plates.COLONIES));
        assertEquals(400, colonyView(activity).getBitmap().getWidth());
        assertTrue(status(activity), status(activity).startsWith("Count: 0"));
        tap(activity, 100, 100);
        tap(activity, 200, 200);
        tap(activity, 300, 300);
        assertTrue(status(activity), status(activity).startsWith("Count: 3"));
        menu(activity, R.id.erase);
        tap(activity, 200, 200);
        assertTrue(status(activity), status(activity).startsWith("Count: 2"));
        menu(activity, R.id.undo);
        assertTrue(status(activity), status(activity).startsWith("Count: 3"));
        menu(activity, R.id.clear);
        assertTrue(status(activity), status(activity).startsWith("Count: 0"));
    }
}
