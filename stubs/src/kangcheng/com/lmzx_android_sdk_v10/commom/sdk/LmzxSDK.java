// Plain stand-in for the carrier-check SDK: entry interface.
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.content.Context;

public interface LmzxSDK {
    void setEnv(Context c, String env);
    void showResult(Context c, boolean show);
    void setAgreeText(Context c, String text);
    void registEvent(Object subscriber);
    void initOperatorPreNo(Context c, String preNo, boolean edit);
    void setButtonStyle(Context c, int color);
    void setBannerColor(Context c, int color);
    void start(Context c, int type, String reportType, String callBack);
}
