/*
 * Singleton for the logged-in user. login posts tel and pwd and, through KeepReply, stores a
 * UserData from a code-0 reply before the caller's netDone runs, so the caller may read
 * getUserData at once. Any other code leaves an earlier user in place. GetMoneyDao and YzDao read
 * getUserData().getTel() and fail if no user is stored.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.bean.UserData;
import loan.kmmob.com.loan2.until.Config;

import org.json.JSONObject;

/**
 * Logs the user in and keeps the user while the app runs.
 */
public class UserDao {

    private static final UserDao instance = new UserDao();

    private UserData userData;

    public static UserDao getInstance() {
        return instance;
    }

    /** Replies "login"; code 0 keeps the user first. */
    public void login(BackRest.DoInView view, String tel, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("pwd", pwd);
        BackRest.post(new KeepReply(view) {
            @Override
            void keep(int code, Object arg) {
                if (code == 0) {
                    userData = new UserData((JSONObject) arg);
                }
            }
        }, "login", Config.HOST + "login", params);
    }

    public boolean isLogin() {
        return userData != null;
    }

    public UserData getUserData() {
        return userData;
    }
}
