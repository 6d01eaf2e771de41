// Stand-in for Tencent's QQ SDK listener (sign-in services are not rebuilt here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
