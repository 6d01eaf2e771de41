/*
 * Contract for QQ login and its activity result, third-party social login, account-and-password
 * login, and account registration.
 */
package app.auth;

import android.content.Intent;

public interface LoginApi {
    void login();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void loginWithThirdParty(com.elbbbird.android.socialsdk.model.b_2 socialUser);
    void loginWithAccount(String userAccount, String password);
    void register(String userAccount, String password, String nickname);
}
