// Small replacement for the zrc.widget pull-to-refresh library (not served): what its header and
// footer share. Not the library's code.
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One text row with a small circle in front of it, which ZrcListView draws in the space it opens
 * above or below its rows.
 */
abstract class TextRow {
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;
    private final int heightDp;
    private String text;

    TextRow(Context context, int heightDp, String text) {
        density = context.getResources().getDisplayMetrics().density;
        this.heightDp = heightDp;
        this.text = text;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(Color.GRAY);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    /** Full height of the row in pixels. */
    int getHeight() {
        return (int) (heightDp * density + 0.5f);
    }

    void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Draws the row centred in the band [top, bottom) of the list. */
    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (bottom <= top) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float cy = (top + bottom) / 2f;
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        float cx = (left + right) / 2f;
        float textWidth = textPaint.measureText(text);
        canvas.drawCircle(cx - textWidth / 2f - 12 * density, cy, 5 * density, circlePaint);
        canvas.drawText(text, cx, baseline, textPaint);
        canvas.restore();
    }
}
