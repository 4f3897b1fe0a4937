/*
 * Connects the upload activity to its layout: the constructor finds each view by id, stores it in
 * the activity's field and wires its click handler, and unbind undoes all of this. The three
 * pictures call onBtnPic with the clicked view cast to ImageView, and the three points and three
 * tips call onBtnPoint. Each clickable view is also kept in a field of its own, so that unbind can
 * remove its listener. The binding holds the activity until unbind clears that reference, and
 * unbind can run only once.
 */
package com.lorbelor.osmp.page.zuoye.record.fd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class UploadZuoyeFDPicActivity_ViewBinding<T extends UploadZuoyeFDPicActivity> implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null and uses that null to detect a second call.
   */
  protected T target;

  /**
   * These nine fields keep the clickable views so unbind can remove their listeners; the views
   * without handlers are not kept.
   */
  private View view2131755279;

  private View view2131755281;

  private View view2131755283;

  private View view2131755270;

  private View view2131755272;

  private View view2131755274;

  private View view2131755271;

  private View view2131755273;

  private View view2131755275;

  /**
   * Each lookup fails if the layout lacks the view or the view has the wrong type, so the layout
   * must contain every one of these ids.
   */
  public UploadZuoyeFDPicActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'onBtnPic'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    view2131755279 = view;
    // The debouncing listener hands the tap to onBtnPic, after castParam turns the clicked View
    // into the ImageView that the method takes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'onBtnPic'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3' and method 'onBtnPic'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    // Points pass the plain view to onBtnPoint, which does not look at which view was tapped.
    view = finder.findRequiredView(source, R.id.iv_point1, "field 'iv_point1' and method 'onBtnPoint'");
    target.iv_point1 = finder.castView(view, R.id.iv_point1, "field 'iv_point1'", ImageView.class);
    view2131755270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point2, "field 'iv_point2' and method 'onBtnPoint'");
    target.iv_point2 = finder.castView(view, R.id.iv_point2, "field 'iv_point2'", ImageView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point3, "field 'iv_point3' and method 'onBtnPoint'");
    target.iv_point3 = finder.castView(view, R.id.iv_point3, "field 'iv_point3'", ImageView.class);
    view2131755274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    // Views without click handlers are only found and assigned.
    target.tv_point1 = finder.findRequiredViewAsType(source, R.id.tv_point1, "field 'tv_point1'", TextView.class);
    target.tv_point2 = finder.findRequiredViewAsType(source, R.id.tv_point2, "field 'tv_point2'", TextView.class);
    target.tv_point3 = finder.findRequiredViewAsType(source, R.id.tv_point3, "field 'tv_point3'", TextView.class);
    target.tv_date1 = finder.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = finder.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_date3 = finder.findRequiredViewAsType(source, R.id.tv_date3, "field 'tv_date3'", TextView.class);
    // Tips share onBtnPoint with the points, so tapping a tip or its point starts the same upload.
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1' and method 'onBtnPoint'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2' and method 'onBtnPoint'");
    target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    view2131755273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3' and method 'onBtnPoint'");
    target.tv_tip3 = finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    target.tv_zy_name = finder.findRequiredViewAsType(source, R.id.tv_zy_name, "field 'tv_zy_name'", TextView.class);
    target.tv_zylx_name = finder.findRequiredViewAsType(source, R.id.tv_zylx_name, "field 'tv_zylx_name'", TextView.class);
    target.tv_sj = finder.findRequiredViewAsType(source, R.id.tv_sj, "field 'tv_sj'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.tool_bar = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_point1 = null;
    target.iv_point2 = null;
    target.iv_point3 = null;
    target.tv_point1 = null;
    target.tv_point2 = null;
    target.tv_point3 = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_date3 = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_zy_name = null;
    target.tv_zylx_name = null;
    target.tv_sj = null;

    // Removing each listener releases the anonymous listeners, which hold target and finder.
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755274.setOnClickListener(null);
    view2131755274 = null;
    view2131755271.setOnClickListener(null);
    view2131755271 = null;
    view2131755273.setOnClickListener(null);
    view2131755273 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;

    // Cleared last, so a repeat call fails at the check above.
    this.target = null;
  }
}
