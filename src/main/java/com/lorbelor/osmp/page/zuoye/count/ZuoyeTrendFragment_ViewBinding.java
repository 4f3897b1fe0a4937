/*
 * Assigns the fragment's three LineChart fields from the layout and nulls them on unbind.
 */
package com.lorbelor.osmp.page.zuoye.count;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.lorbelor.osmp.R;

// Generated code from Butter Knife. Do not modify!
public class ZuoyeTrendFragment_ViewBinding<T extends ZuoyeTrendFragment> implements Unbinder {
  protected T target;

  public ZuoyeTrendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a LineChart, naming the field in the
    // message.
    target.lc_td = finder.findRequiredViewAsType(source, R.id.lineChart_td, "field 'lc_td'", LineChart.class);
    target.lc_xc = finder.findRequiredViewAsType(source, R.id.lineChart_xc, "field 'lc_xc'", LineChart.class);
    target.lc_fd = finder.findRequiredViewAsType(source, R.id.lineChart_fd, "field 'lc_fd'", LineChart.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws; the target is cleared last, so this check detects a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lc_td = null;
    target.lc_xc = null;
    target.lc_fd = null;

    this.target = null;
  }
}
