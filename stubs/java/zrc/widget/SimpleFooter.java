// Small replacement for the zrc.widget pull-to-refresh library (not served): the footer that
// ZrcListView draws below its rows while more rows are loading. Not the library's code.
package zrc.widget;

import android.content.Context;

/**
 * The row "正在加载..." (or a failed load's message) below the rows while a load-more is running.
 */
public class SimpleFooter extends TextRow {

    public SimpleFooter(Context context) {
        super(context, 44, "正在加载...");
    }
}
