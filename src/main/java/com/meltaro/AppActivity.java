/*
 * Opens the app's database when the activity is created, closes it when the activity is destroyed,
 * and turns the back key into an exit confirmation.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The launcher activity: opens the app's database and asks before the app closes.
 */
public class AppActivity extends Activity {

    DBConnection dbConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbConnection = new DBConnection(this);
        try {
            dbConnection.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbConnection.open();
    }

    @Override
    protected void onDestroy() {
        dbConnection.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity stays open while the confirmation dialog is
        // shown.
        new ExitAlert(this);
    }

}
