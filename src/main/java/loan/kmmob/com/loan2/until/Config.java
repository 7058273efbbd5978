/*
 * Static settings the DAOs build their request URLs from.
 */
package loan.kmmob.com.loan2.until;

/**
 * Settings of the app.
 */
public class Config {

    /** The back end, ending in "/": the stand-in on this machine. Tests point it at their own server. */
    public static String HOST = "http://127.0.0.1:8088/";

    /**
     * Fixed when the class loads, so later changes to HOST don't reach it.
     */
    public static final String LMZX_CALL_BACK = HOST + "lmzxcallback";

    public static final String LMZX_API_SECRET = "loan2-lmzx-secret";
}
