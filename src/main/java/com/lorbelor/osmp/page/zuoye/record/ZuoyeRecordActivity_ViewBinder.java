/*
 * Binds a ZuoyeRecordActivity by building a ZuoyeRecordActivity_ViewBinding, which does all
 * lookups and listener setup at once, and returns it as the Unbinder.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZuoyeRecordActivity_ViewBinder implements ViewBinder<ZuoyeRecordActivity> {
  @Override public Unbinder bind(Finder finder, ZuoyeRecordActivity target, Object source) {
    return new ZuoyeRecordActivity_ViewBinding<>(target, finder, source);
  }
}
