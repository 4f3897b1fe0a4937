/*
 * Finds the activity's views by ID, stores them in its bound fields and wires the play, capture
 * and record buttons to onBtnPlay, onBtnCap and onBtnRecord through debouncing click listeners,
 * which ignore rapid repeat taps. The clickable views are also kept in this object's own fields so
 * that unbind can still reach them to remove the listeners after it has cleared the activity's
 * fields. unbind may be called once; a second call throws.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class LiveMonitorActivity_ViewBinding<T extends LiveMonitorActivity> implements Unbinder {
  protected T target;

  private View view2131755232;

  private View view2131755233;

  private View view2131755234;

  /**
   * Every lookup is a required one, so a layout missing any of these IDs fails at bind time
   * instead of leaving a null field.
   */
  public LiveMonitorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.surfaceView = finder.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.liveProgressBar = finder.findRequiredViewAsType(source, R.id.liveProgressBar, "field 'liveProgressBar'", ProgressBar.class);
    View view;
    // The play button is both a bound field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onBtnPlay'");
    target.btn_play = finder.castView(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnPlay(p0);
      }
    });
    // Capture and record are click targets only; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.btn_cap, "method 'onBtnCap'");
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnCap(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record, "method 'onBtnRecord'");
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnRecord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes this check catch a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.surfaceView = null;
    target.liveProgressBar = null;
    target.btn_play = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;

    this.target = null;
  }
}
