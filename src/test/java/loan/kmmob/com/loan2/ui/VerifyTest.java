package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.OutterSignUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VerifyTest extends AppTestBase {

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the activity opened, which must be of this class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the first item of the list dialog that the view opens. */
    static void pick(TextView view) {
        click(view);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Fills the identity form but its photos; the address through its dialog. */
    static void fill(InfoActivity info) {
        info.etName.setText("张三");
        info.etIdnum.setText("110101199001011234");
        pick(info.tvStudy);
        assertEquals(info.studys[0], info.tvStudy.getText().toString());
        click(info.addressJ);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("北京");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        info.etQq.setText("12345");
    }

    static void fill(InfoActivityF form, String tel) {
        form.etFName.setText("李四");
        form.etFTel.setText(tel);
        pick(form.tvFGoods);
        pick(form.tvFDay);
        form.etFAddress.setText("上海");
        pick(form.tvFAddressBack);
    }

    @Test
    public void applyWalksTheNecessaryStepsToTheEndAgainstTheBackEndStandIn() throws Exception {
        HttpServer backEnd = (HttpServer) Class.forName("LoanServer")
                .getMethod("start", int.class, String.class).invoke(null, 0, "stubs/server");
        try {
            Config.HOST = "http://127.0.0.1:" + backEnd.getAddress().getPort() + "/";
            UserDao.getInstance().login(NO_VIEW, "13800138000", "123456");
            waitFor(UserDao.getInstance()::isLogin);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            LoanFragment tab = (LoanFragment) main.getFragmentManager().findFragmentById(R.id.f_loan);
            click(tab.btStart);
            waitFor(ConfigDao.getInstance()::isConfig);
            click(tab.btStart);
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

            InfoActivity info = follow(main, InfoActivity.class);
            fill(info);
            TextView[] labels = info.labels();
            for (int i = 0; i < 4; i++) {
                Uri photo = Uri.parse("content://photos/" + i);
                shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, (byte) i}));
                assertEquals(info.normal, labels[i].getCurrentTextColor());
                click((android.view.View) labels[i].getParent());
                shadowOf(info).receiveResult(next(info), Activity.RESULT_OK, new Intent().setData(photo));
                assertEquals(info.select, labels[i].getCurrentTextColor());
            }
            click(info.btNext);
            waitFor(info::isFinishing);

            InfoActivityF form = follow(info, InfoActivityF.class);
            fill(form, "13900139000");
            form.etFNumber.setText("2");
            click(form.btFNext);
            waitFor(form::isFinishing);

            LMZXMobileActivity mobile = follow(form, LMZXMobileActivity.class);
            TextView infoTip = (TextView) mobile.ptTip.getChildAt(0);
            TextView mobileTip = (TextView) mobile.ptTip.getChildAt(2);
            assertEquals("身份信息", infoTip.getText().toString());
            assertEquals(info.select, infoTip.getCurrentTextColor());
            assertEquals(info.normal, mobileTip.getCurrentTextColor());
            waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, next(mobile));

            forgetSteps();
            YzDao.getInstance().getYz(NO_VIEW);
            waitFor(() -> !YzDao.getInstance().getPtData().containsValue(false));
            assertEquals(null, YzDao.getInstance().nextNecAc(false));
        } finally {
            backEnd.stop(0);
        }
    }

    @Test
    public void carrierCheckSendsTheTokenAndTellsOfFailuresAndLinks() {
        login(0, 0);
        LMZXMobileActivity mobile = Robolectric.setupActivity(LMZXMobileActivity.class);
        waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        String sent = asked.get(0);
        assertTrue(sent, sent.startsWith("sendlmzxtoken?") && sent.contains("token=") && sent.contains("tel=13800138000")
                && sent.contains("search=1") && sent.contains("type=mobile") && sent.contains("code=2"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", OutterSignUtils.getSha1(mobile, "abc"));

        ShadowToast.reset();
        reply("sendlmzxtoken", 400, "null");
        click(mobile.btLmzxMobileStart);
        waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()) && asked.size() == 2);

        click(mobile.tvGoH5Mobile);
        assertEquals(MobileActivity.class.getName(), next(mobile).getComponent().getClassName());
        click(mobile.tb.getChildAt(0));
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void formsRefuseAnIncompleteSubmitNamingTheFirstGap() {
        login(0, 0);
        InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
        click(info.btNext);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        fill(info);
        click(info.btNext);
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        click(info.tb.getChildAt(0));
        assertTrue(info.isFinishing());

        InfoActivityF form = Robolectric.setupActivity(InfoActivityF.class);
        fill(form, "1390013900");
        click(form.btFNext);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        form.etFTel.setText("13900139000");
        click(form.btFNext);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        assertTrue(asked.toString(), asked.isEmpty());

        form.etFNumber.setText("2");
        reply("saveinfof", 1001, "null");
        click(form.btFNext);
        waitFor(() -> "提交失败，请检查资料".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing() || form.pd.isShowing());
    }
}
