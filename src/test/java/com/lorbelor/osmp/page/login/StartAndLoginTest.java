/*
 * Robolectric tests of the cold start, the login screen and registration. MainActivity first shows
 * LoadingActivity for at least two seconds, then LoginActivity unless a saved login signs in by
 * itself. An Events subscriber is registered on EventBus before each test and removed after, and
 * it records EventInfo flags in arrival order so tests can check which posts happened and in what
 * sequence. Form errors are read from toasts or dialogs, and server refusals from toast text
 * carrying their error codes.
 */
package com.lorbelor.osmp.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.page.home.MainActivity;
import com.lorbelor.osmp.page.loading.LoadingActivity;
import com.lorbelor.osmp.page.zuoye.count.SelectDepActivity;
import com.xtkj.libmyapp.control.LoginControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class StartAndLoginTest extends AppTestCase {
    public static class Events {
        public final List<Integer> flags = new ArrayList<>();

        @Subscribe
        public void on(EventInfo e) {
            flags.add(e.flag);
        }
    }

    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Follows a cold start through LoadingActivity to LoginActivity, checking the loading screen
     * lasted at least 2000 ms of uptime; returns MainActivity, which the login screen returns to.
     */
    private Activity startToLogin() {
        Activity main = host.start(intent(MainActivity.class), -1);
        host.waitFor(() -> host.top() instanceof LoadingActivity);
        long loadingShown = SystemClock.uptimeMillis();
        host.waitFor(() -> host.top() instanceof LoginActivity);
        assertTrue(SystemClock.uptimeMillis() - loadingShown >= 2000);
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void startLoadsTheTreeAsksForALoginAndBackClosesTheApp() {
        Activity main = startToLogin();
        // Loading fetched the department tree and posted the user-list flag before the login was
        // asked for.
        assertEquals("供电公司", pdc.rootDep.name);
        assertTrue(events.flags.contains(EventInfo.EventRongGetUserList));
        // Back on the login screen must leave no activity at all and finish MainActivity too.
        host.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.waitFor(() -> host.top() == null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginChecksTheFieldsAndTheServerThenSignsIn() {
        Activity main = startToLogin();
        Activity login = host.top();
        // Empty-field checks answer at once, so the toast and the field's animation are read
        // straight after performClick; host.step() advances the looper before the next check.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空!", toast());
        assertNotNull(login.findViewById(R.id.et_loginname).getAnimation());
        host.step();
        type(login, R.id.et_loginname, "13800000003");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空!", toast());
        assertNotNull(login.findViewById(R.id.et_loginpwd).getAnimation());
        host.step();

        // Server refusals arrive later, so the toast text is waited for; 11004 marks the wrong
        // password and 11003 the unknown user.
        type(login, R.id.et_loginpwd, "bad");
        click(login.findViewById(R.id.btn_login));
        host.waitFor(() -> "登录失败:密码错误,错误代码:11004".equals(toast()));
        type(login, R.id.et_loginname, "13900000000");
        click(login.findViewById(R.id.btn_login));
        host.waitFor(() -> "登录失败:用户不存在,错误代码:11003".equals(toast()));

        type(login, R.id.et_loginname, "13800000003");
        type(login, R.id.et_loginpwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // A good login returns to the original MainActivity, connects IM with the before-connect
        // flag posted ahead of the connected one, and saves name and password for the next start.
        host.waitFor(() -> host.top() == main);
        assertEquals("登录成功", toast());
        assertEquals("王强", pdc.currentUser.realName);
        host.waitFor(() -> events.flags.contains(EventInfo.EventRongConnected));
        assertTrue(events.flags.contains(EventInfo.EventRongBeforeConnect));
        assertTrue(events.flags.indexOf(EventInfo.EventRongBeforeConnect) < events.flags.indexOf(EventInfo.EventRongConnected));
        assertEquals("13800000003", LoginControl.readLoginName(main));
        assertEquals("123456", LoginControl.readPasswordForName(main, "13800000003"));
        // Settling further checks that nothing else is pushed over MainActivity afterwards.
        host.settle(200);
        assertSame(main, host.top());
    }

    @Test
    public void registrationChecksTheFormAndTheNewUserWaitsForApproval() {
        startToLogin();
        click(host.top().findViewById(R.id.btn_reg));
        host.waitFor(() -> host.top() instanceof RegActivity);
        Activity reg = host.top();
        Spinner role = reg.findViewById(R.id.sp_role);
        // Roles arrive asynchronously; the spinner has an adapter only once they do, with 4
        // entries.
        host.waitFor(() -> role.getAdapter() != null);
        assertEquals(4, role.getAdapter().getCount());

        // Each step fills one more field and submits, and the dialog must name the next problem:
        // name, then password, then phone; with only the first password set the mismatch shows,
        // and once the second matches the department is asked for.
        String[][] steps = {{"", "姓名不能为空!"}, {"et_realname", "密码不能为空!"}, {"et_pwd1", "手机号不能为空!"},
                {"et_phone", "两次密码输入不一致!"}, {"et_pwd2", "请选择单位部门!"}};
        for (String[] step : steps) {
            // The first step types nothing, so the empty form is submitted.
            if (!step[0].isEmpty())
                type(reg, reg.getResources().getIdentifier(step[0], "id", reg.getPackageName()),
                        step[0].equals("et_realname") ? "何新" : step[0].equals("et_phone") ? "13800000099" : "654321");
            click(reg.findViewById(R.id.btn_ok));
            assertEquals(step[1], dialogMessage());
        }

        click(reg.findViewById(R.id.tv_dep));
        host.waitFor(() -> host.top() instanceof SelectDepActivity);
        ListView deps = host.top().findViewById(R.id.listview);
        // Rows are matched by their ending because they carry text before the team's name; with no
        // match the scan runs off the list and throws.
        int team = 0;
        while (!deps.getItemAtPosition(team).toString().endsWith("配电运检一班"))
            team++;
        deps.performItemClick(null, team, team);
        host.waitFor(() -> host.top() == reg);
        assertEquals("配电运检一班", ((TextView) reg.findViewById(R.id.tv_dep)).getText().toString());

        // Draining the looper lets the spinner's selection callback run before the form is sent.
        role.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(reg.findViewById(R.id.btn_ok));
        // Success shows a dialog whose positive button leads back to LoginActivity, where the new
        // account is refused with 11005 until approved.
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "审核通过后即可登录!".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> host.top() instanceof LoginActivity);

        Activity login = host.top();
        type(login, R.id.et_loginname, "13800000099");
        type(login, R.id.et_loginpwd, "654321");
        click(login.findViewById(R.id.btn_login));
        host.waitFor(() -> "登录失败:账号正在审核中,错误代码:11005".equals(toast()));
    }

    @Test
    public void theNextStartSignsInWithTheSavedLogin() {
        // A saved name and password make the start sign in by itself: after loading, MainActivity
        // stays on top with that user and no LoginActivity covers it.
        LoginControl.saveLoginName(pdc.appContext, "13800000006");
        LoginControl.savePasswordForName(pdc.appContext, "13800000006", "123456");
        Activity main = host.start(intent(MainActivity.class), -1);
        host.waitFor(() -> pdc.isLoadingFinished() && host.top() == main);
        host.settle(300);
        assertSame(main, host.top());
        assertEquals("赵磊", pdc.currentUser.realName);
    }
}
