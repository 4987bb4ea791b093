/*
 * Builds and shows a modal AlertDialog with up to two buttons. createBuilder adds each button only
 * when its label and listener are both present. showDialog then sets the title and message, blocks
 * outside-touch and back-key dismissal, and shows the dialog. A failure in show is logged rather
 * than thrown, and the dialog is returned either way.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.common.support.Logger;

public class DialogUtils {

    private static final String TAG = "mspl";

    public static Dialog showDialog(Context context,
            String title, String msg,
            String leftString,
            android.content.DialogInterface.OnClickListener leftOnClickListener,
            String rightString,
            android.content.DialogInterface.OnClickListener rightOnClickListener) {

        AlertDialog.Builder dialog = createBuilder(context, title, leftString, leftOnClickListener,
                rightString, rightOnClickListener);
        dialog.setTitle(title);
        dialog.setMessage(msg);

        Dialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, for both down and up events, so only a
                // button or the caller can close the dialog; other keys get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        try {
            alertDialog.show();
        } catch (Throwable e) {
            Logger.d(TAG, "showDialog ", e);
        }


        return alertDialog;
    }

    private static AlertDialog.Builder createBuilder(Context context,
            String title, String leftString,
            android.content.DialogInterface.OnClickListener leftOnClickListener,
            String rightString,
            android.content.DialogInterface.OnClickListener rightOnClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // Right maps to the positive button and left to the negative. An empty label or a null
        // listener drops that button, so with neither set the dialog has no buttons.
        if (!TextUtils.isEmpty(rightString) && rightOnClickListener != null) {
            dialogBuilder.setPositiveButton(rightString, rightOnClickListener);
        }
        if (!TextUtils.isEmpty(leftString) && leftOnClickListener != null) {
            dialogBuilder.setNegativeButton(leftString, leftOnClickListener);
        }

        return dialogBuilder;
    }

}
