/*
 * Binds the fragment's zListView from its inflated view and nulls it on unbind. initPullToRefresh
 * reads zListView, so this binding has to be done first. A second unbind throws.
 */
package com.lorbelor.osmp.page.zuoye.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

import zrc.widget.ZrcListView;

public class ZuoyeRecordFragment_ViewBinding<T extends ZuoyeRecordFragment> implements Unbinder {
  protected T target;

  public ZuoyeRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.zListView = finder.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zListView = null;

    this.target = null;
  }
}
