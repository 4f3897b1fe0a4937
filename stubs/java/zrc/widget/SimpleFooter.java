// Small replacement for the zrc.widget pull-to-refresh library (not served): the footer that
// ZrcListView draws below its rows while more rows are loading. Not the library's code.
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One text row ("正在加载...") with a small circle in front of it, drawn by ZrcListView in the space
 * it opens below the rows while a load-more is running.
 */
public class SimpleFooter {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "正在加载...";

    public SimpleFooter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(Color.GRAY);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    int getHeight() {
        return (int) (44 * density + 0.5f);
    }

    void setText(String text) {
        this.text = text == null ? "" : text;
    }

    String getText() {
        return text;
    }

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
