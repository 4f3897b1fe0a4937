/*
 * Robolectric tests that drive MainActivity's tabs and the settings screen through real clicks and
 * touches against the test backend (backend.url()). They then check what each screen shows, which
 * activity it starts and what pdc holds. Each test logs in (or deliberately doesn't) and starts
 * MainActivity through host. It then moves the main looper on with idle, settle, step or waitFor,
 * so that timers and server answers land before the assertions. The helpers fetch the My tab's
 * view from the fragment manager and fire a settings preference as a list-item click. Answer holds
 * a callback's outcome where a test can poll it.
 */
package com.lorbelor.osmp.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.control.PublicDataControl;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.page.login.LoginActivity;
import com.xtkj.libmyapp.control.LoginControl;
import com.xtkj.libmyapp.view.ChildViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.Call;
import okhttp3.Response;

public class MainTabsTest extends AppTestCase {
    /**
     * Logs in with the shared test password before starting MainActivity, so the tabs open with a
     * current user; the returned activity is the one every later lookup and click uses.
     */
    private Activity startLoggedIn(String mobile) {
        login(mobile, "123456");
        return host.start(intent(MainActivity.class), -1);
    }

    /**
     * Advances the main looper's clock by whole seconds, running every posted task and timer that
     * falls due; used to step the picture pager's automatic scrolling.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Looks the TopMyFragment up among MainActivity's fragments on every call rather than caching
     * it, so a check made after a login reads whatever view the fragment holds then; returns null
     * when no such fragment has been added.
     */
    private static View myTab(Activity main) {
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof TopMyFragment)
                return f.getView();
        return null;
    }

    /**
     * Throws if id is absent under root or isn't a TextView, which makes a missing view fail the
     * test at once.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void workTabOpensTheRecordsMapMonitoringAndStatisticsAndTheToolbarTheContacts() {
        Activity main = startLoggedIn("13800000003");
        // getNextStartedActivity also consumes the queued intent, so the per-cell checks below
        // start from an empty queue and a null there really means nothing was started.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_contact));
        assertEquals("com.lorbelor.osmp.page.im.ContactListActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tab1));
        // the tab's view built again (the fragment kept) lists the nine entries once
        android.support.v4.app.FragmentManager fm = ((MainActivity) main).getSupportFragmentManager();
        // Index 0 is taken as the work tab's fragment; detach then attach with commitNow rebuilds
        // its view at once while keeping the fragment, so a list filled again on rebuild would
        // show up in the count below.
        android.support.v4.app.Fragment work = fm.getFragments().get(0);
        fm.beginTransaction().detach(work).attach(work).commitNow();
        RecyclerView rv = main.findViewById(R.id.recyleview);
        // Ten items: position 0 is never tapped and positions 1 to 9 are the nine entries; a
        // second copy of the entries would make this larger.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Targets relative to the zuoye page package; null means the tap must start nothing, so
        // adapter positions 2, 4, 6, 7 and 9 open no activity.
        String[] opens = {"record.ZuoyeRecordActivity", null, "map.ZuoyeMapActivity", null,
                "monitor.MonitorRecordActivity", null, null, "count.ZuoyeCountActivity", null};
        for (int i = 0; i < opens.length; i++) {
            // Scrolling and settling make sure the cell is laid out; otherwise
            // findViewHolderForAdapterPosition can return null.
            rv.scrollToPosition(i + 1);
            host.settle(60);
            View cell = rv.findViewHolderForAdapterPosition(i + 1).itemView;
            long t = SystemClock.uptimeMillis();
            // The cell's centre in the RecyclerView's coordinates; a DOWN/UP pair 50 ms apart goes
            // through the list's own touch dispatch, so whatever handles taps on the list sees it.
            float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Null when the tap started nothing, so one assertion covers both expected cases.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i] == null ? null : "com.lorbelor.osmp.page.zuoye." + opens[i],
                    started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void knowledgeTabShowsThePicturesAndBothGridsAndScrollsOnlyWhileShown() {
        Activity main = startLoggedIn("13800000003");
        click(main.findViewById(R.id.tab2));
        ChildViewPager pager = main.findViewById(R.id.mpager);
        // Three picture pages, with the page indicator visible.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.indicator).isShown());
        // Each function container holds its grid as its first child.
        ViewGroup grid1 = (ViewGroup) ((ViewGroup) main.findViewById(R.id.func_container1)).getChildAt(0);
        ViewGroup grid2 = (ViewGroup) ((ViewGroup) main.findViewById(R.id.func_container2)).getChildAt(0);
        assertEquals(6, grid1.getChildCount());
        assertEquals(4, grid2.getChildCount());
        // In the first grid cells 0 and 2 share a row and cell 3 starts the next, i.e. three per
        // row; in the second grid cell 2 sits below cell 1, i.e. two per row.
        assertEquals(grid1.getChildAt(0).getTop(), grid1.getChildAt(2).getTop());
        assertTrue(grid1.getChildAt(3).getTop() > grid1.getChildAt(0).getTop());
        assertTrue(grid2.getChildAt(2).getTop() > grid2.getChildAt(1).getTop());
        assertEquals("用电业务与服务", text(grid2.getChildAt(2), R.id.tv_sub_name));

        // Automatic scrolling: page 0 at start, page 1 after 3 s, page 2 after 5 s more.
        assertEquals(0, pager.getCurrentItem());
        idle(3);
        assertEquals(1, pager.getCurrentItem());
        idle(5);
        assertEquals(2, pager.getCurrentItem());
        // Switching to the My tab and opening settings hides the knowledge tab; 12 s more must
        // leave the pager on page 2, so the scrolling must have stopped.
        click(main.findViewById(R.id.tab3));
        click(main.findViewById(R.id.btn_set));
        host.waitFor(() -> host.top() instanceof SettingActivity);
        idle(12);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void myTabShowsTheLoggedInUserAndTakesANewHead() {
        // Loading is marked finished and nobody logs in, so the My tab first shows the logged-out
        // label.
        pdc.loadingFinish();
        Activity main = host.start(intent(MainActivity.class), -1);
        click(main.findViewById(R.id.tab3));
        assertEquals("点击登录", text(myTab(main), R.id.tv_name));
        // With nobody logged in the test waits for LoginActivity on top; logging in there returns
        // to the same MainActivity, whose My tab then shows the user's name and department.
        host.waitFor(() -> host.top() instanceof LoginActivity);
        ((EditText) host.top().findViewById(R.id.et_loginname)).setText("13800000003");
        ((EditText) host.top().findViewById(R.id.et_loginpwd)).setText("123456");
        click(host.top().findViewById(R.id.btn_login));
        host.waitFor(() -> host.top() == main);
        assertEquals("王强", text(myTab(main), R.id.tv_name));
        assertEquals("配电运检一班", text(myTab(main), R.id.tv_dep));

        // Tapping the user row while logged in sets a new head picture; headPicUrl must end up
        // under the backend's files/ path.
        click(main.findViewById(R.id.layout_userinfo));
        host.waitFor(() -> pdc.currentUser.headPicUrl != null && !pdc.currentUser.headPicUrl.isEmpty());
        assertTrue(pdc.currentUser.headPicUrl.startsWith(backend.url() + "files/"));
        ImageView head = main.findViewById(R.id.iv_head);
        // redisplayed on EventInfo 1001: Glide cross-fades to the picture loaded from the server
        host.waitFor(() -> head.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) head.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        // After logout the same row must lead to LoginActivity instead.
        pdc.logout();
        click(main.findViewById(R.id.layout_userinfo));
        host.waitFor(() -> host.top() instanceof LoginActivity);
    }

    /**
     * Clicks by position every row whose Preference has this key, then drains the main looper so
     * the resulting dialog or stored value is in place before the caller asserts; an unknown key
     * clicks nothing.
     */
    private static void clickPreference(Activity settings, String key) {
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof Preference && key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
                list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAreReadBackByTheLoginAndAutoLoginAndLogoutAsksForALogin() {
        // A saved name and password give autoLogin something to sign in with, so a null user below
        // can only come from the autologin setting.
        LoginControl.saveLoginName(pdc.appContext, "13800000003");
        LoginControl.savePasswordForName(pdc.appContext, "13800000003", "123456");
        Activity main = startLoggedIn("13800000003");
        click(main.findViewById(R.id.tab3));
        click(main.findViewById(R.id.btn_set));
        host.waitFor(() -> host.top() instanceof SettingActivity);
        Activity settings = host.top();
        // Toggles autologin off from its default; it is read back as false further down.
        clickPreference(settings, "set_account_autologin");
        pdc.logout();
        // The callbacks are empty because the outcome is judged by currentUser after settling.
        pdc.autoLogin("test", pdc.new LoginCallback() {
            public void onError(Call call, Exception e, int id) {}

            public void onResponse(Object response, int id) {}
        });
        host.settle(300);
        assertNull(pdc.currentUser);

        // Turning off password remembering is checked at the end, where the login screen must show
        // the box unchecked and the password empty.
        clickPreference(settings, "set_pwd_remember");
        // The content size dialog's fourth choice (index 3) is stored as the string "4".
        clickPreference(settings, "set_contentsize");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Both settings are read from the default shared preferences, the store the preference
        // screen writes.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings);
        assertFalse(sp.getBoolean("set_account_autologin", true));
        assertEquals("4", sp.getString("set_contentsize", ""));

        // Logging out from settings clears the user and opens LoginActivity without the saved
        // password.
        clickPreference(settings, "set_logout");
        host.waitFor(() -> host.top() instanceof LoginActivity);
        assertNull(pdc.currentUser);
        assertFalse(((CheckBox) host.top().findViewById(R.id.cb_pwd)).isChecked());
        assertEquals("", text(host.top().findViewById(android.R.id.content), R.id.et_loginpwd));
    }

    /**
     * Keeps a WeishuCallback's outcome in fields the test polls with host.waitFor: error gets the
     * failure's message, ok turns true on success.
     */
    static class Answer extends WeishuCallback {
        String error;
        boolean ok;

        public Object parseNetworkResponse(Response response, int id) { return null; }

        public void onError(Call call, Exception e, int id) { error = e.getMessage(); }

        public void onResponse(Object response, int id) { ok = true; }
    }

    @Test
    public void passwordAndUserInfoChangesReachTheServerAndReadFlagsStay() {
        login("13800000004", "123456");
        Answer wrong = new Answer(), right = new Answer(), info = new Answer();
        // The first argument is the new password and the second the old one: the old password
        // 000000 is refused with the server's message, then 123456 is accepted.
        pdc.modPwd("654321", "000000", wrong);
        host.waitFor(() -> wrong.error != null);
        assertEquals("原密码错误,错误代码:11007", wrong.error);
        pdc.modPwd("654321", "123456", right);
        host.waitFor(() -> right.ok);
        // Edits are made on currentUser and sent with updateUserInfo; logging out and back in with
        // the new password then shows that both changes reached the server.
        pdc.currentUser.email = "chenjing@example.com";
        pdc.currentUser.address = "配电运检一班值班室";
        pdc.updateUserInfo(info);
        host.waitFor(() -> info.ok);
        pdc.logout();
        login("13800000004", "654321");
        assertEquals("chenjing@example.com", pdc.currentUser.email);
        assertEquals("配电运检一班值班室", pdc.currentUser.address);

        // A fresh PublicDataControl on the same context still reads the flag set here, and a flag
        // never set reads false.
        pdc.setReadFlag("17");
        PublicDataControl restarted = new PublicDataControl(pdc.appContext);
        assertTrue(restarted.getReadFlag("17"));
        assertFalse(restarted.getReadFlag("18"));
    }
}
