/*
 * The Butter Knife entry point for ZuoyeCountFragment: bind only constructs a
 * ZuoyeCountFragment_ViewBinding, which assigns every bound view.
 */
package com.lorbelor.osmp.page.zuoye.count;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ZuoyeCountFragment_ViewBinder implements ViewBinder<ZuoyeCountFragment> {
  @Override public Unbinder bind(Finder finder, ZuoyeCountFragment target, Object source) {
    return new ZuoyeCountFragment_ViewBinding<>(target, finder, source);
  }
}
