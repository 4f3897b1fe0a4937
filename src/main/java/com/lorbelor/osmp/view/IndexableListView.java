/*
 * Draws a letter index bar over the right edge of a ListView and turns touches on it into jumps.
 * sections() is the single gate: it returns an empty array unless the index is enabled and the
 * adapter is a SectionIndexer, and every other method treats that empty result as "no bar".
 * dispatchDraw paints one letter per equal slot. onInterceptTouchEvent claims a gesture that
 * starts on the bar, onTouchEvent tracks it in the indexing flag, and jumpTo maps the touch height
 * to a section.
 */
package com.lorbelor.osmp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView with an index bar on its right edge, shown once setFastScrollEnabled(true) (in place
 * of the platform's fast scroller). The bar lists the adapter's sections (SectionIndexer), one
 * equal slot each from top to bottom; touching or dragging over a letter jumps the list to the
 * first row of that section.
 */
public class IndexableListView extends ListView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24dp converted to pixels; the width of the touch strip, whose centre is also where letters
     * are drawn.
     */
    private final float barWidth;
    private boolean indexEnabled;
    /**
     * True for the whole gesture once a down lands on the bar, so a drag that leaves the strip
     * keeps jumping.
     */
    private boolean indexing;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 24 * getResources().getDisplayMetrics().density;
        // 12sp, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF1E6FD9);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // super is not called, so the platform fast scroller stays off and this flag alone turns
        // the bar on.
        indexEnabled = enabled;
        invalidate();
    }

    private Object[] sections() {
        ListAdapter adapter = getAdapter();
        if (!indexEnabled || !(adapter instanceof SectionIndexer))
            return new Object[0];
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null ? new Object[0] : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        // Math.max avoids dividing by zero when there are no sections. Example: height 520 with 26
        // sections gives 20px slots.
        float slot = getHeight() / (float) Math.max(sections.length, 1);
        // ascent is negative and descent positive, so this baseline puts the text's vertical
        // middle at the slot's centre.
        float baseline = slot / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < sections.length; i++)
            canvas.drawText(String.valueOf(sections[i]), getWidth() - barWidth / 2, slot * i + baseline, paint);
    }

    private boolean onBar(MotionEvent ev) {
        return sections().length > 0 && ev.getX() >= getWidth() - barWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch that begins on the bar is the bar's, not a row's.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(ev))
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bar is decided only at the down event; later moves never start indexing.
                indexing = onBar(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up or cancel that ends an index gesture is consumed and not passed to the
                // list, so no row gets clicked.
                if (indexing) {
                    indexing = false;
                    return true;
                }
                break;
        }
        // Down and move events of an index gesture both jump, so dragging scrubs through the
        // sections.
        if (indexing) {
            jumpTo(ev.getY());
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void jumpTo(float y) {
        Object[] sections = sections();
        if (sections.length == 0)
            return;
        // The clamp keeps drags above or below the view in range. Example: y=130, height 520, 26
        // sections gives 130*26/520 = 6.5, truncated to section 6.
        int section = Math.max(0, Math.min(sections.length - 1, (int) (y * sections.length / getHeight())));
        setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
    }
}
