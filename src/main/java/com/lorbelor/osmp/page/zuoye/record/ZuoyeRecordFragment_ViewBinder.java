/*
 * Binds a ZuoyeRecordFragment by building a ZuoyeRecordFragment_ViewBinding for its view, and
 * returns that as the Unbinder.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZuoyeRecordFragment_ViewBinder implements ViewBinder<ZuoyeRecordFragment> {
  @Override public Unbinder bind(Finder finder, ZuoyeRecordFragment target, Object source) {
    return new ZuoyeRecordFragment_ViewBinding<>(target, finder, source);
  }
}
