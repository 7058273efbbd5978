/*
 * Singleton that posts the logged-in user's tel to getmoneyconfig and hands the raw reply to the
 * caller, storing nothing itself.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.until.Config;

/**
 * The logged-in user's withdraw settings.
 */
public class GetMoneyDao {

    private static final GetMoneyDao instance = new GetMoneyDao();

    public static GetMoneyDao getInstance() {
        return instance;
    }

    /** Replies "getmoneyconfig". */
    public void getConfig(BackRest.DoInView view) {
        Map<String, String> params = new HashMap<>();
        // Needs a prior successful login; with no user stored, getUserData returns null and this
        // throws.
        params.put("tel", UserDao.getInstance().getUserData().getTel());
        BackRest.post(view, "getmoneyconfig", Config.HOST + "getmoneyconfig", params);
    }
}
