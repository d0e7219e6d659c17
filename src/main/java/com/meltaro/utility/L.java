/*
 * A static helper with one entry point; while the debug flag is off, each call makes one check and
 * writes nothing.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * The app's debug log, written under its name only while Constants.DEBUG is true.
 */
public class L {

    public static void debug(String message) {
        if (Constants.DEBUG) {
            Log.d(Constants.APP_NAME, message);
        }
    }

}
