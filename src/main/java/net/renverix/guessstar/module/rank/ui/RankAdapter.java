/*
 * Feeds ranked players into a RecyclerView, one row per ranker with avatar, nickname and formatted
 * update time. It reads the caller's list directly, so the row count and contents follow whatever
 * the caller puts into that list, once the caller notifies it. Tapping a row opens PrizeActivity
 * for that ranker's account.
 */
package net.renverix.guessstar.module.rank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.RankerInfo;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<RankerInfo.Ranker> rankers;

    public RankAdapter(Context context, List<RankerInfo.Ranker> rankers) {
        this.context = context;
        this.rankers = rankers;
        // The inflater is built once from the same context that rows and Glide use.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // position runs from 0 to size minus 1, as reported by getItemCount.
        RankerInfo.Ranker ranker = rankers.get(position);
        // The logo placeholder is shown while the avatar loads.
        Glide.with(context).load(ranker.getAvatar())
                .placeholder(R.mipmap.icon_logo)
                .into(holder.avatarView);
        holder.nameView.setText(ranker.getNickname());

        // The format string receives a single argument, the ranker's update time.
        holder.timeView.setText(String.format(context.getResources().getString(R.string.pass_through_foramt),
                ranker.getUpdateTime()));
    }

    @Override
    public int getItemCount() {
        return rankers.size();
    }

    class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatarView;
        TextView nameView;
        TextView timeView;

        public RankViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.civ_ranker_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_ranker_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_rank_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No position while the list is being laid out again after a change.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast holds because the adapter is built with RankActivity as its context, and
            // inflated rows carry that context.
            Activity activity = (Activity) itemView.getContext();
            Intent intent = new Intent(activity, PrizeActivity.class);
            // The position is read again at click time, so the tapped row maps to the current list
            // entry even if rows shifted since binding.
            intent.putExtra("userAccount", rankers.get(getAdapterPosition()).getUserAccount());
            activity.startActivity(intent);

        }
    }
}
