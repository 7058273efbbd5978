// Plain stand-in for the carrier-check SDK: value hand-off between app and SDK.
package kangcheng.com.lmzx_android_sdk_v10.util.callback;

import java.util.HashMap;
import java.util.Map;

public class ObservableManager {
    static final ObservableManager INSTANCE = new ObservableManager();
    final Map<String, Object> values = new HashMap<>();

    public static ObservableManager getInstance() { return INSTANCE; }

    public Object doLogic(String func, Object data) {
        values.put(func, data);
        return data;
    }

    public Object take(String func) { return values.remove(func); }
}
