/*
 * Looks up the tool bar, the indexable list and the search field in the source by id and stores
 * them in the target activity's fields. unbind clears those fields and the target, so it may run
 * only once.
 */
package com.lorbelor.osmp.page.im;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.view.IndexableListView;

public class ContactListActivity_ViewBinding<T extends ContactListActivity> implements Unbinder {
  protected T target;

  public ContactListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup names the field in its description text, which identifies the missing or
    // mistyped view if the lookup fails.
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.indexlistview = finder.findRequiredViewAsType(source, R.id.indexlistview, "field 'indexlistview'", IndexableListView.class);
    target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.indexlistview = null;
    target.et_input = null;

    this.target = null;
  }
}
