// Plain stand-in for the carrier-check SDK: asks for a sign, then reports a token. It shows no
// screen, so the settings for its look are taken and ignored.
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.content.Context;
import android.os.*;
import android.support.test.espresso.core.deps.guava.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import kangcheng.com.lmzx_android_sdk_v10.bean.*;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

public class LmzxSdkImpl implements LmzxSDK {
    static final LmzxSdkImpl INSTANCE = new LmzxSdkImpl();
    Object subscriber;

    public static LmzxSdkImpl getInstance() { return INSTANCE; }
    public void setEnv(Context c, String env) { }
    public void showResult(Context c, boolean show) { }
    public void setAgreeText(Context c, String text) { }
    public void registEvent(Object subscriber) { this.subscriber = subscriber; }
    public void initOperatorPreNo(Context c, String preNo, boolean edit) { }
    public void setButtonStyle(Context c, int color) { }
    public void setBannerColor(Context c, int color) { }

    public void start(Context c, int type, String reportType, String callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            deliver(new SignEvent(UUID.randomUUID().toString()));
            Map<?, ?> map = (Map<?, ?>) ObservableManager.getInstance().take("sign");
            Object sign = map == null ? null : map.get("sign");
            if (sign instanceof String && !"".equals(sign)) {
                deliver(new MessageEvent("1", null));
                deliver(new MessageEvent("2", UUID.randomUUID().toString()));
            }
        });
    }

    void deliver(Object event) {
        for (Method m : subscriber.getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(subscriber, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
