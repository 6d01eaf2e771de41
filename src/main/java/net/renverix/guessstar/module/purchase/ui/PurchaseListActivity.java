/*
 * Lists point packages, shows the user's current points, and starts a payment when a package's buy
 * button is tapped. A tap opens PaySelectDialogFragment; the chosen pay type and the package id go
 * to PurchasePresenterImpl, which reports through the PurchaseListView methods, startPay among
 * them. Payment results arrive on the main thread as EventBus events from Alipay or WeChat Pay;
 * success reloads points, whose display also posts an IntHolder for other subscribers. The bus
 * registration in initData lasts until onDestroy.
 */
package net.renverix.guessstar.module.purchase.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.List;

import alipay.AlipayResult;
import alipay.PayHelper;
import app.listener.OnItemClickListener;
import holder.IntHolder;
import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.util.Logger;
import net.renverix.guessstar.view.PaySelectDialogFragment;
import net.renverix.guessstar.wxapi.WXPayHelper;
import net.renverix.guessstar.wxapi.WXPayResultEvent;
import purchase.presenter.PurchasePresenter;
import purchase.presenter.PurchasePresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseListActivity extends BaseActivity implements PurchaseListView {
    @BindView(R.id.tv_current_points) TextView mTvCurrentPoints;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

    private PurchaseAdapter adapter;
    /**
     * Holds the same list the adapter shows, so a click position maps to its package id; null
     * until showPurchaseList runs.
     */
    private List<PurchaseInfo> purchaseList;

    private PurchasePresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_list;
    }

    @Override
    protected void initData() {
        presenter = new PurchasePresenterImpl(this);
        // Registers both payment result handlers below; they run on the main thread because of
        // their ThreadMode.
        EventBus.getDefault().register(this);
    }


    @Override protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new PurchaseAdapter(this);
        // Position flows from the row's buy button to the dialog, and the chosen pay type plus
        // that row's id go to the presenter.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                PaySelectDialogFragment.newInstance().setOnPaySelectListener(
                        new PaySelectDialogFragment.OnPaySelectListener() {
                            @Override public void onPaySelected(int payType) {
                                // The list is read when the user picks a pay type, not when the
                                // row was tapped.
                                presenter.purchase(purchaseList.get(position).getId(), payType);
                            }
                        }).show(getSupportFragmentManager(),
                        PaySelectDialogFragment.class.getSimpleName());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void loadData() {
        // Points and packages load as two separate requests, so either display can update first.
        presenter.loadPoints();
        presenter.loadPurchases();
    }

    @Override public void showPurchaseList(List<PurchaseInfo> purchaseList) {
        this.purchaseList = purchaseList;
        adapter.setData(purchaseList);
    }

    @Override public void showPoints(Point point) {
        mTvCurrentPoints.setText(
                getString(R.string.purchase_current_points_format, point.getIntegral()));
        // Posts the new total as an IntHolder so other subscribers on the bus see the same count
        // shown here.
        EventBus.getDefault().post(new IntHolder(point.getIntegral()));
    }

    @Override public void startPay(String payInfo, int payType) {
        // Alipay, or else WeChat Pay
        if (payType == PaySelectDialogFragment.ALIPAY_TYPE) {
            PayHelper.payAsync(this, payInfo);
        } else {
            WXPayHelper.pay(payInfo);
        }
    }

    //== 支付宝支付结果回调&&微信支付结果回调 ===========================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AlipayResult result) {
        if (result == null) return;
        Logger.debug(result.toString());
        // Only the statuses "9000" and "8000" count as success; any other value, null included,
        // shows the failure toast.
        if ("9000".equals(result.getResultStatus())
                || "8000".equals(result.getResultStatus())) {
            onPaySuccess();
        } else {
            Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent event) {
        if (event == null) return;
        Logger.debug(event.toString());
        // Code 0 counts as success and every other code shows the failure toast.
        switch (event.getCode()) {
            case 0:
                onPaySuccess();
                break;
            default:
                Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shows the success toast and reloads points, so the header and IntHolder subscribers update.
     */
    private void onPaySuccess() {
        Toast.makeText(this, R.string.pay_success, Toast.LENGTH_SHORT).show();
        presenter.loadPoints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData so no result event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
