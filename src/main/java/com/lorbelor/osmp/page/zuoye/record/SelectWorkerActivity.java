package com.lorbelor.osmp.page.zuoye.record;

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
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks several users of the current user's department and returns them as the Serializable
 * extra "slist" with RESULT_OK.
 */
public class SelectWorkerActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.listview)
    ListView listview;

    List<UserInfo> userList = new ArrayList<>();
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_worker);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("选择作业人员");

        DepInfo dep = pdc.findDepById(pdc.currentUser.depId);
        if (dep != null && dep.userList != null) {
            userList.addAll(dep.userList);
        }
        // The users are the shared tree's objects: clear any check left from an earlier pick.
        for (UserInfo u : userList) {
            u.ischecked = false;
        }

        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo u = userList.get(position);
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
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_finish:
                onFinish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFinish() {
        ArrayList<UserInfo> slist = new ArrayList<>();
        for (UserInfo u : userList) {
            if (u.ischecked) {
                slist.add(u);
            }
        }
        Intent data = new Intent();
        data.putExtra("slist", slist);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public Object getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserInfo u = userList.get(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_muli_check);
            helper.setText(R.id.tv_name, u.realName);
            helper.setChecked(R.id.cb, u.ischecked);
            return helper.getView();
        }
    }
}
