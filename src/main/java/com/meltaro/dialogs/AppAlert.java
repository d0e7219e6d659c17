/*
 * Builds and immediately shows an alert dialog titled with the app name, in one of five shapes
 * picked by constructor overload: a message with OK, a message with an optional numeric input
 * field, two yes/no confirmations, and a tappable item list. Each button or item click calls one
 * of the public hook methods, which are empty here, so a click only has an effect where a subclass
 * overrides them. Because show() runs inside the constructor, the dialog appears as soon as the
 * object is created and no separate call is needed.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AppAlert extends AlertDialog.Builder {

    public static final String APP_NAME = "Kolam Designs";
    EditText input = null;

    public static final String TYPE_INPUT_NUMBER = "Numeric";

    /**
     * Non-cancelable, so the dialog closes only through OK, which calls the no-argument hook.
     */
    public AppAlert(Context context, String message) {
        super(context);

        setTitle(APP_NAME);
        setMessage(message);

        setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                okClickListener();
            }
        });

        setCancelable(false);
        show();
    }

    public AppAlert(Context context, String message, String type) {
        super(context);
        setTitle(APP_NAME);
        setMessage(message);

        // Create EditText
        if (type.equals(TYPE_INPUT_NUMBER)) {
            input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Plain TYPE_CLASS_NUMBER accepts unsigned digits only, so with a five-character cap
            // the largest entry is 99999.
            setEditTextMaxLength(input, 5);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(context);
            // The wrapper layout lets the field sit 20 pixels in from each side of the dialog.
            ll.setPadding(20, 0, 20, 0);
            input.setLayoutParams(lp);
            ll.addView(input);

            setView(ll);
        }

        setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (input != null) {
                    String txtInput = input.getText().toString();
                    okClickListener(txtInput);
                } else {
                    okClickListener();
                }
            }
        });

        // Back or an outside touch dismisses this dialog without calling any hook, since no cancel
        // listener is set.
        setCancelable(true);
        show();
    }

    public AppAlert(Context context, String title, String subtitle, boolean quesType) {
        super(context);

        // For example, a title of Delete shows as "Kolam Designs : Delete".
        setTitle(APP_NAME + " : " + title);
        setMessage(subtitle);

        setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                okClickListener();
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

    public AppAlert(Context context, String message, boolean quesType) {
        super(context);

        setTitle(APP_NAME);
        setMessage(message);

        setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                okClickListener();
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

    public AppAlert(Context context, String title, String[] items) {
        super(context);

        setTitle(title);

        setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based position of the tapped entry in items.
                okClickListener(which);
            }

        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                cancelClickListener();
            }
        });

        setCancelable(true);
        show();
    }

    public void okClickListener(String editText) {
    }

    public void okClickListener() {
    }

    public void okClickListener(int index) {
    }

    public void cancelClickListener() {
    }

    /**
     * Replaces any filters already on the field with the single length filter.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

}
