/*
 * Connects the sign-in screen to SignInModel and reads the token from UserPrefs on each call.
 * Sign-in info returns through this presenter's own onNext, while signing in uses an anonymous
 * callback that only reports success to the view.
 */
package signin.presenter;

import callback.EmptyResultCallback;

import net.renverix.guessstar.bean.SignInfo;
import net.renverix.guessstar.module.signinfo.view.SignInView;
import net.renverix.guessstar.util.UserPrefs;

import presenter.BasePresenter;

import signin.model.SignInModel;

public class SignInPresenterImpl extends BasePresenter<SignInView, SignInfo> implements SignInPresenter {
    private SignInModel model = new SignInModel();

    public SignInPresenterImpl(SignInView view) {
        super(view);
    }


    @Override
    public void loadSignInInfo() {
        model.fetchSignInInfo(UserPrefs.getInstance().getToken(), this);
    }

    @Override
    public void signIn() {
        model.signIn(UserPrefs.getInstance().getToken(), new EmptyResultCallback<String>() {
            @Override
            public void onNext(String bean) {
                // The server's string is ignored, so any onNext counts as a successful sign-in.
                view.onSignInSuccess();
            }
        });
    }

    @Override
    public void onNext(SignInfo bean) {
        // super.onNext runs before the view is shown the info.
        super.onNext(bean);
        view.showSignInfo(bean);
    }
}
