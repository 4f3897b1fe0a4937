/*
 * Drives the whole app for a person to watch. It grants camera and fine location with a fixed GPS
 * fix and starts the Backend on the port of the app's "server" setting. It launches the launcher
 * activity through Host, then replays each action from the steps property. show prints the screens
 * while it lets the app run, and tap makes a touch at a view's center. The Backend is stopped in
 * finally, even when a step throws.
 */
package com.lorbelor.osmp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lorbelor.osmp.page.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * The start (README): runs the app from its launcher under Robolectric against the stand-in backend
 * on 127.0.0.1, and prints what each screen it passes shows, each tip and each dialog. -Dsteps takes a person's actions on the
 * top screen, separated by ';': "type VIEW_ID TEXT", "click VIEW_ID", "tap TEXT" (a tap on what shows that text), "enter VIEW_ID" (the keyboard's search key), "back",
 * "wait MILLIS".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Host host = new Host();
    private Activity shown;
    private String lastToast;
    private Object lastDialog;

    @Test
    public void run() {
        // The device: camera and location allowed, as a person taps "allow", with a position fix.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's permission checks pass without a dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5052);
        fix.setLongitude(114.4011);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // The port comes from the same setting the app's requests use, so they reach this Backend.
        Backend backend = Backend.start(java.net.URI.create(com.xtkj.libmyapp.util.ServerConfig.getValue("server")).getPort());
        try {
            host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), -1);
            show(3000);
            for (String step : System.getProperty("steps", "").split(";")) {
                // At most three parts, so the text of a type step may hold spaces; with no steps,
                // the single empty entry is skipped below.
                String[] a = step.trim().split(" ", 3);
                Activity top = host.top();
                if (top == null || a[0].isEmpty())
                    continue;
                System.out.println("-> " + step.trim());
                // Looked up by resource id name whenever the step has a second word; back and tap
                // ignore it.
                android.view.View v = a.length > 1 ? top.findViewById(id(top, a[1])) : null;
                if (a[0].equals("back")) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                else if (a[0].equals("tap"))
                    tap(top, step.trim().substring(4));
                else if (!a[0].equals("wait") && v == null)
                    System.out.println("  (no view " + a[1] + " on this screen)");
                else if (a[0].equals("type"))
                    ((TextView) v).setText(a.length > 2 ? a[2] : "");
                else if (a[0].equals("click"))
                    v.performClick();
                else if (a[0].equals("enter"))
                    ((TextView) v).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                // Then the app runs on: for a wait step its own milliseconds, 300 after typing,
                // 2000 after any other action.
                show(a[0].equals("wait") ? Long.parseLong(a[1]) : a[0].equals("type") ? 300 : 2000);
            }
            System.out.println(host.top() == null ? "== the app has closed" : "== done");
        } finally {
            backend.stop();
        }
    }

    /** A finger's tap on the middle of the view that shows the text (a list row, a grid cell, a dialog's button). */
    private static void tap(Activity a, String text) {
        // A showing dialog covers the screen, so its window is searched instead of the activity's.
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        android.view.View root = (d != null && d.isShowing() ? d.getWindow() : a.getWindow()).getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Matches views whose text contains the given words, ignoring case, and the first one
        // found is tapped.
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            System.out.println("  (no text " + text + " on this screen)");
            return;
        }
        android.view.View v = found.get(0);
        // Scrolls a list row or grid cell into view and lets the layout settle, so the window
        // position read below is on screen.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, short enough to be a tap and not a long press.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Lets the app run for a while, printing each screen it comes to and each tip it shows. */
    private void show(long millis) {
        // This is real time, not looper time: each host.step advances the looper 50 ms, so the
        // app's clock runs well ahead during a 2000 ms show.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            host.step();
            String toast = ShadowToast.getTextOfLatestToast();
            // A toast or dialog is printed once, when it first differs from the last one seen.
            if (toast != null && !toast.equals(lastToast))
                System.out.println("  (tip) " + toast);
            lastToast = toast;
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing())
                System.out.print(Host.screen("(dialog)", dialog.getWindow().getDecorView()));
            lastDialog = dialog;
            if (host.top() != shown && host.top() != null) {
                shown = host.top();
                System.out.print(Host.screen(shown));
            }
        }
        // The current screen is printed again at the end, with whatever it loaded meanwhile.
        if (shown != null && shown == host.top())
            System.out.print(Host.screen(shown));
    }
}
