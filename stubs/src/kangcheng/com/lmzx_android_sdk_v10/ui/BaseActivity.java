// Plain stand-in for the carrier-check SDK: its activity base.
package kangcheng.com.lmzx_android_sdk_v10.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
