/*
 * Creates the TopKnowledgeFragment_ViewBinding that fills the fragment's bound fields from the
 * given source when ButterKnife binds it.
 */
package com.lorbelor.osmp.page.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopKnowledgeFragment_ViewBinder implements ViewBinder<TopKnowledgeFragment> {
  @Override
  public Unbinder bind(Finder finder, TopKnowledgeFragment target, Object source) {
    return new TopKnowledgeFragment_ViewBinding<>(target, finder, source);
  }
}
