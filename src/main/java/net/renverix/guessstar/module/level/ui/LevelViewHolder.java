/*
 * Looks up the cell's four views once per holder so LevelAdapter can reuse them on each bind. The
 * fields are package-private because the adapter reads them directly. The casts throw if the
 * layout gives those ids different view types.
 */
package net.renverix.guessstar.module.level.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.renverix.guessstar.R;

/**
 * 每个Item的ViewHolder
 */

public class LevelViewHolder extends RecyclerView.ViewHolder{
	ImageView enterGameView;
	View trophyPlaceView;
	View trophyView;
	FrameLayout itemLayout;

	public LevelViewHolder(View itemView) {
		super(itemView);
		enterGameView = (ImageView) itemView.findViewById(R.id.view_enter_game);
		itemLayout = (FrameLayout) itemView.findViewById(R.id.level_item_fl);
		trophyPlaceView = itemView.findViewById(R.id.view_get_trophy_place);
		trophyView = itemView.findViewById(R.id.iv_trophy);
	}
}
