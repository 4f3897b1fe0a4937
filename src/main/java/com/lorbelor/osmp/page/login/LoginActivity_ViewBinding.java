/*
 * Binds LoginActivity's views. The constructor fills the two text fields and the checkbox from the
 * source, and wires the login and register buttons to onBtnLogin and onBtnReg through debouncing
 * click listeners. The two button views are kept in fields so unbind can detach their listeners
 * and clear everything; after that, a second unbind throws.
 */
package com.lorbelor.osmp.page.login;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;
import com.xtkj.libmyapp.view.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131755241;

  private View view2131755242;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_loginname = finder.findRequiredViewAsType(source, R.id.et_loginname, "field 'et_loginname'", ClearEditText.class);
    target.et_loginpwd = finder.findRequiredViewAsType(source, R.id.et_loginpwd, "field 'et_loginpwd'", ClearEditText.class);
    target.cb_pwd = finder.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cb_pwd'", CheckBox.class);
    // These are required lookups, which fail at bind time if the layout lacks the id, rather than
    // failing on first use.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onBtnLogin'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reg, "method 'onBtnReg'");
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, which marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_loginname = null;
    target.et_loginpwd = null;
    target.cb_pwd = null;

    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;

    this.target = null;
  }
}
