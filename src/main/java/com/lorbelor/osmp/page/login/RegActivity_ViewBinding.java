/*
 * Binds RegActivity's seven view fields from the source and wires two click targets: the
 * department text view to onTvDep and the OK button to onBtnOk, each through a debouncing
 * listener. Those two views are kept in fields so unbind can detach their listeners, null every
 * bound field and clear target. Calling unbind again then throws.
 */
package com.lorbelor.osmp.page.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  private View view2131755256;

  private View view2131755261;

  public RegActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_realname = finder.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_pwd1 = finder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = finder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    // tv_dep is both a bound field and a click target. It is looked up once as a plain View and
    // cast for the field, and the same instance gets the listener.
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep' and method 'onTvDep'");
    target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'", TextView.class);
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDep(p0);
      }
    });
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.sp_role = finder.findRequiredViewAsType(source, R.id.sp_role, "field 'sp_role'", Spinner.class);
    // The OK button is only a click target and has no field in RegActivity.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onBtnOk'");
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this guard makes a second unbind fail here instead of reaching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.et_realname = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.tv_dep = null;
    target.et_phone = null;
    target.sp_role = null;

    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;

    this.target = null;
  }
}
