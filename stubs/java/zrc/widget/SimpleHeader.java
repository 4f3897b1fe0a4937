// Small replacement for the zrc.widget pull-to-refresh library (not served): the header that
// ZrcListView draws above its rows while the list is pulled down or refreshing. Not the library's code.
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One text row ("下拉刷新", "释放立即刷新", "正在刷新...", or a result message) with a small circle
 * in front of it. ZrcListView sets its text and draws it in the space it opens above the rows.
 */
public class SimpleHeader {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "下拉刷新";

    public SimpleHeader(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(Color.GRAY);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    /** Full height of the row in pixels; also the pull distance that arms a refresh. */
    int getHeight() {
        return (int) (50 * density + 0.5f);
    }

    void setText(String text) {
        this.text = text == null ? "" : text;
    }

    String getText() {
        return text;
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
