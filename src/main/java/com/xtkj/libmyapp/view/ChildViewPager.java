/*
 * Turns its own pages on a main-looper timer and reports a tap that never moved past the touch
 * slop. The handler's single message kind queues itself again after every interval.
 * startAutoScroll begins that loop, and stopAutoScroll ends it by removing the pending message.
 * dispatchTouchEvent records the down point and marks a drag once movement passes the slop. On
 * release without a drag it calls the listener with the current page, and it always passes the
 * event on to ViewPager.
 */
package com.xtkj.libmyapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that can turn its pages by itself (startAutoScroll / stopAutoScroll, one page every
 * setInterval ms, back to the first after the last) and tells a tap without a drag through
 * OnSingleTouchListener, with the index of the page tapped.
 */
public class ChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch(int index);
    }

    private static final int MSG_SCROLL = 1;

    private long interval = 3000;
    private OnSingleTouchListener onSingleTouchListener;
    private float downX, downY;
    private boolean dragged;
    private final int touchSlop;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                // With no adapter or a single page nothing turns, but the next message is still
                // queued, so the loop runs until stopAutoScroll; with 3 pages, page 2 wraps to
                // (2+1)%3 = 0.
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                if (count > 1)
                    setCurrentItem((getCurrentItem() + 1) % count, true);
                sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        }
    };

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The time between two automatic page turns, in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Turns the first page after delayTimeInMills ms, then one every interval. */
    public void startAutoScroll(int delayTimeInMills) {
        // Clearing first keeps repeated starts from queuing several loops that would turn pages
        // faster than the interval.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delayTimeInMills);
    }

    public void stopAutoScroll() {
        handler.removeMessages(MSG_SCROLL);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement on either axis counts, so a vertical drag also cancels the tap.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)
                    dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && onSingleTouchListener != null)
                    onSingleTouchListener.onSingleTouch(getCurrentItem());
                break;
        }
        // The event always reaches ViewPager, so paging by drag still works next to the tap
        // report.
        return super.dispatchTouchEvent(ev);
    }
}
