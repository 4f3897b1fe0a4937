/*
 * Exercises the work record list and its detail page against the test backend. Each tab of
 * ZuoyeRecordActivity is a ZuoyeRecordFragment found by its tag. The tests read the fragment's
 * zListView, list, pageIndex and lastUpdateNum fields directly, so they depend on those fields
 * staying visible. Rows are checked by building their views through the adapter, and searches go
 * through the IME search action. openRow narrows the list to one row by a word and opens its
 * detail, where seePics scrolls each step's picture into view.
 */
package com.lorbelor.osmp.page.zuoye.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;

import org.junit.Test;

/** Work records (issue 3): tabs, subtype, search, paging, the detail and the add button. */
public class ZuoyeRecordTest extends AppTestCase {

    private ZuoyeRecordActivity open(String mobile) {
        login(mobile, "123456");
        return (ZuoyeRecordActivity) host.start(intent(ZuoyeRecordActivity.class), -1);
    }

    private ZuoyeRecordFragment tab(ZuoyeRecordActivity a, int i) {
        // Fragments are tagged f_tag_ plus the tab index, so index 0 is the 停电 tab and index 1 is
        // the 现场 tab.
        return (ZuoyeRecordFragment) a.getSupportFragmentManager().findFragmentByTag("f_tag_" + i);
    }

    private void waitRows(ZuoyeRecordFragment f, int n) {
        // zListView stays null until the fragment's view exists, so the null check must come first
        // in the wait.
        host.waitFor(() -> f.zListView != null && f.zListView.getCount() == n);
    }

    private String rowText(ZuoyeRecordFragment f, int pos, int id) {
        // A fresh row view is built from the adapter for that position, so the check does not
        // depend on which rows are on screen.
        return ((TextView) f.zListView.getAdapter().getView(pos, null, f.zListView).findViewById(id)).getText().toString();
    }

