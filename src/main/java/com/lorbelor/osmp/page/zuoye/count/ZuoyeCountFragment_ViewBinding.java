/*
 * Fills the fragment's eight bound view fields from the inflated layout and clears them again on
 * unbind. Each instance serves one binding.
 */
package com.lorbelor.osmp.page.zuoye.count;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.PieChart;
import com.lorbelor.osmp.R;

// Generated code from Butter Knife. Do not modify!
public class ZuoyeCountFragment_ViewBinding<T extends ZuoyeCountFragment> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  public ZuoyeCountFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is absent or has the
    // wrong type, so the layout and these fields must stay in step.
    target.pieChart = finder.findRequiredViewAsType(source, R.id.pie, "field 'pieChart'", PieChart.class);
    target.tv_totalcount = finder.findRequiredViewAsType(source, R.id.tv_totalcount, "field 'tv_totalcount'", TextView.class);
    target.tv_td_percent = finder.findRequiredViewAsType(source, R.id.tv_td_percent, "field 'tv_td_percent'", TextView.class);
    target.tv_td_count = finder.findRequiredViewAsType(source, R.id.tv_td_count, "field 'tv_td_count'", TextView.class);
    target.tv_xc_percent = finder.findRequiredViewAsType(source, R.id.tv_xc_percent, "field 'tv_xc_percent'", TextView.class);
    target.tv_xc_count = finder.findRequiredViewAsType(source, R.id.tv_xc_count, "field 'tv_xc_count'", TextView.class);
    target.tv_fd_percent = finder.findRequiredViewAsType(source, R.id.tv_fd_percent, "field 'tv_fd_percent'", TextView.class);
    target.tv_fd_count = finder.findRequiredViewAsType(source, R.id.tv_fd_count, "field 'tv_fd_count'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views once it is unbound.
    target.pieChart = null;
    target.tv_totalcount = null;
    target.tv_td_percent = null;
    target.tv_td_count = null;
    target.tv_xc_percent = null;
    target.tv_xc_count = null;
    target.tv_fd_percent = null;
    target.tv_fd_count = null;

    this.target = null;
  }
}
