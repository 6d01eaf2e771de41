// Stand-in for Tencent's QQ user info call (sign-in services are not rebuilt here): the local
// session's user, named after its openid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            JSONObject info = new JSONObject();
            info.put("ret", 0);
            info.put("nickname", "QQ" + token.getOpenId().substring(0, 6));
            info.put("gender", "男");
            info.put("figureurl_qq_2", "");
            info.put("province", "");
            info.put("city", "");
            listener.onComplete(info);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
