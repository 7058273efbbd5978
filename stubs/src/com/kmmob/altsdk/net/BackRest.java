// Stand-in for the maker's altsdk library: form POST, JSON reply.
package com.kmmob.altsdk.net;

import android.os.*;
import java.io.IOException;
import java.util.Map;
import okhttp3.*;
import org.json.*;

public class BackRest {
    public interface DoInView {
        void netDone(String mark, int code, Object arg);
        void netFail(Call call);
    }

    static final OkHttpClient CLIENT = new OkHttpClient();

    public static void post(DoInView view, String mark, String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                main.post(() -> view.netFail(call));
            }

            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    main.post(() -> view.netDone(mark, json.optInt("code", -1), json.opt("data")));
                } catch (IOException | JSONException e) {
                    onFailure(call, null);
                }
            }
        });
    }
}
