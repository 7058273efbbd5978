package loan.kmmob.com.loan2.ui;

import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * 运营商网页认证: a screen that the app opens; it has no content of its own yet.
 */
public class MobileActivity extends BaseActivity {
}
