/*
 * Wires the views of an AddZuoyeActivity layout into the activity's fields and sends clicks to its
 * handler methods. The constructor looks up each required view from source through the Finder and
 * stores it on the target. For each clickable view it also keeps the view in a private field, so
 * that unbind can detach the listener later. unbind then undoes every binding, and it may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class AddZuoyeActivity_ViewBinding<T extends AddZuoyeActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views only so unbind can clear their listeners. The two
   * subtype views are also stored on the target, but the three layouts are referenced nowhere
   * else.
   */
  private View view2131755204;

  private View view2131755205;

  private View view2131755206;

  private View view2131755198;

  private View view2131755200;

  public AddZuoyeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // findRequiredView fails, using the description text, if the layout lacks tv_subtype1. The
    // same view is then cast for the field and given the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_subtype1, "field 'tv_subtype1' and method 'onBtnSubtype1'");
    target.tv_subtype1 = finder.castView(view, R.id.tv_subtype1, "field 'tv_subtype1'", TextView.class);
    view2131755204 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run onBtnSubtype1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubtype1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subtype2, "field 'tv_subtype2' and method 'onBtnSubtype2'");
    target.tv_subtype2 = finder.castView(view, R.id.tv_subtype2, "field 'tv_subtype2'", TextView.class);
    view2131755205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubtype2(p0);
      }
    });
    target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    target.tv_bz = finder.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_worker = finder.findRequiredViewAsType(source, R.id.tv_worker, "field 'tv_worker'", TextView.class);
    target.tv_location = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_zy_plan = finder.findRequiredViewAsType(source, R.id.tv_zy_plan, "field 'tv_zy_plan'", TextView.class);
    // layout_plan is bound only for its click and is not stored on the target, so the local field
    // below is the only reference kept for unbind.
    view = finder.findRequiredView(source, R.id.layout_plan, "method 'onLayoutPlan'");
    view2131755206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPlan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_zyry, "method 'onLayoutZyry'");
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutZyry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_location, "method 'onLayoutLocation'");
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutLocation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target at the end is what makes a second unbind throw
    // instead of silently running again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they are not reachable through the target
    // after unbind.
    target.tool_bar = null;
    target.tv_subtype1 = null;
    target.tv_subtype2 = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_name = null;
    target.et_content = null;
    target.tv_bz = null;
    target.tv_worker = null;
    target.tv_location = null;
    target.tv_zy_plan = null;

    // Each listener is removed before its field is nulled, because the anonymous listener captures
    // target and would otherwise stay attached to the view.
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;

    this.target = null;
  }
}
