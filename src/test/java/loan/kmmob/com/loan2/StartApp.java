/*
 * Launches MainActivity through Robolectric, then 60 times sleeps 100 ms and drains the paused
 * main looper, so replies from network threads get handled, and finally walks the view tree
 * printing each visible TextView's text.
 */
package loan.kmmob.com.loan2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import loan.kmmob.com.loan2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts MainActivity under Robolectric against
 * Config.HOST, lets it run 6 s and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            // idle runs only tasks already due; without it, work posted from other threads would
            // never run here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown skips views hidden themselves or under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
