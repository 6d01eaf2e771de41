/*
 * Full-screen popup that shares a prepared piece of content to one of four destinations through
 * WechatSdk. setShareContent builds the SocialShareScene; each destination button sets a type code
 * on that scene, calls the matching WechatSdk method, reports the same code to the OnShareListener
 * and dismisses. setShareContent must run before any share button is tapped, because the handlers
 * call shareScene.setType without a null check.
 */
package net.renverix.guessstar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elbbbird.android.socialsdk.model.SocialShareScene;

import share.WechatSdk;
import net.renverix.guessstar.R;

public class SharePopupWindow extends PopupWindow {
    /**
     * Cast from the constructor's context, so that context must be an Activity.
     */
    private Activity activity;
    private SocialShareScene shareScene;
    private OnShareListener shareListener;


    public SharePopupWindow(Context context) {
        this(context, null);
    }

    public SharePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_popupwindow, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Width and height MATCH_PARENT with a transparent background make the popup cover the
        // screen while only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        contentView.findViewById(R.id.view_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes 2 to 5 are used, one per button: 2 here, 3 for view_wechat_circle, 4
                // for view_qq and 5 for view_qzone; the listener receives the same code that is
                // set on the scene.
                shareScene.setType(2);
                WechatSdk.shareToWechat(activity, "YOUR_WECHAT_APP_ID", shareScene);
                if (shareListener != null) {
                    shareListener.onShared(2);
                }
                dismiss();
            }
        });

        // Tapping view_layer closes the popup without sharing or calling the listener.
        contentView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScene.setType(3);
                WechatSdk.shareToWechatTimeline(activity, "YOUR_WECHAT_APP_ID", shareScene);
                if (shareListener != null) {
                    shareListener.onShared(3);
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScene.setType(4);
                WechatSdk.shareToQq(activity, "YOUR_QQ_APP_ID", shareScene);
                if (shareListener != null) {
                    shareListener.onShared(4);
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScene.setType(5);
                WechatSdk.shareToQzone(activity, "YOUR_QQ_APP_ID", shareScene);
                if (shareListener != null) {
                    shareListener.onShared(5);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier scene, so the last call wins; the app name comes from
     * R.string.app_name.
     */
    public void setShareContent(String title, String description, String coverUrl, String linkUrl) {
        String appName = activity.getString(R.string.app_name);
        shareScene = new SocialShareScene(0, appName, 2,
                title, description, coverUrl, linkUrl);
    }

    /**
     * Optional; each share handler checks for null before calling it.
     */
    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    public interface OnShareListener {
        void onShared(int type);
    }
}
