/*
 * Activity base with empty initData and initView hooks; nothing shown here calls them.
 */
package loan.kmmob.com.loan2.module;

import android.app.Activity;

/**
 * Base of the app's screens, with the initData and initView hooks they override.
 */
public class BaseActivity extends Activity {

    public void initData() {
    }

    public void initView() {
    }
}
