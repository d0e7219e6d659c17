/*
 * Reads and writes string values in one private SharedPreferences file shared by every instance;
 * the constructors differ only in which reference they keep, and all open the same file.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

public class Preferences {

    static public final String PREFS_PRIVATE = "Kolam Designs_PREFS_PRIVATE";

    private SharedPreferences prefsPrivate;

    private Activity activity = null;
    private Context context = null;

    public Preferences(Activity activity) {
        this.activity = activity;

        prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
    }

    public Preferences(Context context) {
        this.context = context;

        prefsPrivate = this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
    }

    public Preferences(PreferenceActivity activity) {
        this.activity = activity;

        prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return prefsPrivate.getString(key, defaultValue);
    }

    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefsPrivate.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

}
