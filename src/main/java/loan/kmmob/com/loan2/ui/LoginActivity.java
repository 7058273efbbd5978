/*
 * Login screen. It can prefill the phone and password from intent extras, checks the input, and
 * sends a login request through UserDao with this activity as callback. On reply code 0, netDone
 * opens MainActivity, starts the YzDao request and finishes this screen. Code 2001 shows a
 * wrong-credentials toast. The forget and register buttons open their screens and finish this one.
 */
package loan.kmmob.com.loan2.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kmmob.altsdk.data.Validate;
import com.kmmob.altsdk.net.BackRest;
import com.kmmob.altsdk.tools.Ui;
import com.kmmob.altsdk.tools.UiUtils;
import com.kmmob.altsdk.until.ToastUtil;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements BackRest.DoInView {

    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_regist)
    Button btRegist;

    /**
     * Optional prefill values read from the intent extras. They are null when the extras are
     * absent, which initView treats as empty.
     */
    String name, pwd;

    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initData();
        initView();

    }

    @Override
    public void initData() {
        super.initData();


        Intent intent = getIntent();

        name = intent.getStringExtra("name");
        pwd = intent.getStringExtra("pwd");
    }

    /**
     * setIntent is needed so that getIntent in initData returns the new extras instead of the ones
     * the activity was started with. initView then prefills again and builds a new progress
     * dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        initView();
    }


    @Override
    public void initView() {
        super.initView();

        pd = Ui.getPDnoTouch(LoginActivity.this, "正在登入...");


        // getCompoundDrawables is ordered left, top, right, bottom. The right drawable is sized to
        // 30 dp square, because setCompoundDrawables uses bounds as already set. It is then
        // reattached with left and top cleared and bottom kept.
        Drawable drawable = etName.getCompoundDrawables()[2];
        if (drawable != null) {
            drawable.setBounds(0, 0, UiUtils.dip2px(LoginActivity.this, 30), UiUtils.dip2px(LoginActivity.this, 30));
            etName.setCompoundDrawables(null, null, drawable, etName.getCompoundDrawables()[3]);
        }

        drawable = etPwd.getCompoundDrawables()[2];
        if (drawable != null) {
            drawable.setBounds(0, 0, UiUtils.dip2px(LoginActivity.this, 30), UiUtils.dip2px(LoginActivity.this, 30));
            etPwd.setCompoundDrawables(null, null, drawable, etPwd.getCompoundDrawables()[3]);
        }

        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!TextUtils.isEmpty(pwd)) {
            etPwd.setText(pwd);
        }


    }

    @OnClick({R.id.bt_login, R.id.bt_forget, R.id.bt_regist})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.bt_login:
                // Only input that passes checkData starts a request. The trimmed values are sent,
                // and the reply arrives in netDone under the mark login.
                if (checkData()) {
                    pd.show();
                    UserDao.getInstance().login(LoginActivity.this, etName.getText().toString().trim(), etPwd.getText().toString().trim());
                }
                break;
            case R.id.bt_forget:
                startActivity(new Intent(LoginActivity.this, CzCodeActivity.class));
                finish();
                break;

            case R.id.bt_regist:
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                finish();
                break;
        }


    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        // The dialog closes on any reply. Codes other than 0 and 2001 show nothing further.
        Ui.dismissPd(pd);
        if ("login".equals(mark)) {
            switch (code) {
                case 0:
                    ToastUtil.show("登入成功");
                    Ui.startActivityOnly(LoginActivity.this, MainActivity.class);

                    // Started with this activity as its callback just before finish.
                    YzDao.getInstance().getYz(LoginActivity.this);

                    finish();

                    break;
                case 2001:
                    ToastUtil.show("用户名或者密码错误");
                    break;

            }

        }
    }

    @Override
    public void netFail(Call call) {
        Ui.dismissPd(pd);
    }

    /**
     * Checks run in order and stop at the first failure, so a bad phone number toast wins over a
     * short password. The password needs at least 6 characters; a 5-character one shows the toast.
     */
    boolean checkData() {
        boolean result = false;

        if (!Validate.isMobile(etName.getText().toString().trim())) {

            ToastUtil.show("手机号不正确");

        } else if (etPwd.length() < 6) {
            ToastUtil.show("密码太短");
        } else {

            result = true;

        }


        return result;
    }
    
    @OnClick(R.id.bt_close)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the activity is destroyed.
        Ui.dismissPd(pd);
    }

}
