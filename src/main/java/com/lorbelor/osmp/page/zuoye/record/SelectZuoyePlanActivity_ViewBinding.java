/*
 * Binds a SelectZuoyePlanActivity's toolbar and ZrcListView to its fields when constructed, and
 * nulls both on unbind. Unbind works once only: it clears target, so a second call throws.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

import zrc.widget.ZrcListView;

public class SelectZuoyePlanActivity_ViewBinding<T extends SelectZuoyePlanActivity> implements Unbinder {
  protected T target;

  public SelectZuoyePlanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another type; the quoted text
    // names the field in that error.
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.zListView = finder.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.zListView = null;

    this.target = null;
  }
}
