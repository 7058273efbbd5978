/*
 * Tracks three verification steps whose names, labels and screens share an index across three
 * parallel arrays, so a new step goes into all three at the same position. getYz replaces the set
 * of finished steps from the back end; getPtData and nextNecAc combine it with ConfigDao's flags,
 * so with no settings loaded no step is necessary. The save methods add the logged-in user's tel
 * and need a login first.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import loan.kmmob.com.loan2.ui.InfoActivity;
import loan.kmmob.com.loan2.ui.InfoActivityF;
import loan.kmmob.com.loan2.ui.LMZXMobileActivity;
import loan.kmmob.com.loan2.until.Config;

import org.json.JSONObject;

/**
 * The verification steps, in order: the identity form, the second form, the carrier check. The
 * settings say which are necessary; the back end says which the user has done.
 */
public class YzDao {

    private static final String[] STEPS = {"info", "infof", "mobile"};
    private static final String[] LABELS = {"身份信息", "补充信息", "运营商认证"};
    private static final Class<?>[] SCREENS = {InfoActivity.class, InfoActivityF.class, LMZXMobileActivity.class};

    private static final YzDao instance = new YzDao();

    /**
     * Step names reported done by getYz, plus any marked done locally by nextNecAc.
     */
    private final Set<String> done = new HashSet<>();

    /** The step that nextNecAc named last, or -1. */
    private int last = -1;

    public static YzDao getInstance() {
        return instance;
    }

    /** Replies "getyz"; code 0 keeps the steps done first. */
    public void getYz(BackRest.DoInView view) {
        BackRest.post(new KeepReply(view) {
            @Override
            void keep(int code, Object arg) {
                if (code == 0) {
                    // Cleared only on code 0, so a failed fetch keeps the previous state.
                    done.clear();
                    for (String step : STEPS) {
                        // A key that is missing or not true counts as not done.
                        if (((JSONObject) arg).optBoolean(step)) {
                            done.add(step);
                        }
                    }
                }
            }
        }, "getyz", Config.HOST + "getyz", withTel(new HashMap<String, String>()));
    }

    /** Each necessary step's label and whether it is done, in order. */
    public Map<String, Boolean> getPtData() {
        // LinkedHashMap keeps array order, which ProgressTip shows left to right.
        Map<String, Boolean> data = new LinkedHashMap<>();
        for (int i = 0; i < STEPS.length; i++) {
            if (ConfigDao.getInstance().isNecessary(STEPS[i])) {
                data.put(LABELS[i], done.contains(STEPS[i]));
            }
        }
        return data;
    }

    /**
     * The screen of the first necessary step not done, or null. With lastDone, the step named last
     * counts as done first.
     */
    public Class<?> nextNecAc(boolean lastDone) {
        // With last at -1, after a search that found nothing or before any search, nothing is
        // marked.
        if (lastDone && last >= 0) {
            done.add(STEPS[last]);
        }
        // The field itself is the loop index, so the returned screen's index stays in last; e.g.
        // info done and infof necessary but undone leaves last at 1 and returns InfoActivityF.
        for (last = 0; last < STEPS.length; last++) {
            if (ConfigDao.getInstance().isNecessary(STEPS[last]) && !done.contains(STEPS[last])) {
                return SCREENS[last];
            }
        }
        // No step left, so a later lastDone call marks nothing.
        last = -1;
        return null;
    }

    /** Replies "sendlmzxtoken". */
    public void sendLMZXToken(BackRest.DoInView view, String token, String tel, String search, String type, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("tel", tel);
        params.put("search", search);
        params.put("type", type);
        params.put("code", code);
        BackRest.post(view, "sendlmzxtoken", Config.HOST + "sendlmzxtoken", params);
    }

    /** Sends the identity form; replies "saveinfo". */
    public void saveInfo(BackRest.DoInView view, Map<String, String> fields) {
        BackRest.post(view, "saveinfo", Config.HOST + "saveinfo", withTel(fields));
    }

    /** Sends the second form; replies "saveinfof". */
    public void saveInfoF(BackRest.DoInView view, Map<String, String> fields) {
        BackRest.post(view, "saveinfof", Config.HOST + "saveinfof", withTel(fields));
    }

    private Map<String, String> withTel(Map<String, String> params) {
        // Writes into the caller's map, so a form map leaves with tel added; throws when no user
        // is stored.
        params.put("tel", UserDao.getInstance().getUserData().getTel());
        return params;
    }
}
