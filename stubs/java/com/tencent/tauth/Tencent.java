// Stand-in for Tencent's QQ sign-in SDK (sign-in services are not rebuilt here): login completes a
// local session at once, under an openid kept per installation, so the app's listeners run.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final Context context;
    private String accessToken;
    private String openId;

    private Tencent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        String localOpenId = prefs.getString("openid", null);
        if (localOpenId == null) {
            localOpenId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", localOpenId).apply();
        }
        try {
            JSONObject session = new JSONObject();
            session.put("access_token", UUID.randomUUID().toString());
            session.put("expires_in", "7776000");
            session.put("openid", localOpenId);
            listener.onComplete(session);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }

    /**
     * login completes at once here, so no result comes back through an activity.
     */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }

    public QQToken getQQToken() {
        return new QQToken(openId);
    }

    public String getOpenId() {
        return openId;
    }
}
