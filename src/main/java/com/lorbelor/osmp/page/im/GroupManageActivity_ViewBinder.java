/*
 * Builds a GroupManageActivity_ViewBinding that assigns the activity's bound views from the source
 * and serves as their Unbinder.
 */
package com.lorbelor.osmp.page.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupManageActivity_ViewBinder implements ViewBinder<GroupManageActivity> {
  @Override public Unbinder bind(Finder finder, GroupManageActivity target, Object source) {
    return new GroupManageActivity_ViewBinding<>(target, finder, source);
  }
}
