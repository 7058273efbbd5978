/*
 * Robolectric shadow of SystemClock that keeps the paused clock's other behaviour but makes sleep
 * block the calling thread for real.
 */
package loan.kmmob.com.loan2;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Makes SystemClock.sleep really wait, so that the home tab's ticker thread does not post without
 * pause under Robolectric.
 */
@Implements(SystemClock.class)
public class SleepingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early; the flag is set again so the thread's own code can
            // still see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
