/*
 * Feeds the purchase list to a RecyclerView, making one PurchaseViewHolder per row from
 * item_purchase_list. The owner supplies the list through setData and the click listener through
 * setItemClickListener; each row's buy tap reports its position through that listener.
 */
package net.renverix.guessstar.module.purchase.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import app.listener.OnItemClickListener;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.PurchaseInfo;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setData runs; getItemCount then reports 0, so onBindViewHolder is never asked for
     * a row.
     */
    private List<PurchaseInfo> data;
    private OnItemClickListener itemClickListener;

    public PurchaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<PurchaseInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PurchaseViewHolder holder = new PurchaseViewHolder(
                inflater.inflate(R.layout.item_purchase_list, parent, false));
        // The listener is copied at creation time, so it must be set before holders are created;
        // holders that already exist keep the old value.
        holder.setItemClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        // Rows are filled from the list as given, so a list mutated by its owner shows only after
        // another setData call.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


}
