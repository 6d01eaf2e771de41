/*
 * Success callbacks a login presenter reports to its screen, on top of BaseView.
 */
package net.renverix.guessstar.module.user.ui;

import presenter.BaseView;

public interface UserAuthView extends BaseView {

    void showLoginSuccess(String message);

    void showRegisterSuccess(String message);
}
