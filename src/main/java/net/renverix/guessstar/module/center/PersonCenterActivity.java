/*
 * Displays a number read from PointsManager on a screen whose layout and startup work come from
 * BaseActivity's getLayoutId and initData hooks; the back icon just closes the screen.
 */
package net.renverix.guessstar.module.center;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.youmi.android.offers.PointsManager;

public class PersonCenterActivity extends BaseActivity {


    @BindView(R.id.tv_total_point)
    public TextView tvTotalPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personcenter;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        // The cast to int narrows the value before it is turned into text.
        int totalCoins = (int) PointsManager.a(this).a();
        Log.i("haha", "initData: "+ PointsManager.a(this).a());
        tvTotalPoint.setText(String.valueOf(totalCoins));
    }



}
