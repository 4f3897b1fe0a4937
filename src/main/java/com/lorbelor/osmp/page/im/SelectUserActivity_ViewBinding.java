/*
 * Finds the tool bar and the list view in the source by id and assigns them to the target
 * activity. unbind nulls both fields and the target, and throws if it is called again after that.
 */
package com.lorbelor.osmp.page.im;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class SelectUserActivity_ViewBinding<T extends SelectUserActivity> implements Unbinder {
  protected T target;

  public SelectUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.listview = null;

    this.target = null;
  }
}
