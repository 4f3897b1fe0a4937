/*
 * Builds a SelectZuoyePlanActivity_ViewBinding for the given target and source and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectZuoyePlanActivity_ViewBinder implements ViewBinder<SelectZuoyePlanActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectZuoyePlanActivity target, Object source) {
    return new SelectZuoyePlanActivity_ViewBinding<>(target, finder, source);
  }
}
