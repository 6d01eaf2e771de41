/*
 * Sign-in screen contract: the presenter delivers loaded sign-in info and reports a successful
 * sign-in.
 */
package net.renverix.guessstar.module.signinfo.view;

import presenter.BaseView;

import net.renverix.guessstar.bean.SignInfo;

public interface SignInView extends BaseView {

    void showSignInfo(SignInfo signInfo);

    void onSignInSuccess();
}
