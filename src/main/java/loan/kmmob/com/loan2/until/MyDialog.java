/*
 * Static builders returning AlertDialogs unshown: one with a single button, one with negative and
 * positive buttons, each button with its own listener.
 */
package loan.kmmob.com.loan2.until;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds the app's message and confirm dialogs; callers show them. */
public class MyDialog {

    public static Dialog createMessageDialog(Context context, String title, String message, String button,
                                             DialogInterface.OnClickListener listener) {
        // A null listener is allowed; the button then just dismisses the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).create();
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, String negative,
                                             String positive, DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnClickListener positiveListener) {
        // Title and message may be null, which leaves that part out of the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negative, negativeListener)
                .setPositiveButton(positive, positiveListener).create();
    }
}
