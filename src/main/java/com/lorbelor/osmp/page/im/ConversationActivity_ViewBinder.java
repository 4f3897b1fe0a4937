/*
 * Hands ButterKnife a new ConversationActivity_ViewBinding for the given target and source,
 * returned as the Unbinder that later releases the bound views.
 */
package com.lorbelor.osmp.page.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationActivity_ViewBinder implements ViewBinder<ConversationActivity> {
  @Override public Unbinder bind(Finder finder, ConversationActivity target, Object source) {
    return new ConversationActivity_ViewBinding<>(target, finder, source);
  }
}
