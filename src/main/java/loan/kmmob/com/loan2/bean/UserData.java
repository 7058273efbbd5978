/*
 * Immutable user read from a login reply's JSON with org.json defaults: an empty tel, result 0 and
 * credit 0 when a key is missing, so the getters never return null.
 */
package loan.kmmob.com.loan2.bean;

import org.json.JSONObject;

/**
 * The logged-in user as the back end sends it.
 */
public class UserData {

    private final String tel;
    private final int result;
    private final double credit_money;

    public UserData(JSONObject json) {
        tel = json.optString("tel");
        result = json.optInt("result");
        credit_money = json.optDouble("credit_money", 0);
    }

    public String getTel() {
        return tel;
    }

    /** The state of the user's application, which the home tab turns into its button. */
    public int getResult() {
        return result;
    }

    public double getCredit_money() {
        return credit_money;
    }
}
