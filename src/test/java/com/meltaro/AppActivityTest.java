/*
 * Robolectric tests for the launcher activity. The first checks that the launch intent resolves to
 * AppActivity and that setup leaves the database file and an empty favorites table behind. The
 * second drives the back key through the exit dialog.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startOpensTheAppDatabase() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.meltaro");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        assertTrue(activity.getDatabasePath("Kolam Designs").exists());
        // isTableExists receives the name already wrapped in single quotes, the same way
        // DBConnectionTest passes it.
        assertTrue(activity.dbConnection.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));
        assertEquals(0, activity.dbConnection.countRecords(DBConnection.TABLE_FAVORITES));
    }

    @Test
    public void backAsksBeforeClosingAndNoKeepsTheAppOpen() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirm to close application?", shadowOf(dialog).getMessage().toString());
        assertEquals("Kolam Designs", shadowOf(dialog).getTitle().toString());

        // Clicks post their handlers to the main looper, so it is idled before checking that the
        // dialog closed and the activity is not finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A one-element array lets the anonymous subclass record the callback, since captured
        // locals must be effectively final. Overriding cancelClickListener shows that the negative
        // button routes to that hook.
        final boolean[] cancelled = {false};
        new ExitAlert(activity) {
            public void cancelClickListener() {
                cancelled[0] = true;
            }
        };
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }
}
