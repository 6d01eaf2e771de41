/*
 * Gives every RecyclerView item the same offset: spacing pixels above and to the right, none on
 * the left or below.
 */
package net.renverix.guessstar.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int columns = 1;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(int spacing, int columns) {
        this.spacing = spacing;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example spacing 8 yields 8 px above and 8 px to the right of each item, whatever its
        // position.
        outRect.set(0, spacing, spacing, 0);
    }
}
