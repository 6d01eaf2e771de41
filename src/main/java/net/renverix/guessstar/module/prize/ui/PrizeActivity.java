/*
 * Shows the certificate a player earns after finishing the game and lets them share it. initData
 * reads the account from the launching intent, and loadData registers on EventBus and asks
 * PrizePresenterImpl to load the prize for that account; the presenter answers through
 * showPrizedInfo. Tapping share opens a SharePopupWindow under the title bar, and share outcomes
 * come back as ShareResultEvent on the bus until onDestroy unregisters.
 */
package net.renverix.guessstar.module.prize.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.PrizedInfo;
import net.renverix.guessstar.view.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import share.ShareResultEvent;
import prize.presenter.PrizePresenter;
import prize.presenter.PrizePresenterImpl;

public class PrizeActivity extends BaseActivity implements PrizeView {
    public static final String SHARE_TITLE = "我在玩看脸猜明星，这是我的通关奖状~";
    public static final String SHARE_CONTENT = "你也来一起猜猜吧，有你的爱豆哦~";
    public static final String SHARE_IMAGE_URL = "http://www.images.example/images/guessstar/icon_logo.jpg";
    public static final String SHARE_URL = "http://sj.qq.com/myapp/detail.htm?apkName=net.example.guessstar";

    @BindView(R.id.tv_prized_name) TextView mTvPrizedName;
    @BindView(R.id.ic_user_logo) ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name) TextView mTvUserName;
    @BindView(R.id.tv_prized_honor) TextView mTvPrizedHonor;
    @BindView(R.id.tv_prized_num) TextView mTvPrizedNum;
    @BindView(R.id.rl_title_bar_container) View mTitleBarContainer;

    private PrizePresenter presenter;
    /**
     * Stays null when there is no intent or no "userAccount" extra, and that null goes to
     * loadPrize unchanged.
     */
    private String userAccount;
    private SharePopupWindow sharePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userAccount = intent.getStringExtra("userAccount");
        }
    }

    @Override
    protected void loadData() {
        // Registration here is paired with the unregister in onDestroy; while registered,
        // onShareResult receives every posted ShareResultEvent.
        EventBus.getDefault().register(this);
        presenter = new PrizePresenterImpl(this);
        presenter.loadPrize(userAccount);
    }

    @OnClick(R.id.iv_share)
    public void onShareClick() {
        // A fresh popup is built per tap; the field keeps only the latest so onBackPressed can
        // close it.
        sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.setShareContent(SHARE_TITLE, SHARE_CONTENT, SHARE_IMAGE_URL, SHARE_URL);
        sharePopupWindow.showAsDropDown(mTitleBarContainer);
    }

    @Override
    public void showPrizedInfo(PrizedInfo info) {
        // Glide loads the avatar into the image view, so the picture can appear after the text
        // fields are already set.
        Glide.with(this).load(info.getAvatar()).into(mIvUserAvatar);
        mTvUserName.setText(info.getNickname());

        mTvPrizedName.setText(info.getNickname());
        mTvPrizedHonor.setText(info.getCertName());
        mTvPrizedNum.setText(info.getCertNo());
    }

    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        // Type 0 shows the success toast, type 1 hands control to the event's own execute, and any
        // other type is ignored.
        switch (event.getType()) {
            case 0:
                Toast.makeText(this, R.string.share_success, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                event.execute();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open share popup; only when none is showing does the activity
        // finish as usual.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so no event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
