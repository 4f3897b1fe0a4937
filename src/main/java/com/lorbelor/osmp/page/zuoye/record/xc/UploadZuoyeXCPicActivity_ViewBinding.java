/*
 * Binds the views of an UploadZuoyeXCPicActivity layout to the activity's fields and attaches
 * click handlers through ButterKnife. Six picture image views call onBtnPic with the tapped view
 * cast to ImageView. Four point image views and four tip text views share onBtnPoint, which gets
 * the raw View. The constructor does every lookup and wiring step in one pass, and unbind reverses
 * it once, clearing fields and listeners.
 */
package com.lorbelor.osmp.page.zuoye.record.xc;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

/**
 * The bound type is generic, so an instance can bind any subclass of UploadZuoyeXCPicActivity
 * while still assigning the fields declared on it.
 */
public class UploadZuoyeXCPicActivity_ViewBinding<T extends UploadZuoyeXCPicActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind finishes, and unbind uses its null value to
   * detect a second call.
   */
  protected T target;

  /**
   * These keep the same View objects that received click listeners, so unbind can detach them.
   * There are exactly fourteen: six picture views, four point views and four tip views. Views
   * bound without a handler are not stored here.
   */
  private View iv_pic1_view;
  private View iv_pic2_view;
  private View iv_pic3_1_view;
  private View iv_pic3_2_view;
  private View iv_pic3_3_view;
  private View iv_pic4_view;
  private View iv_point1_view;
  private View iv_point2_view;
  private View iv_point3_view;
  private View iv_point4_view;
  private View tv_tip1_view;
  private View tv_tip2_view;
  private View tv_tip3_view;
  private View tv_tip4_view;

  /**
   * source is the object finder searches by resource id. A required lookup that finds no view
   * fails, and the quoted description strings are what its error message names.
   */
  public UploadZuoyeXCPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookup and cast happen in one call because this view needs no listener.
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // The lookup and the cast are split so the uncast View can be kept for the listener and for
    // unbind. The description names both the field and onBtnPic so a failure reports both uses.
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'onBtnPic'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    iv_pic1_view = view;
    // The debouncing listener ignores clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to the ImageView type that onBtnPic takes as its
        // first parameter. The method names and indexes only label the error if that cast fails.
        // Passing p0 lets onBtnPic tell which of the six pictures was tapped.
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'onBtnPic'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    iv_pic2_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3_1, "field 'iv_pic3_1' and method 'onBtnPic'");
    target.iv_pic3_1 = finder.castView(view, R.id.iv_pic3_1, "field 'iv_pic3_1'", ImageView.class);
    iv_pic3_1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3_2, "field 'iv_pic3_2' and method 'onBtnPic'");
    target.iv_pic3_2 = finder.castView(view, R.id.iv_pic3_2, "field 'iv_pic3_2'", ImageView.class);
    iv_pic3_2_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3_3, "field 'iv_pic3_3' and method 'onBtnPic'");
    target.iv_pic3_3 = finder.castView(view, R.id.iv_pic3_3, "field 'iv_pic3_3'", ImageView.class);
    iv_pic3_3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic4, "field 'iv_pic4' and method 'onBtnPic'");
    target.iv_pic4 = finder.castView(view, R.id.iv_pic4, "field 'iv_pic4'", ImageView.class);
    iv_pic4_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    // The point views share one handler with the tip views further down, so onBtnPoint must
    // distinguish the sender by the view it receives.
    view = finder.findRequiredView(source, R.id.iv_point1, "field 'iv_point1' and method 'onBtnPoint'");
    target.iv_point1 = finder.castView(view, R.id.iv_point1, "field 'iv_point1'", ImageView.class);
    iv_point1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBtnPoint accepts a plain View, so p0 is passed without a castParam step.
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point2, "field 'iv_point2' and method 'onBtnPoint'");
    target.iv_point2 = finder.castView(view, R.id.iv_point2, "field 'iv_point2'", ImageView.class);
    iv_point2_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point3, "field 'iv_point3' and method 'onBtnPoint'");
    target.iv_point3 = finder.castView(view, R.id.iv_point3, "field 'iv_point3'", ImageView.class);
    iv_point3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point4, "field 'iv_point4' and method 'onBtnPoint'");
    target.iv_point4 = finder.castView(view, R.id.iv_point4, "field 'iv_point4'", ImageView.class);
    iv_point4_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    // These point and date text views are display-only, bound straight to their fields with no
    // listener or stored copy.
    target.tv_point1 = finder.findRequiredViewAsType(source, R.id.tv_point1, "field 'tv_point1'", TextView.class);
    target.tv_point2 = finder.findRequiredViewAsType(source, R.id.tv_point2, "field 'tv_point2'", TextView.class);
    target.tv_point3 = finder.findRequiredViewAsType(source, R.id.tv_point3, "field 'tv_point3'", TextView.class);
    target.tv_point4 = finder.findRequiredViewAsType(source, R.id.tv_point4, "field 'tv_point4'", TextView.class);
    target.tv_date1 = finder.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = finder.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_date3_1 = finder.findRequiredViewAsType(source, R.id.tv_date3_1, "field 'tv_date3_1'", TextView.class);
    target.tv_date3_2 = finder.findRequiredViewAsType(source, R.id.tv_date3_2, "field 'tv_date3_2'", TextView.class);
    target.tv_date3_3 = finder.findRequiredViewAsType(source, R.id.tv_date3_3, "field 'tv_date3_3'", TextView.class);
    target.tv_date4 = finder.findRequiredViewAsType(source, R.id.tv_date4, "field 'tv_date4'", TextView.class);
    // A tip is a TextView, but its clicks go to onBtnPoint like the point images. For example,
    // tapping tv_tip2 and iv_point2 both call onBtnPoint, with different View arguments.
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1' and method 'onBtnPoint'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    tv_tip1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2' and method 'onBtnPoint'");
    target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    tv_tip2_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3' and method 'onBtnPoint'");
    target.tv_tip3 = finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    tv_tip3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip4, "field 'tv_tip4' and method 'onBtnPoint'");
    target.tv_tip4 = finder.castView(view, R.id.tv_tip4, "field 'tv_tip4'", TextView.class);
    tv_tip4_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    // The remaining text views are display-only and bound last. They have no entry in unbind's
    // listener section.
    target.tv_zy_name = finder.findRequiredViewAsType(source, R.id.tv_zy_name, "field 'tv_zy_name'", TextView.class);
    target.tv_zylx_name = finder.findRequiredViewAsType(source, R.id.tv_zylx_name, "field 'tv_zylx_name'", TextView.class);
    target.tv_sj = finder.findRequiredViewAsType(source, R.id.tv_sj, "field 'tv_sj'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the check below and the field clearing work on one
    // reference, even though this.target is nulled at the end.
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset to null here, including the display-only
    // ones, so the activity no longer refers to the bound layout.
    target.tool_bar = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3_1 = null;
    target.iv_pic3_2 = null;
    target.iv_pic3_3 = null;
    target.iv_pic4 = null;
    target.iv_point1 = null;
    target.iv_point2 = null;
    target.iv_point3 = null;
    target.iv_point4 = null;
    target.tv_point1 = null;
    target.tv_point2 = null;
    target.tv_point3 = null;
    target.tv_point4 = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_date3_1 = null;
    target.tv_date3_2 = null;
    target.tv_date3_3 = null;
    target.tv_date4 = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_tip4 = null;
    target.tv_zy_name = null;
    target.tv_zylx_name = null;
    target.tv_sj = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity. The stored reference is then dropped as well.
    iv_pic1_view.setOnClickListener(null);
    iv_pic1_view = null;
    iv_pic2_view.setOnClickListener(null);
    iv_pic2_view = null;
    iv_pic3_1_view.setOnClickListener(null);
    iv_pic3_1_view = null;
    iv_pic3_2_view.setOnClickListener(null);
    iv_pic3_2_view = null;
    iv_pic3_3_view.setOnClickListener(null);
    iv_pic3_3_view = null;
    iv_pic4_view.setOnClickListener(null);
    iv_pic4_view = null;
    iv_point1_view.setOnClickListener(null);
    iv_point1_view = null;
    iv_point2_view.setOnClickListener(null);
    iv_point2_view = null;
    iv_point3_view.setOnClickListener(null);
    iv_point3_view = null;
    iv_point4_view.setOnClickListener(null);
    iv_point4_view = null;
    tv_tip1_view.setOnClickListener(null);
    tv_tip1_view = null;
    tv_tip2_view.setOnClickListener(null);
    tv_tip2_view = null;
    tv_tip3_view.setOnClickListener(null);
    tv_tip3_view = null;
    tv_tip4_view.setOnClickListener(null);
    tv_tip4_view = null;

    // Clearing target last marks the binding as finished, which the check at the top relies on.
    this.target = null;
  }
}
