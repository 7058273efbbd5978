// Plain stand-in for the carrier-check SDK: sign request event.
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class SignEvent {
    final String signStr;

    public SignEvent(String signStr) { this.signStr = signStr; }

    public String getSignStr() { return signStr; }
}
