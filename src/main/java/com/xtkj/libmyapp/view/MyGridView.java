/*
 * Builds the grid lazily, once, as a FrameLayout whose children are placed by their margins. build
 * asks the adapter for the layout numbers and computes one equal cell width. It then places each
 * cell and each non-null row title. It also wires every cell's click, long press and touch to
 * whichever listener is set when the event happens. CellLayout keeps the same numbers to draw the
 * optional lines after the children. The built view is cached, so adapter changes after the first
 * getView are not seen.
 */
package com.xtkj.libmyapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fixed grid of cells built from its adapter's callbacks: count() cells of colCount() columns,
 * each cell() sized to an equal share of viewWidth() (less the left/right padding and the column
 * spacing) by rowHeight(). A row's title(row) view, when not null, is laid over the row at
 * titleOffsetY(). With needGridLine() thin lines are drawn between the cells. Taps on a cell reach
 * the MyGridViewListener set with setListener.
 */
public class MyGridView {

    public interface MyGridViewAdapter {
        int rowspacing(MyGridView gridView);

        int colspacing(MyGridView gridView);

        int leftpadding(MyGridView gridView);

        int toppadding(MyGridView gridView);

        int colCount(MyGridView gridView);

        int rowHeight(MyGridView gridView);

        int viewWidth(MyGridView gridView);

        int count(MyGridView gridView);

        View cell(int i, MyGridView gridView);

        View title(int i, MyGridView gridView);

        int titleOffsetY(MyGridView gridView);

        boolean needGridLine(MyGridView gridView);
    }

    public interface MyGridViewListener {
        void onCellClick(int i);

        void onCellTouchDown(int i);

        void onCellTouchUp(int i);

        void onCellLongPress(int i);
    }

    private final Context context;
    private final MyGridViewAdapter adapter;
    /**
     * The listener is read when each event happens, so setListener works before or after getView.
     */
    private MyGridViewListener listener;
    private CellLayout view;

    public MyGridView(Context context, MyGridViewAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void setListener(MyGridViewListener listener) {
        this.listener = listener;
    }

    /** The grid's view, built on the first call. */
    public View getView() {
        if (view == null)
            view = build();
        return view;
    }

    private CellLayout build() {
        // At least one column, so the divisions below never divide by zero.
        int cols = Math.max(1, adapter.colCount(this));
        int count = adapter.count(this);
        // Rounds up: 7 cells in 3 columns give 3 rows, the last holding one cell.
        int rows = (count + cols - 1) / cols;
        int left = adapter.leftpadding(this);
        int top = adapter.toppadding(this);
        int colSpacing = adapter.colspacing(this);
        int rowSpacing = adapter.rowspacing(this);
        int rowHeight = adapter.rowHeight(this);
        // The left padding is taken off both sides: for width 720, padding 20, 3 columns and
        // spacing 10, (720 - 40 - 20) / 3 = 220 per cell.
        int cellWidth = (adapter.viewWidth(this) - 2 * left - (cols - 1) * colSpacing) / cols;

        CellLayout grid = new CellLayout(context, adapter.needGridLine(this), rows, cols,
                left, top, cellWidth, rowHeight, colSpacing, rowSpacing);
        // A bottom padding equal to the top one leaves the same gap under the last row.
        grid.setPadding(0, 0, 0, top);
        for (int i = 0; i < count; i++) {
            View cell = adapter.cell(i, this);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(cellWidth, rowHeight);
            // Cells fill rows left to right: with the numbers above, cell 4 is column 1, row 1, so
            // its left margin is 20 + 230 = 250 and its top is top + rowHeight + rowSpacing.
            p.leftMargin = left + (i % cols) * (cellWidth + colSpacing);
            p.topMargin = top + (i / cols) * (rowHeight + rowSpacing);
            grid.addView(cell, p);
            watch(cell, i);
        }
        int titleOffsetY = adapter.titleOffsetY(this);
        for (int r = 0; r < rows; r++) {
            View title = adapter.title(r, this);
            if (title != null) {
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.leftMargin = left;
                // A title sits at its row's top plus titleOffsetY and spans the width; titles are
                // added after the cells, so they draw over them.
                p.topMargin = top + r * (rowHeight + rowSpacing) + titleOffsetY;
                grid.addView(title, p);
            }
        }
        return grid;
    }

    private void watch(View cell, final int i) {
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCellClick(i);
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.onCellLongPress(i);
                // The long press counts as consumed only when a listener is set; otherwise the
                // click may still follow on release.
                return listener != null;
            }
        });
        cell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN)
                        listener.onCellTouchDown(i);
                    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                        listener.onCellTouchUp(i);
                }
                // not consumed: the click and long press still follow
                return false;
            }
        });
    }

    /** Holds the cells at their places and draws the grid lines over them. */
    private static class CellLayout extends FrameLayout {
        private final Paint linePaint = new Paint();
        private final boolean gridLine;
        /**
         * These copy build's layout numbers, so the lines fall on the same places as the
         * children's margins.
         */
        private final int rows, cols, left, top, cellWidth, rowHeight, colSpacing, rowSpacing;

        CellLayout(Context context, boolean gridLine, int rows, int cols, int left, int top,
                   int cellWidth, int rowHeight, int colSpacing, int rowSpacing) {
            super(context);
            this.gridLine = gridLine;
            this.rows = rows;
            this.cols = cols;
            this.left = left;
            this.top = top;
            this.cellWidth = cellWidth;
            this.rowHeight = rowHeight;
            this.colSpacing = colSpacing;
            this.rowSpacing = rowSpacing;
            linePaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
            linePaint.setStrokeWidth(1);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // With no cells there is no grid to outline.
            if (!gridLine || rows == 0)
                return;
            // The outer edges of the last column and row: with the numbers above, right = 20 + 660
            // + 20 = 700.
            float right = left + cols * cellWidth + (cols - 1) * colSpacing;
            float bottom = top + rows * rowHeight + (rows - 1) * rowSpacing;
            // the top and bottom edges, then the middle of each gap between rows and columns
            canvas.drawLine(left, top, right, top, linePaint);
            // Drawn one pixel up, inside the last row's bottom edge.
            canvas.drawLine(left, bottom - 1, right, bottom - 1, linePaint);
            for (int r = 1; r < rows; r++) {
                // Centered in the gap: the line between rows 0 and 1 lies at top + rowHeight +
                // rowSpacing / 2.
                float y = top + r * rowHeight + (r - 0.5f) * rowSpacing;
                canvas.drawLine(left, y, right, y, linePaint);
            }
            for (int c = 1; c < cols; c++) {
                // The same for columns: with cellWidth 220 and spacing 10, the first divider is at
                // left + 225.
                float x = left + c * cellWidth + (c - 0.5f) * colSpacing;
                canvas.drawLine(x, top, x, bottom, linePaint);
            }
        }
    }
}
