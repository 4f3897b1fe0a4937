/*
 * Assigns the seven view fields of RecordDetailActivity from source through the Finder, and sets
 * them back to null on unbind. No click listeners are attached here, so unbind only clears fields.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class RecordDetailActivity_ViewBinding<T extends RecordDetailActivity> implements Unbinder {
  protected T target;

  public RecordDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_zy_name = finder.findRequiredViewAsType(source, R.id.tv_zy_name, "field 'tv_zy_name'", TextView.class);
    target.tv_zylx_name = finder.findRequiredViewAsType(source, R.id.tv_zylx_name, "field 'tv_zylx_name'", TextView.class);
    target.tv_sj = finder.findRequiredViewAsType(source, R.id.tv_sj, "field 'tv_sj'", TextView.class);
    target.tv_lr_name = finder.findRequiredViewAsType(source, R.id.tv_lr_name, "field 'tv_lr_name'", TextView.class);
    target.tv_zyry = finder.findRequiredViewAsType(source, R.id.tv_zyry, "field 'tv_zyry'", TextView.class);
    // The field name and the id differ: recyclerView is looked up under R.id.recyleview.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.tv_zy_name = null;
    target.tv_zylx_name = null;
    target.tv_sj = null;
    target.tv_lr_name = null;
    target.tv_zyry = null;
    target.recyclerView = null;

    this.target = null;
  }
}
