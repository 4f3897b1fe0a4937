/*
 * Assigns the three LinearLayout containers of TopKnowledgeFragment from the source view and
 * clears them again on unbind. Each lookup throws if the id is missing or the view is not a
 * LinearLayout, naming the field in the message. A second unbind throws, because target is already
 * null.
 */
package com.lorbelor.osmp.page.home;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class TopKnowledgeFragment_ViewBinding<T extends TopKnowledgeFragment> implements Unbinder {
  protected T target;

  public TopKnowledgeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.head_container = finder.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", LinearLayout.class);
    target.func_container1 = finder.findRequiredViewAsType(source, R.id.func_container1, "field 'func_container1'", LinearLayout.class);
    target.func_container2 = finder.findRequiredViewAsType(source, R.id.func_container2, "field 'func_container2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head_container = null;
    target.func_container1 = null;
    target.func_container2 = null;

    this.target = null;
  }
}
