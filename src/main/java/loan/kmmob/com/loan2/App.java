/*
 * After the platform's setup, gives ToastUtil the application context once, before any screen is
 * created.
 */
package loan.kmmob.com.loan2;

import android.app.Application;

import com.kmmob.altsdk.until.ToastUtil;

/**
 * The application: hands its context to ToastUtil once at start.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
    }
}
