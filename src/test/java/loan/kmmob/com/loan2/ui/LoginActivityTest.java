package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.UserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    LoginActivity logIn(String tel, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.etName.setText(tel);
        login.etPwd.setText(pwd);
        click(login.btLogin);
        return login;
    }

    @Test
    public void goodLoginBringsHomeBackLoggedInAndFetchesTheSteps() {
        reply("login", 0, "{\"tel\":\"13800138000\",\"result\":0,\"credit_money\":0}");
        LoginActivity login = logIn("13800138000", "123456");
        assertEquals(login.pd, ShadowDialog.getLatestDialog());
        waitFor(login::isFinishing);
        assertEquals("登入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserDao.getInstance().isLogin());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        waitFor(() -> asked.size() == 2);
        assertEquals("login?tel=13800138000&pwd=123456", asked.get(0));
        assertEquals("getyz?tel=13800138000", asked.get(1));
        assertFalse(login.pd.isShowing());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalAndStays() {
        reply("login", 2001, "null");
        LoginActivity login = logIn("13800138000", "1234567");
        waitFor(() -> !login.pd.isShowing());
        assertEquals("用户名或者密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserDao.getInstance().isLogin());
    }

    @Test
    public void badPhoneOrShortPasswordSendsNothing() {
        LoginActivity login = logIn("23800138000", "123456");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        login.etName.setText("13800138000");
        login.etPwd.setText("12345");
        click(login.btLogin);
        assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
        assertFalse(login.pd.isShowing());
        assertTrue(asked.isEmpty());
    }

    @Test
    public void extrasPrefillTheFieldsAlsoByNewIntent() {
        Intent intent = new Intent().putExtra("name", "13800138000").putExtra("pwd", "123456");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        assertEquals("13800138000", login.etName.getText().toString());
        assertEquals("123456", login.etPwd.getText().toString());
        assertTrue(login.etName.getCompoundDrawables()[2].getBounds().width() > 0);

        controller.newIntent(new Intent().putExtra("name", "13900139000"));
        assertEquals("13900139000", login.etName.getText().toString());
        assertEquals("123456", login.etPwd.getText().toString());
    }

    @Test
    public void closeForgetAndRegisterEachLeaveTheScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.btClose);
        assertTrue(login.isFinishing());

        Object[][] links = {{R.id.bt_forget, CzCodeActivity.class}, {R.id.bt_regist, RegistActivity.class}};
        for (Object[] link : links) {
            login = Robolectric.setupActivity(LoginActivity.class);
            click(login.findViewById((Integer) link[0]));
            assertTrue(login.isFinishing());
            assertEquals(((Class<?>) link[1]).getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failedRequestClosesTheDialog() {
        LoginActivity login = logIn("13800138000", "123456");
        assertEquals(login.pd, ShadowDialog.getLatestDialog());
        waitFor(() -> !login.pd.isShowing());
        assertFalse(login.isFinishing());
    }
}
