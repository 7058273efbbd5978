package loan.kmmob.com.loan2.ui;

import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * 找回密码: a screen that the app opens; it has no content of its own yet.
 */
public class CzCodeActivity extends BaseActivity {
}
