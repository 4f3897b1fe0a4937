/*
 * Fills the activity's annotated view fields and attaches click listeners from a view source, then
 * undoes both on unbind. The constructor looks up each required view by id and assigns it to the
 * target field. It wires the back button to onBtnBack and the three tab containers to onTabTouch
 * through debouncing listeners. It keeps those four clicked views so that unbind can detach their
 * listeners, and it clears the target so that a second unbind fails.
 */
package com.lorbelor.osmp.page.zuoye.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.lorbelor.osmp.R;

public class ZuoyeMapActivity_ViewBinding<T extends ZuoyeMapActivity> implements Unbinder {
  protected T target;

  /**
   * Back-button view kept so unbind can remove its listener; the next three fields hold the three
   * tab containers for the same purpose.
   */
  private View view2131755302;

  private View view2131755215;

  private View view2131755218;

  private View view2131755221;

  public ZuoyeMapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here rather than leaving
    // a null field.
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ViewGroup.class);
    target.iv_tab1 = finder.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
    target.iv_tab2 = finder.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
    target.iv_tab3 = finder.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
    target.tv_tab1 = finder.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = finder.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.tv_tab3 = finder.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    target.sp_type = finder.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBtnBack'");
    view2131755302 = view;
    // A debouncing listener ignores a second click that comes before the first has been handled,
    // so onBtnBack and onTabTouch are not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1, "method 'onTabTouch'");
    view2131755215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "method 'onTabTouch'");
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "method 'onTabTouch'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; after this.target is cleared at the end, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_bottom = null;
    target.iv_tab1 = null;
    target.iv_tab2 = null;
    target.iv_tab3 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.sp_type = null;
    target.mMapView = null;

    // Removing the listeners drops their references to the target before the stored views are
    // released.
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755215.setOnClickListener(null);
    view2131755215 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;

    this.target = null;
  }
}
