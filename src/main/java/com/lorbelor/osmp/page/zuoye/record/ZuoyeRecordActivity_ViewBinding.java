/*
 * Wires a ZuoyeRecordActivity to its layout. The constructor finds ten views by id and stores them
 * in the activity's fields. It then sets click listeners on the back, add and three tab views,
 * which call onBtnBack, onBtnAddZy and onTabTouch. The clickable views are kept in this object
 * because the activity has no fields for them, and unbind needs them to remove the listeners.
 * unbind nulls everything it set and runs once; a second call throws.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class ZuoyeRecordActivity_ViewBinding<T extends ZuoyeRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listeners; the activity never reads these views.
   */
  private View btnBackView;
  private View btnAddView;
  private View tab1View;
  private View tab2View;
  private View tab3View;

  public ZuoyeRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type. The quoted text
    // names the field or method in that error.
    target.layout_container = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", ViewGroup.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ViewGroup.class);
    target.iv_tab1 = finder.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
    target.iv_tab2 = finder.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
    target.iv_tab3 = finder.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
    target.tv_tab1 = finder.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = finder.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.tv_tab3 = finder.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    target.sp_type = finder.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // findRequiredView only checks presence, as a click listener needs a plain View.
    View view = finder.findRequiredView(source, R.id.btn_back, "method 'onBtnBack'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onBtnAddZy'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddZy(p0);
      }
    });
    // All three tabs call the same onTabTouch, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tab1, "method 'onTabTouch'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "method 'onTabTouch'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "method 'onTabTouch'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTouch(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_container = null;
    target.layout_bottom = null;
    target.iv_tab1 = null;
    target.iv_tab2 = null;
    target.iv_tab3 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.sp_type = null;
    target.et_search = null;

    // The listeners capture target. Clearing them stops these views from keeping the activity
    // reachable after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;

    this.target = null;
  }
}
