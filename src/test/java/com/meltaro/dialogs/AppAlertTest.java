/*
 * Robolectric tests for AppAlert's constructor forms: a plain message, typed input, a yes/no
 * question with or without a subtitle, and an item list. Each test subclasses AppAlert anonymously
 * and overrides the listener hooks so they append to the shared calls list. It then presses a
 * button on the latest dialog and compares the list. The constructors show the dialog themselves,
 * so no show call appears.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

    /**
     * Holds the recorded callback names in order; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    private AlertDialog shown() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs the click handler that the dialog posted, before any assertion
     * reads calls.
     */
    private void press(int button) {
        shown().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageShowsUnderTheAppNameAndOkCallsTheHook() {
        new AppAlert(activity, "Saved") {
            public void okClickListener() {
                calls.add("ok");
            }
        };

        assertEquals("Kolam Designs", shadowOf(shown()).getTitle().toString());
        assertEquals("Saved", shadowOf(shown()).getMessage().toString());
        // A plain message cannot be dismissed by back or by an outside touch.
        assertFalse(shadowOf(shown()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("ok"), calls);
    }

    @Test
    public void numberInputTakesFiveDigitsAndOtherTypesGiveAPlainMessage() {
        AppAlert alert = new AppAlert(activity, "How many?", AppAlert.TYPE_INPUT_NUMBER) {
            public void okClickListener(String editText) {
                calls.add("text:" + editText);
            }
        };
        // Seven digits are typed but the callback receives 12345, so the field keeps at most five
        // characters. This input form is cancelable, unlike the message form.
        assertEquals(InputType.TYPE_CLASS_NUMBER, alert.input.getInputType());
        assertTrue(shadowOf(shown()).isCancelable());
        alert.input.setText("1234567");
        press(AlertDialog.BUTTON_POSITIVE);

        new AppAlert(activity, "How many?", AppAlert.TYPE_INPUT_NUMBER) {
            public void okClickListener(String editText) {
                calls.add("text:" + editText);
            }
        };
        // Pressing OK with nothing typed still calls the hook, passing an empty string.
        press(AlertDialog.BUTTON_POSITIVE);

        // A string as the third argument, unlike the int type constant, gives a plain message with
        // the no-argument OK hook.
        new AppAlert(activity, "Note", "Plain") {
            public void okClickListener() {
                calls.add("ok");
            }
        };
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("text:12345", "text:", "ok"), calls);
    }

    @Test
    public void questionsAnswerYesAndNo() {
        new AppAlert(activity, "Delete it?", true) {
            public void okClickListener() {
                calls.add("yes");
            }

            public void cancelClickListener() {
                calls.add("no");
            }
        };
        assertEquals("Kolam Designs", shadowOf(shown()).getTitle().toString());
        assertFalse(shadowOf(shown()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);

        new AppAlert(activity, "Favorites", "Remove all?", true) {
            public void okClickListener() {
                calls.add("yes");
            }

            public void cancelClickListener() {
                calls.add("no");
            }
        };
        // With a subtitle, the title becomes the app name, then a space, colon and space, then the
        // subtitle.
        assertEquals("Kolam Designs : Favorites", shadowOf(shown()).getTitle().toString());
        assertEquals("Remove all?", shadowOf(shown()).getMessage().toString());
        assertFalse(shadowOf(shown()).isCancelable());
        press(AlertDialog.BUTTON_NEGATIVE);

        assertEquals(List.of("yes", "no"), calls);
    }

    @Test
    public void listHandsOnTheTappedIndexOrTheCancel() {
        String[] items = {"Pulli", "Sikku", "Kambi"};
        new AppAlert(activity, "Choose", items) {
            public void okClickListener(int index) {
                calls.add("item:" + index);
            }

            public void cancelClickListener() {
                calls.add("cancel");
            }
        };
        // The tapped row's position, 1 here, is passed to okClickListener(int) without any button
        // being pressed.
        shadowOf(shown()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        new AppAlert(activity, "Choose", items) {
            public void cancelClickListener() {
                calls.add("cancel");
            }
        };
        // Cancelling the list dialog, as a back press would, reaches cancelClickListener.
        shown().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("item:1", "cancel"), calls);
    }
}
