// Stand-in for the maker's altsdk library: dialog and navigation helpers.
package com.kmmob.altsdk.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

public class Ui {
    public static ProgressDialog getPDnoTouch(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(message);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    public static void dismissPd(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public static void startActivityOnly(Activity from, Class<?> cls) {
        from.startActivity(new Intent(from, cls).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
