/*
 * Creates a MonitorRecordActivity_ViewBinding for the given activity, which looks up its views in
 * the source through the finder.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MonitorRecordActivity_ViewBinder implements ViewBinder<MonitorRecordActivity> {
  @Override public Unbinder bind(Finder finder, MonitorRecordActivity target, Object source) {
    return new MonitorRecordActivity_ViewBinding<>(target, finder, source);
  }
}
