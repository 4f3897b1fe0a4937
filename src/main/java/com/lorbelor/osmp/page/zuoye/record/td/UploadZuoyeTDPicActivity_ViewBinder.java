/*
 * Creates the view binding that fills UploadZuoyeTDPicActivity's @BindView fields from its views
 * when ButterKnife.bind runs in onCreate.
 */
package com.lorbelor.osmp.page.zuoye.record.td;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadZuoyeTDPicActivity_ViewBinder implements ViewBinder<UploadZuoyeTDPicActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadZuoyeTDPicActivity target, Object source) {
    return new UploadZuoyeTDPicActivity_ViewBinding<>(target, finder, source);
  }
}
