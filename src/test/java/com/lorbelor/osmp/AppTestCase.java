/*
 * Starts a fresh Backend before each test and takes the app's PublicDataControl. After the test it
 * closes every activity Host opened, then stops the Backend. login, click, toast and dialogMessage
 * are the shared steps that subclasses build on.
 */
package com.lorbelor.osmp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbelor.osmp.control.PublicDataControl;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.xtkj.libmyapp.util.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import okhttp3.Call;
import standin.backend.Backend;

/**
 * Base of the app's tests: the stand-in backend on the app's configured address (the "server"
 * setting), a Host that runs the activities, and the steps most jobs begin with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Backend backend;
    protected final Host host = new Host();
    protected PublicDataControl pdc;

    @Before
    public void startBackend() {
        backend = Backend.start(URI.create(ServerConfig.getValue("server")).getPort());
        // The control object of the running application, through which tests log in and read
        // session state.
        pdc = LApplication.app.pdc;
    }

    @After
    public void stopBackend() {
        host.closeAll();
        backend.stop();
    }

    /** Logs in through the app's own login request and loads the department tree, as the start does. */
    protected void login(String mobile, String password) {
        // Both requests go out at once, and an error answer fails the test from inside its
        // callback.
        pdc.login("test", mobile, password, pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
        pdc.requestUserTree(new WeishuGenericsCallback<List<DepInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(List<DepInfo> o, int id) {
                // The first department in the answer becomes the root of the tree.
                pdc.rootDep = o.get(0);
            }
        });
        // The answers arrive from other threads, so the looper is stepped until currentUser and
        // rootDep are both set, failing after 15 s.
        host.waitFor(() -> pdc.currentUser != null && pdc.rootDep != null);
        pdc.loadingFinish();
    }

    protected Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** A click as a person makes it; ButterKnife's debounce is released by idling the looper. */
    protected static void click(View v) {
        assertNotNull(v);
        v.performClick();
        // Idling also runs whatever the click posted to the main thread, before the test looks at
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the latest android.app.AlertDialog (ToolsUtil.msgbox and the like). */
    protected static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown; otherwise the message of the latest one, even
        // if it has been dismissed.
        return d == null ? null : shadowOf(d).getMessage().toString();
    }
}
