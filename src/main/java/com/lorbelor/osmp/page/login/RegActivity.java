/*
 * Registration form. On create it loads the role list into a spinner. The department comes back
 * from SelectDepActivity under request code 40, and both choices are kept on the activity as
 * regUser.depId and selectedRole. onBtnOk checks every field in a fixed order, copies name and
 * phone into regUser and sends it with the role id and password through pdc.regUser. A success
 * dialog then closes the screen.
 */
package com.lorbelor.osmp.page.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.RoleInfo;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.lorbelor.osmp.page.zuoye.count.SelectDepActivity;
import com.xtkj.libmyapp.util.LogUtils;
import com.xtkj.libmyapp.util.ToolsUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RegActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.sp_role)
    Spinner sp_role;

    /**
     * Filled in across the screen: depId from the department picker, and realName and phone only
     * at submit.
     */
    UserInfo regUser = new UserInfo();
    /**
     * Null until the role request succeeds; nothing else fills it.
     */
    List<RoleInfo> roleInfoList;
    /**
     * Set by the spinner's listener. Null means no role is chosen, which blocks submission.
     */
    RoleInfo selectedRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("注册");

        loadRoleList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow closes the screen without registering.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled, so cancelling the picker keeps any department
        // chosen earlier.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 40 pairs with the startActivityForResult call in onTvDep. The picker returns the
                // chosen DepInfo as a serializable "depInfo" extra.
                case 40:
                    DepInfo depInfo = (DepInfo) data.getSerializableExtra("depInfo");
                    tv_dep.setText(depInfo.name);
                    regUser.depId = depInfo.id;
                    break;
            }
        }
    }

    private void loadRoleList() {
        pdc.requestRoleList(new WeishuGenericsCallback<List<RoleInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the spinner never gets an adapter or listener, so selectedRole stays
                // null and onBtnOk cannot get past the role check.
                showErrorTip("获取角色列表失败!");
                LogUtils.e("error get rolelist " + call.request().url().toString(), e);
            }

            @Override
            public void onResponse(List<RoleInfo> o, int id) {
                roleInfoList = o;
                initSpRole();
            }
        });
    }

    private void initSpRole() {
        // ArrayAdapter shows each RoleInfo through its toString.
        ArrayAdapter<RoleInfo> adapter = new ArrayAdapter<RoleInfo>(context, android.R.layout.simple_spinner_item, roleInfoList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_role.setAdapter(adapter);
        sp_role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRole = (RoleInfo) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedRole = null;
            }
        });
    }

    @OnClick(R.id.tv_dep)
    public void onTvDep(View view) {
        Intent t = new Intent(context, SelectDepActivity.class);
        startActivityForResult(t, 40);
    }


    @OnClick(R.id.btn_ok)
    public void onBtnOk(View view) {
        String name = et_realname.getText().toString();
        String pwd1 = et_pwd1.getText().toString();
        String pwd2 = et_pwd2.getText().toString();
        String phone = et_phone.getText().toString();

        // Each press shows one message, checked in this order. pwd2 has no empty check of its own:
        // with pwd1 "abc" and pwd2 empty, equals fails and the mismatch message shows.
        if (StringUtils.isEmpty(name)) {
            ToolsUtil.msgbox(context, "姓名不能为空!");
        } else if (StringUtils.isEmpty(pwd1)) {
            ToolsUtil.msgbox(context, "密码不能为空!");
        } else if (StringUtils.isEmpty(phone)) {
            ToolsUtil.msgbox(context, "手机号不能为空!");
        } else if (!pwd1.equals(pwd2)) {
            ToolsUtil.msgbox(context, "两次密码输入不一致!");
        } else if (regUser.depId == 0) {
            ToolsUtil.msgbox(context, "请选择单位部门!");
        } else if (selectedRole == null) {
            ToolsUtil.msgbox(context, "请选择职位!");
        } else {
            regUser.realName = name;
            regUser.phone = phone;

            // The password is sent as a separate argument and is not stored in regUser.
            pdc.regUser(regUser, selectedRole.id, pwd1, new WeishuCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // The body is not parsed, so onResponse receives null; reaching onResponse is
                    // itself the success signal.
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showErrorTip("注册失败:" + e.getLocalizedMessage());
                    LogUtils.e("reg error", e);
                }

                @Override
                public void onResponse(Object o, int id) {
                    // The dialog says the account must be approved before login, so nothing is
                    // logged in here. The screen closes only when its button is pressed.
                    new AlertDialog.Builder(context)
                            .setTitle("注册成功")
                            .setMessage("审核通过后即可登录!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                                }
                            }).show();
                }
            });
        }

    }

}
