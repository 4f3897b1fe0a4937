/*
 * Binds the upload activity by creating its view binding, whose unbind later clears the bound
 * fields and click listeners.
 */
package com.lorbelor.osmp.page.zuoye.record.fd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadZuoyeFDPicActivity_ViewBinder implements ViewBinder<UploadZuoyeFDPicActivity> {
  @Override public Unbinder bind(Finder finder, UploadZuoyeFDPicActivity target, Object source) {
    return new UploadZuoyeFDPicActivity_ViewBinding<>(target, finder, source);
  }
}
