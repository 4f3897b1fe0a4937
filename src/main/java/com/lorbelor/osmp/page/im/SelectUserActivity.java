package com.lorbelor.osmp.page.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every user of the department tree except the ids (strings) in the extra "uids"; a tap
 * checks or unchecks a user, and the finish action returns the checked ones as the Serializable
 * extra "slist" with RESULT_OK.
 */
public class SelectUserActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.listview)
    ListView listview;

    List<UserInfo> users = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);

        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("选择人员");

        List<String> uids = (List<String>) getIntent().getSerializableExtra("uids");
        for (UserInfo u : pdc.rootDep.allUser()) {
            if (!uids.contains(u.userId + "")) {
                u.ischecked = false;
                users.add(u);
            }
        }

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return users.size();
            }

            @Override
            public Object getItem(int position) {
                return users.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                UserInfo u = users.get(position);
                BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_muli_check);
                helper.setText(R.id.tv_name, u.realName);
                helper.setChecked(R.id.cb, u.ischecked);
                return helper.getView();
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo u = users.get(position);
                u.ischecked = !u.ischecked;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_finish:
                ArrayList<UserInfo> slist = new ArrayList<>();
                for (UserInfo u : users)
                    if (u.ischecked)
                        slist.add(u);
                Intent data = new Intent();
                data.putExtra("slist", slist);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
