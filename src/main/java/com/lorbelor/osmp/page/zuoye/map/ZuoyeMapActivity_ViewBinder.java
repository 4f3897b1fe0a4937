/*
 * Creates a ZuoyeMapActivity_ViewBinding, which wires the activity's views and click handlers from
 * the given source.
 */
package com.lorbelor.osmp.page.zuoye.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZuoyeMapActivity_ViewBinder implements ViewBinder<ZuoyeMapActivity> {
  @Override
  public Unbinder bind(Finder finder, ZuoyeMapActivity target, Object source) {
    return new ZuoyeMapActivity_ViewBinding<>(target, finder, source);
  }
}
