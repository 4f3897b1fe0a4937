/*
 * Wires TopMyFragment to its views: two TextViews and a CircleImageView go into fields, and two
 * views get click listeners that call the fragment's handler methods. The constructor keeps those
 * two views so that unbind can detach their listeners. unbind then drops every reference and
 * throws if it is called twice.
 */
package com.lorbelor.osmp.page.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopMyFragment_ViewBinding<T extends TopMyFragment> implements Unbinder {
  protected T target;

  private View layoutUserinfoView;

  private View btnSetView;

  public TopMyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dep = finder.findRequiredViewAsType(source, R.id.tv_dep, "field 'tv_dep'", TextView.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.layout_userinfo, "method 'onLayoutUserInfo'");
    layoutUserinfoView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has run the reset
    // it posts after the previous click, so a quick double tap calls onLayoutUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutUserInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set, "method 'onBtnSet'");
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSet(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_dep = null;
    target.iv_head = null;

    // The listener captures the fragment, so removing it stops a view that outlives the binding
    // from keeping the fragment reachable.
    layoutUserinfoView.setOnClickListener(null);
    layoutUserinfoView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;

    this.target = null;
  }
}
