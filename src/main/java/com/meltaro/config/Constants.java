/*
 * Holds app-wide constants: the displayed app name, a crash-report address, and a debug flag.
 */
package com.meltaro.config;

public class Constants {

    public static final String APP_NAME = "Kolam Designs";
    public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@mail.example";

    public final static boolean DEBUG = true;

}
