/*
 * Lets ButterKnife bind a LiveMonitorActivity by creating a LiveMonitorActivity_ViewBinding for
 * the given target and source, whose Unbinder the caller keeps.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveMonitorActivity_ViewBinder implements ViewBinder<LiveMonitorActivity> {
  @Override public Unbinder bind(Finder finder, LiveMonitorActivity target, Object source) {
    return new LiveMonitorActivity_ViewBinding<>(target, finder, source);
  }
}
