package com.lorbelor.osmp.page.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default {@link Unbinder} implementation for
 * {@link LoginActivity} subclass.
 */
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  /**
   * Returns a binding whose unbind() clears the fields and click listeners it set on target.
   */
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
