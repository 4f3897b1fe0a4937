/*
 * Robolectric tests of the contact list and discussion-group screens, run against the IM SDK and
 * the seeded users. Tests log in, start ContactListActivity or GroupManageActivity through host,
 * and act by touches, item clicks and menu items. They then wait with host.waitFor until the
 * screen or its member tiles reach the expected state. The test instance subscribes to EventBus
 * only inside loginConnected, collecting EventInfo flags until the connected flag arrives. The
 * tile helpers read every child of the group screen's RecyclerView that has a name view, which
 * includes the add tile.
 */
package com.lorbelor.osmp.page.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.model.UserInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImTest extends AppTestCase {
    /**
     * Flags of EventInfo posts received while registered; loginConnected clears it once it
     * unregisters.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventInfo e) {
        events.add(e.flag);
    }

    @Test
    public void contactsGroupedByInitialsJumpToLetterAndSearch() {
        login("13800000003", "123456");
        Activity a = host.start(intent(ContactListActivity.class), -1);
        ListView lv = a.findViewById(R.id.indexlistview);
        // Sections are the lowercase initials present; the 15 rows count a heading row per section
        // as well as the users, as the jump below lands on a heading.
        assertArrayEquals(new Object[]{"c", "l", "s", "w", "z"}, ((SectionIndexer) lv.getAdapter()).getSections());
        assertEquals(15, lv.getCount());

        touch(lv, lv.getWidth() - 5, lv.getHeight() * 2.5f / 5); // the bar's third letter, "s"
        // One looper step lets the jump apply; position 5 is where the "s" heading sits.
        host.step();
        assertEquals(5, lv.getFirstVisiblePosition());
        assertEquals("s", ((TextView) lv.getChildAt(0)).getText().toString());

        EditText et = a.findViewById(R.id.et_input);
        // A search matches a name character or Latin letters and runs from both IME_NULL and
        // IME_ACTION_SEARCH; search() casts every row to UserInfo, so results must hold no heading
        // rows, and an empty query brings all 15 rows back.
        assertEquals(Arrays.asList("李娜"), search(et, lv, "李", EditorInfo.IME_NULL));
        assertEquals(Arrays.asList("郑浩"), search(et, lv, "zh", EditorInfo.IME_ACTION_SEARCH));
        et.setText("");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(15, lv.getCount());
    }

    @Test
    public void tapOnUserOpensPrivateConversation() {
        login("13800000003", "123456");
        Activity a = host.start(intent(ContactListActivity.class), -1);
        ListView lv = a.findViewById(R.id.indexlistview);
        lv.performItemClick(lv.getChildAt(1), 1, 1); // 陈静, under "c"
        // Title, targetId and type come from what the IM SDK passed on; targetId 4 is the tapped
        // user's id.
        Activity c = openConversation(a);
        assertEquals("陈静", c.getTitle().toString());
        assertEquals("4", ((ConversationActivity) c).targetId);
        assertEquals(Conversation.ConversationType.PRIVATE, ((ConversationActivity) c).conversationType);
    }

    @Test
    public void creatorAddsAndRemovesMembersMemberOnlyViews() {
        // The IM service must be connected before a discussion conversation can be started.
        loginConnected("13800000003");
        Activity a = host.start(intent(ContactListActivity.class), -1);
        // Starting discussion "1" through the SDK reaches ConversationActivity the same way a
        // tapped contact does.
        RongIM.getInstance().startConversation(a, Conversation.ConversationType.DISCUSSION, "1", "配电运检讨论组");
        Activity c = openConversation(a);
        shadowOf(c).clickMenuItem(R.id.action_group_manage);
        // Five tiles: four members plus the add tile, which only the creator gets.
        host.waitFor(() -> host.top() instanceof GroupManageActivity && tiles(host.top()).size() == 5);
        Activity g = host.top();
        assertEquals("讨论组名称:配电运检讨论组 人数:4人 管理员:王强", text(g, R.id.tv_group_name) + " " + text(g, R.id.tv_user_count) + " " + text(g, R.id.tv_master));
        assertEquals(Arrays.asList("王强", "陈静", "刘洋", "李娜", "添加"), tiles(g));
        // closable returns sorted names of tiles whose remove button shows; the creator's own tile
        // and the add tile have none.
        assertEquals(Arrays.asList("刘洋", "李娜", "陈静"), closable(g));

        RecyclerView rv = g.findViewById(R.id.recyleview);
        // The add tile is the last child, tapped through the RecyclerView's own touch dispatch.
        View add = rv.getChildAt(rv.getChildCount() - 1);
        touch(rv, add.getLeft() + add.getWidth() / 2f, add.getTop() + add.getHeight() / 2f);
        host.waitFor(() -> host.top() instanceof SelectUserActivity);
        ListView users = host.top().findViewById(R.id.listview);
        assertEquals(6, users.getCount());
        // Six candidates are offered; the two wanted ones are selected by item click, and after
        // finishing the screen has 7 tiles and 6 members.
        for (int i = 0; i < users.getCount(); i++) {
            String name = ((UserInfo) users.getItemAtPosition(i)).realName;
            if (name.equals("赵磊") || name.equals("孙丽"))
                users.performItemClick(null, i, i);
        }
        shadowOf(host.top()).clickMenuItem(R.id.action_finish);
        host.waitFor(() -> host.top() == g && tiles(g).size() == 7);
        assertEquals("人数:6人", text(g, R.id.tv_user_count));

        // Removing a member through its close button drops the tile and takes the count from 6 to
        // 5.
        View liu = tile(g, "刘洋");
        click(liu.findViewById(R.id.btn_close));
        host.waitFor(() -> !tiles(g).contains("刘洋") && tiles(g).size() == 6);
        assertEquals(Arrays.asList("王强", "陈静", "李娜", "赵磊", "孙丽", "添加"), tiles(g));
        assertEquals("人数:5人", text(g, R.id.tv_user_count));

        // a member whom the department tree does not know shows the id and is removed all the same
        RongIM.getInstance().addMemberToDiscussion("1", Arrays.asList("99"), new RongIMClient.OperationCallback() {
            public void onSuccess() {}

            // Any refusal from the SDK fails the test here rather than as a later timeout.
            public void onError(RongIMClient.ErrorCode e) { throw new AssertionError(e); }
        });
        // A new group screen for the same discussion id, so the member list is loaded again and
        // includes the added id.
        Activity g2 = host.start(intent(GroupManageActivity.class).putExtra("discusstionId", "1"), -1);
        host.waitFor(() -> tiles(g2).contains("99"));
        click(tile(g2, "99").findViewById(R.id.btn_close));
        host.waitFor(() -> !tiles(g2).contains("99"));
        // Removing the unknown member leaves the count at 5, as it was before the add.
        assertEquals("人数:5人", text(g2, R.id.tv_user_count));

        // a member, not the creator: no add tile, no remove buttons
        pdc.currentUser = null;
        // currentUser and rootDep are cleared so the second login starts from scratch as another
        // user.
        pdc.rootDep = null;
        loginConnected("13800000004");
        Activity m = host.start(intent(GroupManageActivity.class).putExtra("discusstionId", "1"), -1);
        // Five tiles, all members: a non-creator gets neither the add tile nor any close button.
        host.waitFor(() -> tiles(m).size() == 5);
        assertFalse(tiles(m).contains("添加"));
        assertEquals(Arrays.asList(), closable(m));
    }

    /** The screen that the intent the IM SDK sent opens, through the manifest's filter. */
    private Activity openConversation(Activity from) {
        host.waitFor(() -> host.top() instanceof ConversationActivity);
        return host.top();
    }

    /** Logs in and waits until the IM service is connected (EventInfo 5000). */
    private void loginConnected(String mobile) {
        // Registering before the login means the connected post can't be missed; the finally
        // unregisters and clears even when the wait fails, so a later call starts from an empty
        // list.
        EventBus.getDefault().register(this);
        try {
            login(mobile, "123456");
            host.waitFor(() -> events.contains(EventInfo.EventRongConnected));
        } finally {
            EventBus.getDefault().unregister(this);
            events.clear();
        }
    }

    /**
     * Types the query, fires the editor action, then returns every remaining row's realName in
     * list order.
     */
    private List<String> search(EditText et, ListView lv, String text, int action) {
        et.setText(text);
        et.onEditorAction(action);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++)
            names.add(((UserInfo) lv.getItemAtPosition(i)).realName);
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * DOWN and UP at the same time and point in v's coordinates, sent through dispatchTouchEvent
     * so v's own touch handling sees a tap.
     */
    private static void touch(ViewGroup v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Only children laid out at the moment are seen, and only those with a tv_name view count as
     * tiles.
     */
    private static List<View> tileViews(Activity g) {
        RecyclerView rv = g.findViewById(R.id.recyleview);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.tv_name) != null)
                list.add(rv.getChildAt(i));
        return list;
    }

    private static List<String> tiles(Activity g) {
        List<String> names = new ArrayList<>();
        for (View v : tileViews(g))
            names.add(((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        return names;
    }

    /**
     * First tile whose name matches exactly, or null.
     */
    private static View tile(Activity g, String name) {
        for (View v : tileViews(g))
            if (((TextView) v.findViewById(R.id.tv_name)).getText().toString().equals(name))
                return v;
        return null;
    }

    /**
     * Sorted so the result doesn't depend on layout order; every tile, the add tile included, must
     * have a btn_close view.
     */
    private static List<String> closable(Activity g) {
        List<String> names = new ArrayList<>();
        for (View v : tileViews(g))
            if (v.findViewById(R.id.btn_close).getVisibility() == View.VISIBLE)
                names.add(((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        names.sort(null);
        return names;
    }
}
