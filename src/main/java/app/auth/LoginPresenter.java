/*
 * Turns each login path into an AppUser and sends it to UserModel, with this presenter as the
 * callback. QQ login runs in two stages: login() opens the Tencent flow, handleActivityResult must
 * relay the returned Intent, QQLoginListener stores the token and open id, and QQUserInfoListener
 * then fetches the profile and submits it. Account, third-party and QQ logins go through
 * submitUser, which stamps version, device token and highest level. register stamps the same
 * fields but calls UserModel.register. A successful result arrives in onNext, which saves the user
 * as JSON in UserPrefs and updates the view.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.module.user.ui.UserAuthView;
import net.renverix.guessstar.util.PasswordUtils;
import net.renverix.guessstar.util.UserIdUtil;
import net.renverix.guessstar.util.UserPrefs;
import net.renverix.guessstar.util.VersionUtils;

import org.json.JSONObject;

import presenter.BasePresenter;
import user.model.UserModel;

public class LoginPresenter extends BasePresenter<UserAuthView, AppUser> implements LoginApi {
    /**
     * Login type codes written into each AppUser so the login request records which path produced
     * the user.
     */
    private static final int LOGIN_TYPE_ACCOUNT = 0;
    private static final int LOGIN_TYPE_QQ = 1;
    private static final int LOGIN_TYPE_THIRD_PARTY = 2;

    private UserModel userModel;
    /**
     * Shared Tencent client, created in the constructor; it holds the token and open id that
     * saveToken sets and that requestUserInfo and QQUserInfoListener read.
     */
    private Tencent tencent;
    /**
     * One listener serves both login() and handleActivityResult, so results from either path reach
     * the same token-saving code.
     */
    private IUiListener loginListener;

    public LoginPresenter(UserAuthView view) {
        super(view);

        userModel = new UserModel();

        // Must run in the constructor, since login() and handleActivityResult use tencent without
        // a null check.
        initTencent();
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", view.getContext());
        loginListener = new QQLoginListener();
    }

    /**
     * getString throws when a key is missing, and the exception is swallowed, so a partial
     * response leaves the client unchanged; the token is applied only when all three values are
     * non-empty.
     */
    private void saveToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception exception) {}
    }

    /**
     * Requests the profile only for a valid session; otherwise nothing happens and no user is
     * submitted.
     */
    private void requestUserInfo() {
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(view.getContext(), tencent.getQQToken());
            userInfo.getUserInfo(new QQUserInfoListener());
        }
    }

    @Override
    public void login() {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        tencent.login((Activity) view.getContext(), "all", loginListener);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; the SDK parses data and calls loginListener's
        // onComplete, onError or onCancel.
        tencent.handleLoginData(data, loginListener);
    }

    @Override
    public void loginWithThirdParty(com.elbbbird.android.socialsdk.model.b_2 socialUser) {
        // Nothing is submitted when the social user or the object returned by its f() is null.
        if (socialUser != null) {
            com.elbbbird.android.socialsdk.model.a_2 socialAccount = socialUser.f();
            if (socialAccount != null) {
                AppUser appUser = new AppUser();
                appUser.setUnionId(socialAccount.e());
                appUser.setOpenId(socialAccount.a());
                appUser.setNickname(socialUser.b());
                appUser.setAvatar(socialUser.c());
                appUser.setGender(socialUser.d());
                appUser.setLoginType(LOGIN_TYPE_THIRD_PARTY);
                submitUser(appUser);
            }
        }
    }

    @Override
    public void loginWithAccount(String userAccount, String password) {
        AppUser appUser = new AppUser();
        appUser.setUserAccount(userAccount);
        // The plain password is not put into AppUser; it goes through PasswordUtils.digest and
        // then encode.
        appUser.setPassword(PasswordUtils.encode(PasswordUtils.digest(password)));
        appUser.setLoginType(LOGIN_TYPE_ACCOUNT);

        submitUser(appUser);
    }

    @Override
    public void register(String userAccount, String password, String nickName) {
        AppUser appUser = new AppUser();
        appUser.setUserAccount(userAccount);
        appUser.setPassword(PasswordUtils.encode(PasswordUtils.digest(password)));
        appUser.setNickname(nickName);
        appUser.setAppVersion(VersionUtils.getVersionName());
        appUser.setDeviceToken(UserIdUtil.getDeviceToken(view.getContext()));
        appUser.setLevel(UserPrefs.getInstance().getGlobalHighestLevel());

        // Unlike the login paths, no login type is set here, and the user goes to
        // UserModel.register instead of login.
        userModel.register(appUser, this);
    }

    /**
     * Fills the client-side fields common to every login path just before the request, so callers
     * set only identity fields.
     */
    private void submitUser(AppUser appUser) {
        appUser.setAppVersion(VersionUtils.getVersionName());
        appUser.setDeviceToken(UserIdUtil.getDeviceToken(view.getContext()));
        appUser.setLevel(UserPrefs.getInstance().getGlobalHighestLevel());
        userModel.login(appUser, this);
    }

    @Override
    public void onNext(AppUser appUser) {
        super.onNext(appUser);

        // Persists the returned user as Gson JSON in UserPrefs before the view is told of success.
        String json = new Gson().toJson(appUser);
        UserPrefs.getInstance().setUserInfo(json);

        view.showLoginSuccess(view.getContext().getResources().getString(R.string.login_success));
        view.showRegisterSuccess(view.getContext().getResources().getString(R.string.register_success));
    }

    /**
     * Handles the Tencent login result: on success it stores the token and starts the profile
     * request; errors and cancels are only logged.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // The response carries the access token, so it is not logged
            Log.i("test", "onSuccess");
            try {
                // A response that is not a JSONObject throws ClassCastException, which is caught
                // below, so no profile request is made.
                JSONObject jsonObject = (JSONObject) o;

                // The token and open id must be set first: requestUserInfo checks the session, and
                // QQUserInfoListener reads the open id from tencent.
                saveToken(jsonObject);
                requestUserInfo();

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("test", "onError: " + uiError.errorCode + " errormessage " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.i("test", "onCancel: ");
        }
    }

    /**
     * Builds an AppUser from the QQ profile and submits it; any non-zero ret submits nothing.
     */
    private class QQUserInfoListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            try {
                JSONObject userInfoJson = (JSONObject) o;
                final int ret = userInfoJson.optInt("ret");
                Log.i("QQUserInfoListener", "onSuccess: " + ret);
                if (ret == 0) {
                    // optString returns an empty string for missing keys, so absent fields become
                    // empty values instead of throwing.
                    String avatar = userInfoJson.optString("figureurl_qq_2");
                    String nickname = userInfoJson.optString("nickname");
                    String gender = userInfoJson.optString("gender");
                    // 0 for male, 1 otherwise
                    int genderCode = "男".equals(gender) ? 0 : 1;
                    String province = userInfoJson.optString("province");
                    String city = userInfoJson.optString("city");
                    // The open id comes from the client, set earlier by saveToken, not from this
                    // profile response.
                    String openId = tencent.getOpenId();
                    AppUser appUser = new AppUser(openId, "", LOGIN_TYPE_QQ, nickname, avatar, genderCode, city, province, "");

                    submitUser(appUser);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("QQUserInfoListener", "onError: " + uiError.errorCode + "==" + uiError.errorDetail + "==" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.i("QQUserInfoListener", "onCancel: ");
        }
    }
}
