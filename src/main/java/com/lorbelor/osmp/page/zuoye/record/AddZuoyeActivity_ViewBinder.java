package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for AddZuoyeActivity.
 */
public final class AddZuoyeActivity_ViewBinder implements ViewBinder<AddZuoyeActivity> {
  @Override
  public Unbinder bind(Finder finder, AddZuoyeActivity target, Object source) {
    return new AddZuoyeActivity_ViewBinding<>(target, finder, source);
  }
}
