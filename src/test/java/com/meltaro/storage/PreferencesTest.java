/*
 * Checks that a value stored through a Preferences built on the activity is read back through one
 * built on the application context, so both share one store.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuePutThroughOneInstanceIsReadThroughAnother() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        new Preferences(activity).putValue("lastDesign", "kolam_7");

        Preferences fromContext = new Preferences((Context) activity.getApplication());
        assertEquals("kolam_7", fromContext.getValue("lastDesign", ""));
        // A key that was never written returns the supplied default.
        assertEquals("none", fromContext.getValue("gridSize", "none"));
    }
}
