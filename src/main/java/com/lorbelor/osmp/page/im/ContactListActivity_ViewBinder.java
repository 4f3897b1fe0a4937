/*
 * Gives ButterKnife a new ContactListActivity_ViewBinding for the target and source, returned as
 * its Unbinder.
 */
package com.lorbelor.osmp.page.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactListActivity_ViewBinder implements ViewBinder<ContactListActivity> {
  @Override public Unbinder bind(Finder finder, ContactListActivity target, Object source) {
    return new ContactListActivity_ViewBinding<>(target, finder, source);
  }
}
