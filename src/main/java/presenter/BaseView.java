package presenter;

import android.content.Context;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String message);

    Context getContext();
}
