/*
 * Turns a level count and the highest unlocked level into grid cells. Each position either opens
 * GameActivity for its level or shows a lock, and the last position is a trophy cell.
 * LevelActivity builds a new adapter for each server response. After a game it calls
 * setCurrentLevel and then notifyDataSetChanged. A trophy click checks the stored user JSON and
 * opens PrizeActivity with the account, or LoginActivity otherwise.
 */
package net.renverix.guessstar.module.level.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.module.game.ui.GameActivity;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;
import net.renverix.guessstar.module.user.ui.LoginActivity;
import net.renverix.guessstar.util.ActivityNavigator;
import net.renverix.guessstar.util.UserPrefs;

/**
 * 关卡列表适配器
 */

public class LevelAdapter extends RecyclerView.Adapter<LevelViewHolder> {
	/**
	 * Cast to Activity on every click, so the adapter must be constructed with an Activity.
	 */
	private Context context;
	private LayoutInflater inflater;
	private int levelCount;
	private int currentLevel;
	
	public LevelAdapter(Context context, int currentLevel, int levelCount) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.currentLevel = currentLevel;
		this.levelCount = levelCount;
	}

	/**
	 * Does not redraw the grid, so the caller must notify the adapter after changing the level.
	 */
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	@Override
	public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View levelView = inflater.inflate(R.layout.level_item, parent, false);
		return new LevelViewHolder(levelView);
	}

	/**
	 * position is zero-based and level n sits at position n-1, so currentLevel 3 unlocks positions
	 * 0 to 2. The last position is the trophy cell, never a level, even when every level is unlocked.
	 */
	@Override
	public void onBindViewHolder(final LevelViewHolder holder, final int position) {
		// 已解锁
		if (position < currentLevel && position < getItemCount() - 1) {
			// Clears any lock image that a recycled holder from a locked cell may still show.
			holder.enterGameView.setImageResource(android.R.color.transparent);
			holder.itemLayout.setBackgroundResource(LevelIcons.ICONS[position]);
			holder.enterGameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the one-based level with LevelActivity.REQUEST_CODE, so LevelActivity
					// refreshes when the game returns.
					ActivityNavigator.startActivityWithIndexForResult((Activity) context, GameActivity.class,
						position + 1, LevelActivity.REQUEST_CODE);
				}
			});
		} else {
			// 锁住
			holder.itemLayout.setBackgroundResource(R.color.level_item_bg);
			holder.enterGameView.setImageResource(R.mipmap.lock);
			// Drops a game listener left over from a recycled unlocked holder.
			holder.enterGameView.setOnClickListener(null);
		}

		// 最后一关的处理
		holder.enterGameView.setVisibility(View.VISIBLE);
		if (position == getItemCount() - 1) {
			holder.itemLayout.setBackgroundResource(R.color.white);
			holder.enterGameView.setVisibility(View.GONE);
			// Example: levelCount 21 makes position 20 the trophy cell. A currentLevel of 20 shows
			// the placeholder, and only 21 or more shows the clickable trophy.
			if (currentLevel < getItemCount()) {
				holder.trophyPlaceView.setVisibility(View.VISIBLE);
			} else {
				holder.trophyView.setVisibility(View.VISIBLE);
				holder.trophyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						final Activity activity = (Activity) context;
						try {
							Intent intent = new Intent(activity, PrizeActivity.class);
							String userInfoJson = UserPrefs.getInstance().getUserInfoJson();
							if (TextUtils.isEmpty(userInfoJson)) {
								activity.startActivity(new Intent(activity, LoginActivity.class));
								return;
							}
							// Any failure here, such as malformed JSON or a null parse result,
							// lands in the catch below and opens LoginActivity.
							AppUser user = new Gson().fromJson(userInfoJson, AppUser.class);
							String userAccount = user.getUserAccount();
							if (TextUtils.isEmpty(userAccount)) {
								activity.startActivity(new Intent(activity, LoginActivity.class));
							} else {
								intent.putExtra("userAccount", userAccount);
								activity.startActivity(intent);
							}
						} catch (Throwable throwable) {
							activity.startActivity(new Intent(activity, LoginActivity.class));
						}
					}
				});
			}
		} else {
			holder.trophyPlaceView.setVisibility(View.GONE);
			holder.trophyView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return levelCount;
	}
}
