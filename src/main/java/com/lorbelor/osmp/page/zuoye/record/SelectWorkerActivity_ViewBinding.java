/*
 * Fills the tool_bar and listview fields of SelectWorkerActivity from source and clears them on
 * unbind. Each lookup fails if its view is missing or has the wrong type, and unbind throws
 * IllegalStateException once the bindings are already cleared.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class SelectWorkerActivity_ViewBinding<T extends SelectWorkerActivity> implements Unbinder {
  protected T target;

  public SelectWorkerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.listview = null;

    this.target = null;
  }
}
