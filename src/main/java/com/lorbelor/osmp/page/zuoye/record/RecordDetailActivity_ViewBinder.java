/*
 * Builds a RecordDetailActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordDetailActivity_ViewBinder implements ViewBinder<RecordDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordDetailActivity target, Object source) {
    return new RecordDetailActivity_ViewBinding<>(target, finder, source);
  }
}