    private void search(ZuoyeRecordActivity a, String word) {
        a.et_search.setText(word);
        a.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void tabsSubtypeAndSearchFilterTheRows() {
        ZuoyeRecordActivity a = open("13800000003");
        ZuoyeRecordFragment td = tab(a, 0);
        waitRows(td, 6);
        assertEquals("雄楚线停电操作", rowText(td, 0, R.id.tv_name));
        // The add date is only checked to be non-empty, not for a value.
        assertTrue(rowText(td, 0, R.id.tv_add_date).length() > 0);
        assertEquals("未开始", rowText(td, 0, R.id.tv_status));

        click(a.findViewById(R.id.tab2));
        ZuoyeRecordFragment xc = tab(a, 1);
        // The 现场 fragment exists straight after its tab is clicked, with no wait.
        assertNotNull(xc);
        waitRows(xc, 16);
        ((Spinner) a.findViewById(R.id.sp_type)).setSelection(2);
        waitRows(xc, 5); // 现场 - 变电 (type 8)
        View row = xc.zListView.getAdapter().getView(0, null, xc.zListView);
        assertEquals("武昌变主变大修", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView status = row.findViewById(R.id.tv_status);
        assertEquals("进行中", status.getText().toString());
        // A job in progress has its status drawn in text_green.
        assertEquals(ContextCompat.getColor(a, R.color.text_green), status.getCurrentTextColor());

        search(a, "保护");
        waitRows(xc, 1);
        assertEquals("珞瑜变保护定检", rowText(xc, 0, R.id.tv_name));
        assertEquals("已结束", rowText(xc, 0, R.id.tv_status));
        search(a, "没有这个词");
        // A word that matches nothing gives an empty list, not an error.
        waitRows(xc, 0);
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        ZuoyeRecordActivity a = open("13800000003");
        click(a.findViewById(R.id.tab2));
        ZuoyeRecordFragment xc = tab(a, 1);
        waitRows(xc, 16);
        xc.zListView.setSelection(15); // scrolled to the end: page 2 brings the 17th row
        waitRows(xc, 17);
        // The list is scrolled back to its top and left to settle before the drag, because drag
        // starts its pull from the top.
        xc.zListView.setSelection(0);
        host.settle(300);
        drag(xc.zListView, 400);
        // The refresh replaces the 17 rows with the first 16 and sets pageIndex back to 0, so the
        // second page is dropped.
        waitRows(xc, 16);
        assertEquals(0, xc.pageIndex);
    }

    @Test
    public void anEmptyOrFailedPageStopsLoadingUntilTheListIsLoadedAgain() {
        ZuoyeRecordActivity a = open("13800000003");
        click(a.findViewById(R.id.tab2));
        ZuoyeRecordFragment xc = tab(a, 1);
        waitRows(xc, 16);
        xc.zListView.setSelection(15);
        waitRows(xc, 17);
        xc.zListView.setSelection(16); // the end again: page 3 comes back empty
        host.waitFor(() -> xc.lastUpdateNum == 0);
        // If the empty page had not stopped load-more, these 500 ms would give a further load time
        // to run.
        host.settle(500);
        // pageIndex counts from 0, so 1 is the second page. The empty third page must not move it
        // on, and the 17 rows must stay.
        assertEquals(1, xc.pageIndex);
        assertEquals(0, xc.lastUpdateNum);
        assertEquals(17, xc.zListView.getCount());

        Spinner subtype = a.findViewById(R.id.sp_type);
        subtype.setSelection(2);
        waitRows(xc, 5);
        host.waitFor(() -> xc.lastUpdateNum == 0); // its next page, empty, has ended load-more
        subtype.setSelection(0); // all again, from page 0
        waitRows(xc, 16);
        backend.unreachable = true;
        xc.zListView.setSelection(15); // the next page fails: its loading footer goes
        host.settle(1000);
        assertEquals(0, xc.zListView.getPaddingBottom());
        backend.unreachable = false;
        search(a, ""); // page 0 again: its next page loads
        xc.zListView.setSelection(15);
        waitRows(xc, 17);
    }

    @Test
    public void aRowOpensItsDetailWithPictures() {
        ZuoyeRecordActivity a = open("13800000003");
        click(a.findViewById(R.id.tab2));
        ZuoyeRecordFragment xc = tab(a, 1);
        waitRows(xc, 16);

        // openRow searches by part of the name, so each word used must match only one 现场 job.
        RecordDetailActivity d = openRow(a, xc, "光谷一回线");
        assertEquals("作业名称:光谷一回线柱上开关更换", text(d, R.id.tv_zy_name));
        assertEquals("作业类型:作业现场-配网作业", text(d, R.id.tv_zylx_name));
        assertTrue(text(d, R.id.tv_sj).contains("~"));
        assertEquals("创建人:王强", text(d, R.id.tv_lr_name));
        assertEquals("作业人员:陈静,刘洋", text(d, R.id.tv_zyry));
        RecyclerView rv = d.findViewById(R.id.recyleview);
        // The detail lists six steps however many pictures were uploaded.
        assertEquals(6, rv.getAdapter().getItemCount());
        seePics(rv, true, true, false, false, false, false); // pictures 1 and 2 only
        // The detail is closed and one step taken so that the list is on top again before the next
        // openRow.
        d.finish();
        host.step();

        d = openRow(a, xc, "保护定检"); // job 19, no pictures
        RecyclerView rv2 = d.findViewById(R.id.recyleview);
        assertEquals(6, rv2.getAdapter().getItemCount());
        seePics(rv2, false, false, false, false, false, false);
    }

    @Test
    public void onlyTeamMembersMayAddAJob() {
        ZuoyeRecordActivity a = open("13800000002"); // 李娜, level 2
        click(a.findViewById(R.id.btn_add));
        assertEquals("班组成员才能创建作业!", dialogMessage());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Logging out and in again while the same activity stays open shows that the check reads
        // whoever is logged in when the button is tapped.
        pdc.logout();
        login("13800000006", "123456"); // 赵磊, level 4
        // With tab3 selected, the form opens with a parentType of 4, the 复电 type.
        click(a.findViewById(R.id.tab3));
        click(a.findViewById(R.id.btn_add));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddZuoyeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("parentType", 0));
    }

    private RecordDetailActivity openRow(ZuoyeRecordActivity a, ZuoyeRecordFragment f, String word) {
        search(a, word);
        // The wait needs the single row to be the searched job, not a single row left over from an
        // earlier search.
        host.waitFor(() -> f.zListView.getCount() == 1 && f.list.get(0).name.contains(word));
        // Child views exist only after layout, and the click below uses the first child.
        host.waitFor(() -> f.zListView.getChildCount() > 0);
        f.zListView.performItemClick(f.zListView.getChildAt(0), 0, 0);
        host.waitFor(() -> host.top() instanceof RecordDetailActivity);
        RecordDetailActivity d = (RecordDetailActivity) host.top();
        // The detail page loads the job itself. A non-null zyInfo means the answer has come, and
        // one more step lets the views fill in.
        host.waitFor(() -> d.zyInfo != null);
        host.step();
        return d;
    }

    private static String text(RecordDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Scrolls down the steps as a person would, checking which show a picture. */
    private void seePics(RecyclerView rv, boolean... has) {
        for (int i = 0; i < has.length; i++) {
            int pos = i;
            // Scrolling to the position creates its view holder; before that,
            // findViewHolderForAdapterPosition can give null.
            rv.scrollToPosition(pos);
            host.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
            ImageView iv = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_pic);
            // A picture that should show is waited for, since it loads over the network; one that
            // should be absent gets 200 ms to show it stays absent.
            if (has[i])
                host.waitFor(() -> iv.getDrawable() != null);
            else
                host.settle(200);
            assertEquals("picture of step " + (i + 1), has[i], iv.getDrawable() != null);
        }
    }

    /** A downward pull from the list's top, as a finger makes it. */
    private void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The touch starts 20 px below the top, at the horizontal centre. It moves dy down in ten
        // moves 10 ms apart and lifts at 120 ms.
        float x = v.getWidth() / 2f, y = 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
