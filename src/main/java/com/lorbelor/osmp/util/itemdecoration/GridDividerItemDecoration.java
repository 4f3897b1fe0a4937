/*
 * Adds grid divider lines to a RecyclerView: getItemOffsets reserves room under each item and to
 * the right of each item that does not end its row, and onDraw paints the divider into exactly
 * that room. endsRow is the one rule both share, so the space made and the lines drawn always
 * agree. Only a GridLayoutManager gives rows; under any other layout manager every item counts as
 * ending its row, so only bottom lines appear.
 */
package com.lorbelor.osmp.util.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of the given thickness (px) for a RecyclerView grid: one under every item and one
 * to the right of every item that does not end its row. The line is the theme's list divider
 * (android:listDivider), or light grey when the theme has none.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Drawn once per line, with its bounds reset before every draw.
     */
    private final Drawable divider;
    private final int size;

    /**
     * px is the line thickness in pixels and is used both as the reserved space and as the drawn
     * width.
     */
    public GridDividerItemDecoration(Context context, int px) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable is read.
        a.recycle();
        divider = d != null ? d : new ColorDrawable(Color.rgb(0xE0, 0xE0, 0xE0));
        size = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right offset is 0 for the last cell of a row, so the grid's right edge gets no line;
        // every item gets size pixels at the bottom.
        outRect.set(0, 0, endsRow(view, parent) ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines sit outside the item's margin box, in the space
            // reserved by getItemOffsets.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom line runs size pixels past the right edge when a right line follows,
            // filling the corner where the two lines meet.
            divider.setBounds(left, bottom, right + (endsRow(child, parent) ? 0 : size), bottom + size);
            divider.draw(c);
            if (!endsRow(child, parent)) {
                divider.setBounds(right, top, right + size, bottom);
                divider.draw(c);
            }
        }
    }

    /** Whether the item's cell is the last of its row (a full-width item always is). */
    private static boolean endsRow(View view, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Example with 3 spans: a cell at span index 2 with span size 1 gives 2+1 >= 3 and
            // ends its row, while index 0 gives 1 < 3 and does not.
            return lp.getSpanIndex() + lp.getSpanSize() >= ((GridLayoutManager) manager).getSpanCount();
        }
        return true;
    }
}
