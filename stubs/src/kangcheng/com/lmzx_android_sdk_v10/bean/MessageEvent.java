// Plain stand-in for the carrier-check SDK: result event.
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class MessageEvent {
    final String code, token;

    public MessageEvent(String code, String token) {
        this.code = code;
        this.token = token;
    }

    public String getCode() { return code; }

    public String getToken() { return token; }

    public String toString() { return "code=" + code + ", token=" + token; }
}
