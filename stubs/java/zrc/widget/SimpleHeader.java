// Small replacement for the zrc.widget pull-to-refresh library (not served): the header that
// ZrcListView draws above its rows while the list is pulled down or refreshing. Not the library's code.
package zrc.widget;

import android.content.Context;

/**
 * The row "下拉刷新", "释放立即刷新", "正在刷新..." or a result message; its height is also the pull
 * distance that arms a refresh.
 */
public class SimpleHeader extends TextRow {

    public SimpleHeader(Context context) {
        super(context, 50, "下拉刷新");
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }
}
