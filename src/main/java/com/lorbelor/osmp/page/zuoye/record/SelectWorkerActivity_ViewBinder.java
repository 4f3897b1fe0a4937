/*
 * Builds a SelectWorkerActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectWorkerActivity_ViewBinder implements ViewBinder<SelectWorkerActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectWorkerActivity target, Object source) {
    return new SelectWorkerActivity_ViewBinding<>(target, finder, source);
  }
}
