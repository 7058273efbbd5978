/*
 * Singleton holding the back end's settings object after a getconfig reply with code 0; until then
 * every flag reads false. getConfig wraps the caller in KeepReply, so the settings are stored
 * before the caller's netDone runs, and it can query isUpLoad or isNecessary at once.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import java.util.HashMap;

import loan.kmmob.com.loan2.until.Config;

import org.json.JSONObject;

/**
 * The app's settings from the back end: the upload flag and the necessary verification steps.
 */
public class ConfigDao {

    private static final ConfigDao instance = new ConfigDao();

    private JSONObject config;

    public static ConfigDao getInstance() {
        return instance;
    }

    /** Replies "getconfig"; code 0 keeps the settings first. */
    public void getConfig(BackRest.DoInView view) {
        BackRest.post(new KeepReply(view) {
            @Override
            void keep(int code, Object arg) {
                if (code == 0) {
                    // Any other code leaves earlier settings in place.
                    config = (JSONObject) arg;
                }
            }
        }, "getconfig", Config.HOST + "getconfig", new HashMap<String, String>());
    }

    /** Whether the settings have arrived. */
    public boolean isConfig() {
        return config != null;
    }

    public boolean isUpLoad() {
        return isNecessary("upload");
    }

    /** Whether the settings turn on the named flag or verification step. */
    boolean isNecessary(String step) {
        return config != null && config.optBoolean(step);
    }
}
