/*
 * Creates the TopMyFragment_ViewBinding that fills the fragment's view fields and click handlers
 * from the given source.
 */
package com.lorbelor.osmp.page.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopMyFragment_ViewBinder implements ViewBinder<TopMyFragment> {
  @Override
  public Unbinder bind(Finder finder, TopMyFragment target, Object source) {
    return new TopMyFragment_ViewBinding<>(target, finder, source);
  }
}
