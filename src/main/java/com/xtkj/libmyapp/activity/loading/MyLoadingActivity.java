/*
 * Splash activity that builds its own screen (background colour, full-size image, optional logo at
 * the bottom) and then waits on two conditions. A timer of delayTime() ms and the subclass's
 * doLoading() both start in onCreate. Each finished task calls asyncTaskComplete or asyncTaskFail,
 * and checkDone leaves only when the delay has passed and taskCount() reports are in, whichever
 * comes last. onDestroy drops the timer and cancels HTTP calls tagged with HTTP_TASK_TAG.
 */
package com.xtkj.libmyapp.activity.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xtkj.libmyapp.http.OkHttpUtils;

/**
 * Splash screen: shows loadingResId, runs doLoading(), and when taskCount() tasks have reported
 * (asyncTaskComplete or asyncTaskFail) and delayTime() ms have passed, starts nextIntent() (if
 * any), calls done() and finishes.
 */
public abstract class MyLoadingActivity extends Activity {
    /**
     * Class name plus identity hash, so each instance has its own tag; requests tagged with it are
     * cancelled in onDestroy.
     */
    public final String HTTP_TASK_TAG = getClass().getName() + "@" + System.identityHashCode(this);

    private final Handler handler = new Handler();
    /**
     * Counts failures and successes alike; the two report methods differ only in name.
     */
    private int reported;
    private boolean delayOver;
    /**
     * Set on the first exit, so extra reports or a late timer cannot start the next screen twice.
     */
    private boolean over;

    public abstract int loadingResId();

    public abstract ImageView.ScaleType scaleType();

    public abstract int bgColorId();

    public abstract View logoView();

    public abstract int logoMarginTop();

    public abstract int logoMarginBottom();

    public abstract Intent nextIntent();

    public abstract int taskCount();

    public abstract void doLoading();

    public abstract int delayTime();

    public abstract void done();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getResources().getColor(bgColorId()));
        ImageView iv = new ImageView(this);
        iv.setScaleType(scaleType());
        iv.setImageResource(loadingResId());
        // -1 is MATCH_PARENT, so the image fills the screen.
        root.addView(iv, new FrameLayout.LayoutParams(-1, -1));
        View logo = logoView();
        if (logo != null) {
            // -2 is WRAP_CONTENT for both sides.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = logoMarginTop();
            lp.bottomMargin = logoMarginBottom();
            root.addView(logo, lp);
        }
        setContentView(root);

        // Example: with taskCount() 2 and delayTime() 1500, tasks done at 400ms still wait for
        // 1500ms, while a task reporting at 3000ms ends the wait then. With taskCount() 0 only the
        // delay matters.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayOver = true;
                checkDone();
            }
        }, delayTime());
        // Runs after the timer is posted, so a task that reports synchronously is counted and
        // waits for the delay.
        doLoading();
    }

    public void asyncTaskComplete() {
        reported++;
        checkDone();
    }

    public void asyncTaskFail() {
        reported++;
        checkDone();
    }

    private void checkDone() {
        if (over || !delayOver || reported < taskCount())
            return;
        over = true;
        Intent next = nextIntent();
        if (next != null)
            startActivity(next);
        done();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a timer that has not yet fired, so checkDone never runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.cancelTag(HTTP_TASK_TAG);
        super.onDestroy();
    }
}
