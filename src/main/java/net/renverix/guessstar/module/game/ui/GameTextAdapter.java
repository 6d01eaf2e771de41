/*
 * Feeds the mixed-character array into GameActivity's grid: each item is one string in a cell, and
 * a tap is forwarded with the item's adapter position to the listener GameActivity sets. That
 * position is what GameActivity stores in an answer slot's tag.
 */
package net.renverix.guessstar.module.game.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.renverix.guessstar.R;

// 适配界面下方的明星名字 数据，绑定界面
public class GameTextAdapter extends RecyclerView.Adapter<GameTextViewHolder> {

  private String[] items;

  private Context context;
  private LayoutInflater inflater;

  public GameTextAdapter(
      Context context,
      String[] items) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    this.items = items;
  }

  private OnItemClickListener itemClickListener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public GameTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GameTextViewHolder(
        inflater.inflate(R.layout.game_text, parent, false));
  }

  @Override
  public void onBindViewHolder(final GameTextViewHolder holder, final int position) {

    // The position is captured when the cell is bound, and the listener reports this position
    // back.
    holder.nameText.setText(items[position]);
    holder.nameText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps arriving before setOnItemClickListener is called are ignored.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(v, position);
        }
      }
    });
  }

  interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  @Override
  public int getItemCount() {
    // The count equals the array length, so items must not be null.
    return items.length;
  }
}
