// Small replacement for the zrc.widget pull-to-refresh ListView (the library is not served).
// Written from how this app calls it; not the library's code.
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh at the top and load-more at the end.
 *
 * <p>Refresh: a downward drag that starts with the list at its top opens a header band; releasing
 * it once the band is as tall as the header (50dp, i.e. a drag of about 100dp) calls
 * {@link #refresh()}, which calls the refresh listener. {@link #setRefreshSuccess()} /
 * {@link #setRefreshFail(String)} close the band; neither touches load-more.
 *
 * <p>Load more: on from the start, switched off by {@link #stopLoadMore()} and on again by
 * {@link #startLoadMore()}. After every layout and scroll of the list a check is posted: when it
 * is on, nothing is loading or refreshing, the adapter has rows and the last row is on screen, the
 * load-more listener is called once, and the footer shows until {@link #setLoadMoreSuccess()} or
 * {@link #stopLoadMore()} ends that load.
 *
 * <p>Positions given to {@link OnItemClickListener} are adapter positions: the header and footer
 * are drawn in the list's padding, not added as rows.
 */
public class ZrcListView extends ListView {

    /** Called when a refresh or a load-more starts. */
    public interface OnStartListener {
        void onStart();
    }

    /** Row click; position is the row's position in the adapter. */
    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOADING = "正在加载...";
    private static final long MESSAGE_MILLIS = 1500;

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreOn = true;

    private int headerExtent;
    private int footerExtent;
    private int basePadTop;
    private int basePadBottom;

    private int touchSlop;
    private float density;
    private float downY;
    private boolean tracking;
    private boolean pulling;

    private boolean endCheckPosted;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            endCheckPosted = false;
            checkLoadMore();
        }
    };

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (!refreshing && !pulling) {
                if (header != null) {
                    header.setText(TEXT_PULL);
                }
                setHeaderExtent(0);
            }
        }
    };

    public ZrcListView(Context context) {
        super(context);
        init(context);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        basePadTop = getPaddingTop();
        basePadBottom = getPaddingBottom();
    }

    // ---- configuration ----

    public void setHeadable(SimpleHeader header) {
        this.header = header;
        invalidate();
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
        invalidate();
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
        scheduleEndCheck();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener((AdapterView.OnItemClickListener) null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    // ---- refresh ----

    /** Starts a refresh (unless one is running): shows the header and calls the refresh listener. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        removeCallbacks(hideHeader);
        if (header != null) {
            header.setText(TEXT_REFRESHING);
        }
        setHeaderExtent(headerHeight());
        setSelection(0);
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    /** Ends a refresh. */
    public void setRefreshSuccess() {
        refreshing = false;
        removeCallbacks(hideHeader);
        if (header != null) {
            header.setText(TEXT_PULL);
        }
        setHeaderExtent(0);
        scheduleEndCheck();
    }

    /** Ends a refresh that failed and shows msg in the header for a moment. */
    public void setRefreshFail(String msg) {
        refreshing = false;
        removeCallbacks(hideHeader);
        if (header != null) {
            header.setText(msg);
        }
        setHeaderExtent(headerHeight());
        postDelayed(hideHeader, MESSAGE_MILLIS);
    }

    // ---- load more ----

    /** Switches load-more on; the end check runs again (so a list still at its end loads again). */
    public void startLoadMore() {
        loadMoreOn = true;
        scheduleEndCheck();
    }

    /** Ends the running load-more (rows were added); load-more stays on. */
    public void setLoadMoreSuccess() {
        loadingMore = false;
        setFooterExtent(0);
        scheduleEndCheck();
    }

    /** Switches load-more off, ending a running load, until startLoadMore. */
    public void stopLoadMore() {
        loadMoreOn = false;
        loadingMore = false;
        setFooterExtent(0);
    }

    private void scheduleEndCheck() {
        // endCheck is null only while the ListView constructor is still running.
        if (endCheck != null && !endCheckPosted) {
            endCheckPosted = true;
            post(endCheck);
        }
    }

    private void checkLoadMore() {
        // A pending layout will post the check again with up-to-date rows.
        if (isLayoutRequested()) {
            return;
        }
        if (!loadMoreOn || loadingMore || refreshing || loadMoreListener == null
                || getAdapter() == null) {
            return;
        }
        int count = getCount();
        if (count <= 0 || getChildCount() == 0 || getLastVisiblePosition() < count - 1) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.setText(TEXT_LOADING);
        }
        setFooterExtent(footerHeight());
        loadMoreListener.onStart();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        scheduleEndCheck();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scheduleEndCheck();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideHeader);
        super.onDetachedFromWindow();
    }

    // ---- pull to refresh ----

    private boolean atTop() {
        if (getFirstVisiblePosition() > 0) {
            return false;
        }
        return getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop();
    }

    private boolean pullStarts(MotionEvent ev) {
        if (!tracking || refreshing || refreshListener == null) {
            return false;
        }
        if (!atTop()) {
            downY = ev.getY();
            return false;
        }
        return ev.getY() - downY > touchSlop;
    }

    private void startTracking(MotionEvent ev) {
        downY = ev.getY();
        tracking = true;
        pulling = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startTracking(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !pulling && pullStarts(ev)) {
            pulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pullStarts(ev)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    removeCallbacks(hideHeader);
                    int extent = Math.max(0, (int) ((ev.getY() - downY - touchSlop) / 2));
                    if (header != null) {
                        header.setText(extent >= headerHeight() ? TEXT_RELEASE : TEXT_PULL);
                    }
                    setHeaderExtent(extent);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && headerExtent >= headerHeight()) {
                        refresh();
                    } else if (!refreshing) {
                        if (header != null) {
                            header.setText(TEXT_PULL);
                        }
                        setHeaderExtent(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // ---- header / footer space and drawing ----

    private int headerHeight() {
        return header != null ? header.getHeight() : (int) (50 * density + 0.5f);
    }

    private int footerHeight() {
        return footer != null ? footer.getHeight() : (int) (44 * density + 0.5f);
    }

    private void setHeaderExtent(int extent) {
        if (extent != headerExtent) {
            headerExtent = extent;
            applyPadding();
        }
    }

    private void setFooterExtent(int extent) {
        if (extent != footerExtent) {
            footerExtent = extent;
            applyPadding();
        }
    }

    private void applyPadding() {
        super.setPadding(getPaddingLeft(), basePadTop + headerExtent,
                getPaddingRight(), basePadBottom + footerExtent);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePadTop = top;
        basePadBottom = bottom;
        super.setPadding(left, top + headerExtent, right, bottom + footerExtent);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && headerExtent > 0) {
            header.draw(canvas, 0, basePadTop, getWidth(), basePadTop + headerExtent);
        }
        if (footer != null && footerExtent > 0) {
            int bottom = getHeight() - basePadBottom;
            footer.draw(canvas, 0, bottom - footerExtent, getWidth(), bottom);
        }
    }
}
