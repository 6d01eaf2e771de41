package net.renverix.guessstar.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * One id per installation, made on first use and kept as UserPrefs' uuid.
 */
public class UserIdUtil {

    public static String getUserId(Context context) {
        UserPrefs prefs = UserPrefs.getInstance();
        if (TextUtils.isEmpty(prefs.getUuid())) {
            prefs.setUuid(UUID.randomUUID().toString());
        }
        return prefs.getUuid();
    }

    public static String getDeviceToken(Context context) {
        return getUserId(context);
    }
}
