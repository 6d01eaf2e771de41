/*
 * Full-screen dialog fragment that lets the user pick one of two payment types and reports the
 * choice. ButterKnife binds the two option icons and the click handlers; each selection handler
 * stores ALIPAY_TYPE or WECHAT_TYPE in payType and redraws the icons, and confirm passes payType
 * to the OnPaySelectListener before dismissing. The bindings are released in onDestroy.
 */
package net.renverix.guessstar.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.renverix.guessstar.R;

public class PaySelectDialogFragment extends DialogFragment {
    /**
     * Values handed to OnPaySelectListener.onPaySelected; updateSelectionIcons only recognises
     * these two.
     */
    public static final int ALIPAY_TYPE = 1;
    public static final int WECHAT_TYPE = 2;
    private int payType;
    private Unbinder unbinder;
    private OnPaySelectListener selectListener;
    @BindView(R.id.iv_alipay_select_option)
    ImageView mAlipaySelectOptionIV;
    @BindView(R.id.iv_wechat_pay_select_option)
    ImageView mWechatPaySelectOptionIV;

    public static PaySelectDialogFragment newInstance() {
        return new PaySelectDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the style and theme
        // to apply.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.DialogStyle;
        setStyle(style, theme);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the resize is
        // skipped then.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pay_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Resets to the first option each time the view is created, and must follow the bind call
        // because updateSelectionIcons uses the bound image views.
        payType = ALIPAY_TYPE;
        updateSelectionIcons();
        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (selectListener != null) {
            selectListener.onPaySelected(payType);
        }
        dismiss();
    }

    @OnClick({R.id.ll_alipay_select_container, R.id.iv_alipay_select_option})
    public void onAlipaySelect() {
        payType = ALIPAY_TYPE;
        updateSelectionIcons();
    }

    @OnClick({R.id.ll_wechat_pay_select_container, R.id.iv_wechat_pay_select_option})
    public void onWechatPaySelect() {
        payType = WECHAT_TYPE;
        updateSelectionIcons();
    }

    /**
     * Any payType other than the two constants leaves both icons unchanged.
     */
    private void updateSelectionIcons() {
        if (payType == ALIPAY_TYPE) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
        } else if (payType == WECHAT_TYPE) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PaySelectDialogFragment setOnPaySelectListener(OnPaySelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface OnPaySelectListener {
        void onPaySelected(int payType);
    }
}
