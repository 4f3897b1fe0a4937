package com.lorbelor.osmp.page.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default {@link Unbinder} implementation for
 * {@link RegActivity} subclass.
 */
public final class RegActivity_ViewBinder implements ViewBinder<RegActivity> {
  /**
   * Returns a binding whose unbind() clears the fields and click listeners it set on target.
   */
  @Override public Unbinder bind(Finder finder, RegActivity target, Object source) {
    return new RegActivity_ViewBinding<>(target, finder, source);
  }
}
