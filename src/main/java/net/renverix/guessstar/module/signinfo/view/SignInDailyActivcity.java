/*
 * Daily sign-in screen that acts as the view for a SignInPresenter. loadData asks the presenter
 * for sign-in info, which returns through showSignInfo. That info sets the button, the status text
 * and the rules panel, and it is kept in a field. Tapping the button calls presenter.signIn. On
 * success, onSignInSuccess shows a toast with the stored reward, switches to the signed-in state
 * and passes the reward to a PointsManager call. The reward is applied only if info was loaded
 * before the sign-in succeeds.
 */
package net.renverix.guessstar.module.signinfo.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.SignInfo;
import net.youmi.android.offers.PointsManager;

import signin.presenter.SignInPresenter;
import signin.presenter.SignInPresenterImpl;

public class SignInDailyActivcity extends BaseActivity implements SignInView {


    private SignInPresenter presenter;
    @BindView(R.id.tv_sign_action)
    TextView mTvSignAction;
    @BindView(R.id.tv_sign_info)
    TextView mTvSignInfo;
    @BindView(R.id.tv_rules)
    TextView mTvSignRules;
    @BindView(R.id.progress_view)
    public View mProgressView;

    /**
     * Set only by showSignInfo and read later by onSignInSuccess for the reward amount.
     */
    private SignInfo signInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin_daily;
    }

    @Override
    protected void initData() {
        presenter = new SignInPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        presenter.loadSignInInfo();
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;

        switch (signInfo.getSignStatus()) {
            case 0:
                showSignedInState();
                break;
            case 1://未签到
                mTvSignAction.setVisibility(View.VISIBLE);
                mTvSignAction.setText(R.string.sign_in_on);
                mTvSignAction.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                mTvSignAction.setBackgroundResource(R.mipmap.icon_signin_button_on);
                // Clickable must be turned back on here because showSignedInState turns it off.
                mTvSignAction.setClickable(true);

                mTvSignInfo.setVisibility(View.VISIBLE);
                // The format takes two arguments in this order: sign count, then reward points.
                mTvSignInfo.setText(getString(R.string.sign_info_format, signInfo.getSignCount(), signInfo.getRewardPoints()));
                break;
            default:
                mTvSignAction.setVisibility(View.GONE);
                mTvSignInfo.setVisibility(View.GONE);
                break;
        }


        if (!TextUtils.isEmpty(signInfo.getSignRule())) {
            mTvSignRules.setVisibility(View.VISIBLE);
            mTvSignRules.setText(signInfo.getSignRule());
            mTvSignRules.setBackgroundResource(R.mipmap.icon_signin_rule_bg);
        } else {
            mTvSignRules.setVisibility(View.GONE);
        }
    }

    /**
     * Used both for status 0 and right after a successful sign-in. Turning off clicks stops the
     * button from starting a second sign-in, and clearing the text leaves only the off background
     * visible.
     */
    private void showSignedInState() {
        mTvSignAction.setVisibility(View.VISIBLE);
        mTvSignAction.setText("");
        mTvSignAction.setBackgroundResource(R.mipmap.icon_signin_button_off);
        mTvSignAction.setClickable(false);

        mTvSignInfo.setVisibility(View.VISIBLE);
        mTvSignInfo.setText(R.string.sign_info_success);
    }

    @OnClick(R.id.tv_sign_action)
    public void signIn() {
        presenter.signIn();
    }

    @Override
    public void onSignInSuccess() {
        // reward must be numeric text for the parse below, e.g. "10" gives 10.0f; other text makes
        // parseFloat throw. With no sign info loaded the reward is unknown and none is awarded.
        String reward = signInfo != null ? signInfo.getRewardPoints() : "";
        // The reward text is shown exactly as received, or empty when no info was loaded.
        Toast.makeText(this, String.format(getString(R.string.sign_in_success_format), reward),
                Toast.LENGTH_LONG).show();
        showSignedInState();
        if (signInfo != null) {
            // pass the reward points to the offers SDK
            PointsManager.a(this).a(Float.parseFloat(reward));

        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }
}
