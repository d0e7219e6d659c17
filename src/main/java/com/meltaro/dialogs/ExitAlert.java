/*
 * Shows a non-cancelable yes/no dialog asking to close the app as soon as it is constructed; Yes
 * ends the process and No calls the overridable cancelClickListener hook.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder {

    public ExitAlert(Context context) {
        super(context);

        setTitle(AppAlert.APP_NAME);
        setMessage("Confirm to close application?");

        setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process with status 0 directly; no okClickListener hook runs.
                System.exit(0);
            }
        });

        setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelClickListener();
            }
        });

        setCancelable(false);
        show();
    }

    public void okClickListener() {
    }

    public void okClickListener(int index) {
    }

    public void cancelClickListener() {
    }

}
