/*
 * Holds one purchase row: the package image, the points it grants, and its price. bind fills these
 * from a PurchaseInfo, and a tap on the buy button reports the current adapter position to the
 * listener the adapter set when creating the holder.
 */
package net.renverix.guessstar.module.purchase.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.util.PriceFormatter;

import app.listener.OnItemClickListener;

public class PurchaseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_purchase_goods) ImageView mIvGoods;
    @BindView(R.id.tv_purchase_points) TextView mTvPurchasePoints;
    @BindView(R.id.tv_points_price) TextView mTvPurchasePrice;

    private OnItemClickListener itemClickListener;

    public PurchaseViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor makes the view fields ready before the adapter's first bind
        // call.
        ButterKnife.bind(this, itemView);
    }

    public void bind(PurchaseInfo purchaseInfo) {
        Glide.with(itemView.getContext())
                .load(purchaseInfo.getImageUrl())
                .into(mIvGoods);
        mTvPurchasePoints.setText(
                itemView.getContext()
                        .getString(R.string.purchase_points_format, purchaseInfo.getIntegral()));

        // price is kept in cents
        mTvPurchasePrice.setText(PriceFormatter.format(purchaseInfo.getPrice() / 100d));
    }

    @OnClick(R.id.tv_buy_points)
    public void buyPoints(View view) {
        if (itemClickListener != null) {
            // The position is read at tap time, so it reflects rows inserted or removed since this
            // holder was bound.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
