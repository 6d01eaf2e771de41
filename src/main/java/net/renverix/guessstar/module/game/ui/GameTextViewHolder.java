/*
 * Holds the tv_name TextView of one grid cell, looked up once at construction so that binding only
 * sets text and a listener.
 */
package net.renverix.guessstar.module.game.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.renverix.guessstar.R;

/**
 * 游戏中 界面下方 明星名字：RecyclerView ViewHolder
 */
public class GameTextViewHolder extends RecyclerView.ViewHolder {

  TextView nameText;

  public GameTextViewHolder(View itemView) {
    super(itemView);
    nameText = (TextView) itemView.findViewById(R.id.tv_name);
  }
}
