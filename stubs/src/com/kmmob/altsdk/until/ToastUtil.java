// Stand-in for the maker's altsdk library: short toasts.
package com.kmmob.altsdk.until;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }
}
