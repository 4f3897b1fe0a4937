/*
 * When constructed, it assigns the activity's toolbar, list and search field from the source by
 * id, and the finder fails if a required view is missing or has the wrong type. unbind clears
 * those fields and its own target reference, so a second call throws IllegalStateException.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

import zrc.widget.ZrcListView;

// Generated code from Butter Knife. Do not modify!
public class MonitorRecordActivity_ViewBinding<T extends MonitorRecordActivity> implements Unbinder {
  protected T target;

  public MonitorRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.zListView = finder.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.zListView = null;
    target.et_search = null;

    this.target = null;
  }
}
