/*
 * Creates the TopZuoyeFragment_ViewBinding that assigns the fragment's bound RecyclerView from the
 * given source.
 */
package com.lorbelor.osmp.page.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopZuoyeFragment_ViewBinder implements ViewBinder<TopZuoyeFragment> {
  @Override
  public Unbinder bind(Finder finder, TopZuoyeFragment target, Object source) {
    return new TopZuoyeFragment_ViewBinding<>(target, finder, source);
  }
}
