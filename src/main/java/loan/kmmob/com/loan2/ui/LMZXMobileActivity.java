/*
 * Runs a mobile-operator verification flow through the LmzxSDK. onCreate configures the SDK
 * singleton, registers this activity for its events and starts verification at once. The SDK then
 * posts SignEvent and MessageEvent objects to onEvent. A SignEvent is answered with a SHA-1
 * signature through ObservableManager. A MessageEvent with code "2" makes YzDao upload the token
 * with the user's phone number, and the result returns through netDone, which opens the next
 * activity chosen by YzDao. The start button restarts the flow, and the text link opens
 * MobileActivity.
 */
package loan.kmmob.com.loan2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.test.espresso.core.deps.guava.eventbus.Subscribe;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kmmob.altsdk.net.BackRest;
import com.kmmob.altsdk.until.ToastUtil;
import com.kmmob.altsdk.widget.TopBar;

import java.util.HashMap;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSDK;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;
import kangcheng.com.lmzx_android_sdk_v10.ui.BaseActivity;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.OutterSignUtils;

import okhttp3.Call;

public class LMZXMobileActivity extends BaseActivity implements BackRest.DoInView {


    //此状态码的事件不处理
    public static final String LOGIN_SUCCESS_OUT = "0";
    //处理中
    public static final String PENDING = "1";
    //登录态通过
    public static final String LOGIN_SUCCESS = "2";
    //上传运营商 token 时附带的标识
    public static final String SEARCH_SUCCESS = "1";





    @BindView(R.id.pt_tip)
    ProgressTip ptTip;
    @BindView(R.id.tv_lmzx_mobile_reason)
    TextView tvLmzxMobileReason;
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.bt_lmzx_mobile_start)
    Button btLmzxMobileStart;
    @BindView(R.id.tv_go_h5_mobile)
    TextView tvGoH5Mobile;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated layout uses it.
        this.setTheme(R.style.KmmobAppTheme);
        setContentView(R.layout.activity_lmzx_mobile);
        ButterKnife.bind(this);
        //初始化
        LmzxSDK lmzxSDK = LmzxSdkImpl.getInstance();
        // step1. 设置网络环境
        lmzxSDK.setEnv(this, "https://api.limuzhengxin.com/api/gateway");
        // step2. 设置显示成功和失败结果
        lmzxSDK.showResult(this, true);
        // step3. 设置授权协议上文字
        lmzxSDK.setAgreeText(this, "授权协议");
        // step4. 注册 EventBus 对象
        lmzxSDK.registEvent(this);
        LmzxSdkImpl.getInstance().initOperatorPreNo(this, "", true);
        //初始化时，可以自定义按钮和banner的颜色。
        LmzxSdkImpl.getInstance().setButtonStyle(this, Color.parseColor("#ee5a50"));
        LmzxSdkImpl.getInstance().setBannerColor(this, Color.parseColor("#ee5a50"));
        //启动运营商认证
        LM_Mobile("0", Config.LMZX_CALL_BACK);



        // The progress tip is filled from YzDao's current progress data.
        ptTip.frView(YzDao.getInstance().getPtData());

        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });

    }


    /**
     * One handler receives every event type from the SDK and branches with instanceof. The two
     * checks are independent ifs, and any other object type is ignored.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof SignEvent) {
            //step6. api_secret
            String api_secret = Config.LMZX_API_SECRET;
            //step5. 获得当前端内签名
            String signStr = ((SignEvent) object).getSignStr();
            // step7. 拼接 api_secret 后进行sha1加密
            String s = signStr.concat(api_secret);
            String sha1 = OutterSignUtils.getSha1(this, s);
            //step8. 返回签名值
            HashMap<String, Object> signResult = new HashMap<>();
            signResult.put("sign", sha1);
            ObservableManager.getInstance().doLogic("sign", signResult);
        }

        if (object instanceof MessageEvent) {
            // Code "0" is skipped entirely. Of the remaining codes, only "2" causes network work;
            // "1" is just logged, and any other code is dropped silently.
            if (!LOGIN_SUCCESS_OUT.equals(((MessageEvent) object).getCode())) {

                if (LOGIN_SUCCESS.equals(((MessageEvent) object).getCode())) {
                    Log.i("requestData", "登录成功" + object.toString());
                    //登录成功，返回code码为2
                    Log.e("tel:",UserDao.getInstance().getUserData().getTel());
                    // The upload passes the SDK token, the stored user's phone number,
                    // SEARCH_SUCCESS, the "mobile" type and the event code. Its outcome arrives
                    // later in netDone under the method name "sendlmzxtoken".
                    YzDao.getInstance().sendLMZXToken(this, ((MessageEvent) object).getToken(), UserDao.getInstance().getUserData().getTel(), SEARCH_SUCCESS,"mobile",((MessageEvent) object).getCode());

                } else if (PENDING.equals(((MessageEvent) object).getCode())) {
                    //处理中
                    Log.i("requestData", "处理成功" + object.toString());


                }


            }


        }

    }



    /**
     * Both the automatic start in onCreate and the start button come through here with report type
     * "0" and the configured callback.
     */
    public void LM_Mobile(String reportType, String callBack) {
        LmzxSdkImpl.getInstance().start(this, 2, reportType, callBack);

    }

    @OnClick({R.id.bt_lmzx_mobile_start, R.id.tv_go_h5_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lmzx_mobile_start:
                LM_Mobile("0", Config.LMZX_CALL_BACK);
                break;
            case R.id.tv_go_h5_mobile:
                // MobileActivity is opened on top without finishing this screen, so back returns
                // here.
                Intent intent = new Intent(this, MobileActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void netDone(String method, int code, Object object) {
        // Only "sendlmzxtoken" results are handled. On 200, YzDao.nextNecAc(true) picks the next
        // screen. If it returns null, the user stays here after the success toast. Any other code
        // only shows the network-error toast.
        if(method.equals("sendlmzxtoken")){
            if (code == 200) {
                ToastUtil.show("验证成功");
                Log.e("运营商验证成功","111");
                Class<?> nextActivity = YzDao.getInstance().nextNecAc(true);
                if (nextActivity != null) {
                    Intent intent = new Intent(this, nextActivity);
                    startActivity(intent);
                    finish();
                }
            } else {
                ToastUtil.show("网络错误，请稍后重试");
            }

        }

    }

    @Override
    public void netFail(Call call) {
        // Every failed request shows the same toast, whichever method it belonged to, and the
        // screen stays open.
        ToastUtil.show("网络错误，请稍后重试");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
