package net.renverix.guessstar.util;

import java.util.Map;
import java.util.TreeMap;

import app.codec.Md5Utils;

public class SignUtils {
    /**
     * Shared with the game server, which checks the signature.
     */
    private static final String SIGN_KEY = "guessstar-sign-key";

    /**
     * Joins the parameters as "key=value" pairs sorted by key, and appends "sign", the MD5 of
     * that text followed by the key: {levelId=2, token=t} gives "levelId=2&token=t&sign=...".
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String text = sb.toString();
        return text + "&sign=" + Md5Utils.md5OfString(text + SIGN_KEY);
    }
}
