/*
 * Builds a SelectUserActivity_ViewBinding that assigns the activity's bound views from the source
 * and serves as their Unbinder.
 */
package com.lorbelor.osmp.page.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectUserActivity_ViewBinder implements ViewBinder<SelectUserActivity> {
  @Override public Unbinder bind(Finder finder, SelectUserActivity target, Object source) {
    return new SelectUserActivity_ViewBinding<>(target, finder, source);
  }
}
