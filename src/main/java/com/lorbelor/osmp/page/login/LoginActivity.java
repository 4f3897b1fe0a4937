/*
 * Login screen that prefills the saved login name and, when the remember-password preference is
 * on, that name's saved password. It validates the input and calls pdc.login. On success it saves
 * the name, and the password if the box is checked, shows a tip and finishes with RESULT_OK after
 * a delay. The back key finishes with result code 88 instead. Registration is opened from here as
 * a separate screen.
 */
package com.lorbelor.osmp.page.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.control.LoginControl;
import com.xtkj.libmyapp.view.ClearEditText;

import okhttp3.Call;

public class LoginActivity extends LActivity {

    @BindView(R.id.et_loginname)
    ClearEditText et_loginname;
    @BindView(R.id.et_loginpwd)
    ClearEditText et_loginpwd;
    @BindView(R.id.cb_pwd)
    CheckBox cb_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        et_loginpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action reported for the Enter key, so Enter in the password
                // field submits the form. Returning false leaves the key event to its default
                // handling.
                if (actionId == EditorInfo.IME_NULL) {
                    onBtnLogin(null);
                }
                return false;
            }
        });

        // Remember-password defaults to on when the preference was never stored, and the checkbox
        // starts in that state.
        boolean isremember = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("set_pwd_remember", true);
        cb_pwd.setChecked(isremember);
        String loginname = LoginControl.readLoginName(this);
        if (!StringUtils.isEmpty(loginname)) {
            et_loginname.setText(loginname);
            // The saved password is filled in only when a saved name exists and remembering is on.
            if (isremember) {
                String loginpwd = LoginControl.readPasswordForName(this, loginname);
                et_loginpwd.setText(loginpwd);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result code 88 differs from RESULT_OK, so the caller can tell a back-out from a
            // successful login.
            setResult(88);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_login)
    public void onBtnLogin(View view) {
        final String loginname = et_loginname.getText().toString();
        final String password = et_loginpwd.getText().toString();

        // Checks run in order and stop at the first empty field, which shakes and shows a tip. No
        // request is sent until both fields are filled.
        if (StringUtils.isEmpty(loginname)) {
            et_loginname.setShakeAnimation();
            showErrorTip("用户名不能为空!");
        } else if (StringUtils.isEmpty(password)) {
            et_loginpwd.setShakeAnimation();
            showErrorTip("密码不能为空!");
        } else {
            // Indeterminate dialog, dismissed in both the error and the success callback.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后", "验证中...", true);
            pdc.login(HTTP_TASK_TAG, loginname, password, pdc.new LoginCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    showErrorTip("登录失败:" + e.getMessage());
                }

                @Override
                public void onResponse(Object response, int id) {
                    LoginControl.saveLoginName(context, loginname);
                    // The checkbox is read when the response arrives, not when the button was
                    // pressed.
                    if (cb_pwd.isChecked()) {
                        LoginControl.savePasswordForName(context, loginname, password);
                    }
                    progressDialog.dismiss();
                    showSuccTip("登录成功");
                    // The result and finish are posted 1000 ms later, so the success tip shows on
                    // this screen first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                        }
                    }, 1000);
                }
            });
        }

    }

    @OnClick(R.id.btn_reg)
    public void onBtnReg(View view) {
        openIntent(RegActivity.class, true);
    }

}
