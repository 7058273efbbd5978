/*
 * Launcher screen that only sets activity_main as its content; any further work happens in what
 * that layout holds.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * The launcher: its layout holds the home tab, LoanFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
