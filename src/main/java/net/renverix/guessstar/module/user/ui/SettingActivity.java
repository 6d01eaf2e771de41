/*
 * Decodes the stored user from UserPrefs' JSON and fills in avatar, nickname and account. It also
 * wires back and logout. Logout overwrites the stored JSON with an empty object rather than
 * removing it.
 */
package net.renverix.guessstar.module.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.util.UserPrefs;

/**
 * Shows the signed-in user. Logout clears the stored user and returns RESULT_OK, so the home
 * screen shows the login prompt again.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Glide shows icon_logo while the avatar loads.
        AppUser user = new Gson().fromJson(UserPrefs.getInstance().getUserInfoJson(), AppUser.class);
        Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.icon_logo)
                .into((ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.tv_account)).setText(user.getUserAccount());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "{}" instead of clearing keeps the stored value parseable: it decodes to
                // an AppUser with every field null, not to a null user.
                UserPrefs.getInstance().setUserInfo("{}");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
