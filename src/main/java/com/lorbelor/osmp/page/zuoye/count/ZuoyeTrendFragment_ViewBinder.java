/*
 * The Butter Knife entry point for ZuoyeTrendFragment: bind only constructs a
 * ZuoyeTrendFragment_ViewBinding, which assigns the three chart views.
 */
package com.lorbelor.osmp.page.zuoye.count;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZuoyeTrendFragment_ViewBinder implements ViewBinder<ZuoyeTrendFragment> {
  @Override public Unbinder bind(Finder finder, ZuoyeTrendFragment target, Object source) {
    return new ZuoyeTrendFragment_ViewBinding<>(target, finder, source);
  }
}
