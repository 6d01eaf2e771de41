/*
 * A screen with two entries: tapping the sign-in container opens SignInDailyActivcity and tapping
 * the buy-points row opens PurchaseListActivity, both through ActivityNavigator. The layout comes
 * from getLayoutId, and the generated binding class attaches the click handlers.
 */
package net.renverix.guessstar.module.integration.view;

import butterknife.OnClick;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.module.purchase.ui.PurchaseListActivity;
import net.renverix.guessstar.module.signinfo.view.SignInDailyActivcity;
import net.renverix.guessstar.util.ActivityNavigator;

public class IntegrationListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_integration_list;
    }

    @OnClick(R.id.view_goto_sign_container)
    public void onGotoSignClick() {
        ActivityNavigator.startActivity(this, SignInDailyActivcity.class);
    }

    @OnClick(R.id.ll_go_to_buy_points)
    public void buyPoints() {
        ActivityNavigator.startActivity(this, PurchaseListActivity.class);
    }
}
