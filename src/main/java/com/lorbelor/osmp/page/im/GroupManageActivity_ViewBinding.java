package com.lorbelor.osmp.page.im;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class GroupManageActivity_ViewBinding<T extends GroupManageActivity> implements Unbinder {
  protected T target;

  public GroupManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
