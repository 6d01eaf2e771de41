/*
 * Contract for the sign-in presenter: one call loads the sign-in status, the other signs in.
 */
package signin.presenter;

public interface SignInPresenter {
    void loadSignInInfo();

    void signIn();
}
