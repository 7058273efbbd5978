package loan.kmmob.com.loan2.ui;

import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * 提现: a screen that the app opens; it has no content of its own yet.
 */
public class GetMoneyActivity extends BaseActivity {
}
