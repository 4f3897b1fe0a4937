/*
 * Keeps three parallel stacks of activity controllers, request codes and intents. start pushes
 * them together and follow pops them together, so each depth belongs to one activity. start runs
 * the activity's full setup after stopping the one below. step runs the main looper, then follow,
 * which tears down a finishing top and delivers its result, or starts the next activity the top
 * asked for. waitFor and settle repeat step until a condition holds or a time passes.
 */
package com.lorbelor.osmp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android system's part for the app under Robolectric: starts the activities the app asks
 * for on a back stack, pauses the one below, hands results back when the top one finishes, and runs
 * the main looper while requests answer from their own threads.
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    public Activity start(Intent intent, int requestCode) {
        // The activity underneath is paused and stopped, as when another screen covers it.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null)
            below.pause().stop();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the activity is fully
            // up before it is returned.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A negative request code marks a start that wants no result back.
        requestCodes.push(requestCode);
        intents.push(intent);
        return top();
    }

    /**
     * Destroys the activities still open, the top one first, as when the app's process ends: their
     * fragments leave the process-wide EventBus and the next test's posts reach only its own pages.
     */
    public void closeAll() {
        // Only the top activity is resumed, so only it needs pausing and stopping; the ones below
        // were stopped when they were covered.
        if (!stack.isEmpty())
            stack.peek().pause().stop();
        while (!stack.isEmpty())
            stack.pop().destroy();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** One turn: runs what is due on the main looper (advancing its clock), then follows the app. */
    public void step() {
        // Advances the looper's clock by 50 ms and runs everything due by then, so posted delays
        // pass faster than real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        follow();
        try {
            // A short real pause gives the request threads time to deliver before the next turn.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Steps until cond holds, failing after 15 s. */
    public void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting; top is " + top());
            step();
        }
    }

    /** Steps for about the given real time. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
            step();
    }

    private void follow() {
        Activity top = top();
        if (top == null)
            return;
        ShadowActivity shadow = shadowOf(top);
        if (top.isFinishing()) {
            // The finishing activity is torn down fully before the one below hears of it.
            stack.pop().pause().stop().destroy();
            int requestCode = requestCodes.pop();
            Intent intent = intents.pop();
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) {
                // For a start made with a request code, the result code and intent the finishing
                // activity set reach the one below, as onActivityResult, before it resumes.
                if (requestCode >= 0)
                    shadowOf(below.get()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
                below.restart().start().resume();
            }
            return;
        }
        // One started activity is taken per step; several started at once are handled in later
        // steps.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        if (next == null)
            return;
        if (next.intent.getComponent() != null) {
            start(next.intent, next.requestCode);
        } else {
            // An intent without a class goes to the activity whose filter in the manifest matches it.
            android.content.pm.ResolveInfo ri = top.getPackageManager().resolveActivity(next.intent, 0);
            // When no manifest filter matches, the start is dropped.
            if (ri != null)
                start(new Intent(next.intent).setClassName(top, ri.activityInfo.name), next.requestCode);
        }
    }

    /** The texts that the top screen shows, one view a line. */
    public static String screen(Activity activity) {
        return screen(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"", activity.getWindow().getDecorView());
    }

    public static String screen(String name, View root) {
        StringBuilder sb = new StringBuilder("== " + name + "\n");
        texts(root, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String t = tv.getText().toString();
            String id = "";
            try {
                id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            } catch (RuntimeException e) {
                // an id made at run time has no name
            }
            String box = v instanceof android.widget.Checkable ? (((android.widget.Checkable) v).isChecked() ? "[x] " : "[ ] ") : "";
            // A TextView is listed when it has text, a hint or a check box; an empty one shows its
            // hint in parentheses.
            if (!t.isEmpty() || tv.getHint() != null || !box.isEmpty())
                sb.append("  ").append(id.isEmpty() ? "" : "[" + id + "] ").append(box).append(t.isEmpty() && tv.getHint() != null ? "(" + tv.getHint() + ")" : t).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
