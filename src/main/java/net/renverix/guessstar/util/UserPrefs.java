/*
 * Stores per-user and per-device values in a private SharedPreferences file through a lazily
 * created singleton. Most game-progress keys get the current user's token appended. getToken
 * supplies that token: it parses the stored user JSON once into a static AppUser and reuses it
 * until setUserInfo replaces it. As a result, progress written under one user is not seen after
 * another user's info is saved. Device identifiers, the uploaded flag and the user JSON itself use
 * fixed keys. Writes go through apply, which returns before the data reaches disk.
 */
package net.renverix.guessstar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.renverix.guessstar.base.app.AppHelper;
import net.renverix.guessstar.bean.AppUser;

public class UserPrefs {

    /**
     * Several keys are prefixes: the token is appended on both write and read, so an empty token
     * gives the bare key.
     */
    public interface PrefKeys {
        String DEVICE_ID = "DEVICE_ID";
        String MAC_ADDRESS = "MAC_ADDRESS";
        String UUID = "uuid";
        String HIGHEST_LEVEL = "highestlevel";
        String BREAKED_LEVEL_PAGE = "breakedlevelpage";
        String RECENT_LEVEL_PAGE = "recentlevelepage";
        String INIT = "init";
        String TOKEN = "token";
        String USER_INFO = "user_info";
        String POINT_UPLOADED = "POINT_UPLOADED";
    }

    private SharedPreferences prefs;
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile UserPrefs instance;

    private UserPrefs() {

    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    // Published only once its preferences are set.
                    UserPrefs created = new UserPrefs();
                    // AppHelper.appContext must already be set before the first call, because it
                    // is read here.
                    created.prefs = AppHelper.appContext.getSharedPreferences("guessstar_config",
                            Context.MODE_PRIVATE);
                    instance = created;
                }
            }
        }
        return instance;
    }

    public String getRecentLevelPage() {
        return readRecentLevelPage();
    }

    public void updateRecentLevelPage(String levelPage){
        setRecentLevelPage(levelPage);
    }

    public void setRecentLevelPage(String levelPage) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.RECENT_LEVEL_PAGE + getToken(), levelPage);
        editor.apply();
    }

    private String readRecentLevelPage() {
        // With nothing stored for the current token, this returns "1_1".
        return prefs.getString(PrefKeys.RECENT_LEVEL_PAGE + getToken(), "1_1");
    }

    public void setBreakedLevelPage(String pageJson) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.BREAKED_LEVEL_PAGE + getToken(), pageJson);
        editor.apply();
    }

    public String getBreakedLevelPage() {
        return prefs.getString(PrefKeys.BREAKED_LEVEL_PAGE + getToken(), "{}");
    }

    public void setInitDone() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.INIT + getToken(), true);
        editor.apply();
    }

    public boolean isInitDone() {
        return prefs.getBoolean(PrefKeys.INIT + getToken(), false);
    }

    public void setPointUploaded() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.POINT_UPLOADED, true);
        editor.apply();
    }

    public boolean isPointUploaded() {
        return prefs.getBoolean(PrefKeys.POINT_UPLOADED, false);
    }

    public void setHighestLevel(int level) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeys.HIGHEST_LEVEL + getToken(), level);
        editor.apply();
    }

    public int getHighestLevel() {
        return prefs.getInt(PrefKeys.HIGHEST_LEVEL + getToken(), 1);
    }

    public int getGlobalHighestLevel(){
        // Uses the bare key, so it returns the level that setHighestLevel saved while the token
        // was empty, or 1 if none was saved.
        return prefs.getInt(PrefKeys.HIGHEST_LEVEL, 1);
    }

    public String getDeviceId() {
        return prefs.getString(PrefKeys.DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.DEVICE_ID, deviceId);
        editor.apply();
    }

    public String getMacAddress() {
        return prefs.getString(PrefKeys.MAC_ADDRESS, "");
    }

    public void setMacAddress(String macAddress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.MAC_ADDRESS, macAddress);
        editor.apply();
    }

    public String getUuid() {
        return prefs.getString(PrefKeys.UUID, "");
    }

    public void setUuid(String uuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.UUID, uuid);
        editor.apply();
    }

    /**
     * Cached across calls and shared by all instances; only getToken's first load and setUserInfo
     * assign it.
     */
    private static AppUser currentUser;

    public String getToken() {
        String token = "";
        if (currentUser == null) {
            Gson gson = new Gson();
            currentUser = gson.fromJson(getUserInfoJson(), AppUser.class);
        }
        // A null or empty token is turned into "", so key suffixes never contain the text null.
        token = currentUser.getToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    public String getUserInfoJson() {
        return prefs.getString(PrefKeys.USER_INFO, "{}");
    }

    public void setUserInfo(String userInfoJson) {
        Gson gson = new Gson();
        // The cache is replaced before the JSON is written, so token-keyed reads switch to the new
        // user at once, even before apply persists the data.
        currentUser = gson.fromJson(userInfoJson, AppUser.class);

        getToken();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.USER_INFO, userInfoJson);
        editor.apply();
    }

    public String getUserAccount(){
        String userAccount = null;
        String json = getUserInfoJson();
        // Parses the stored JSON afresh instead of using the cached user, so the result follows
        // the saved text rather than currentUser.
        if (TextUtils.isEmpty(json)){
            return null;
        }else {
            Gson gson = new Gson();
            AppUser appUser = gson.fromJson(json, AppUser.class);
            if (appUser != null){
                userAccount = appUser.getUserAccount();
            }
        }
        return userAccount;
    }


}
