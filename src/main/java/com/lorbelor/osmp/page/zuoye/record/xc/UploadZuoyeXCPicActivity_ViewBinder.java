/*
 * Butter Knife binder that hands the activity, finder and source to a new
 * UploadZuoyeXCPicActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lorbelor.osmp.page.zuoye.record.xc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadZuoyeXCPicActivity_ViewBinder implements ViewBinder<UploadZuoyeXCPicActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadZuoyeXCPicActivity target, Object source) {
    return new UploadZuoyeXCPicActivity_ViewBinding<>(target, finder, source);
  }
}
