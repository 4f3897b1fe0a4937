/*
 * Lets the user pick one work plan from a paged, pull-to-refresh list and returns it to the
 * caller. onCreate configures the list and loads page 0 through onRefresh. Pulling down reloads
 * from page 0, and reaching the end calls onLoadMore for page pageIndex + 1. A tap records
 * selectedIndex and redraws the check marks. The finish menu item sends the chosen ZuoyePlan back
 * as the "plan" extra with RESULT_OK. planList, pageIndex and lastUpdateNum are shared by both
 * loaders and the adapter.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.ZuoyePlan;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SelectZuoyePlanActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.zlistview)
    ZrcListView zListView;

    MyAdapter adapter;
    List<ZuoyePlan> planList;
    /**
     * Starts at 0, so once data arrives the first row is already checked before any tap.
     */
    int selectedIndex ;

    /**
     * pageIndex is the last page merged into planList. lastUpdateNum is the size of the most
     * recent page, and it decides whether more pages are fetched.
     */
    int pageIndex;
    int lastUpdateNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zuoye_plan);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("选择作业计划");
        initPullToRefresh();
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                finish();
                break;
            // Choosing action_finish still falls through to the superclass after onFinish.
            case R.id.action_finish:
                onFinish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPullToRefresh() {
        ColorDrawable line = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(line);
        zListView.setDividerHeight(1);
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zListView.setFootable(footer);

        zListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        zListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        // Only the check marks are redrawn here; the choice is read later, when the finish item is
        // pressed.
        zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter is attached before any data arrives; getCount returns 0 while planList is
        // null.
        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }


    private void onRefresh() {
        // Always requests page 0. planList is replaced rather than appended to, but selectedIndex
        // is kept, so the check stays at the same position even if a different plan now sits
        // there.
        pdc.zuoyePlanList(HTTP_TASK_TAG, 0, new WeishuGenericsCallback<List<ZuoyePlan>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure planList keeps its previous contents.
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyePlan> o, int i) {
                planList = o;
                // Even when page 0 comes back empty, load-more is still started below, and the
                // next load requests page 1.
                lastUpdateNum = o.size();
                pageIndex = 0;
                adapter.notifyDataSetChanged();
                zListView.setRefreshSuccess();
                // load-more, which an empty or failed page stopped, is on again
                zListView.startLoadMore();
            }
        });
    }

    private void onLoadMore() {
        // Requests the page after the last merged one; for example, with pageIndex 2 this fetches
        // page 3.
        pdc.zuoyePlanList(HTTP_TASK_TAG, pageIndex + 1, new WeishuGenericsCallback<List<ZuoyePlan>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Ends this load; the next refresh turns load-more on again.
                zListView.stopLoadMore();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyePlan> o, int i) {
                lastUpdateNum = o.size();
                // An empty page leaves pageIndex unchanged, and haveMore then turns load-more off.
                // After a later refresh, pageIndex is 0 again and loading starts over from page 1.
                if (o.size() > 0) {
                    planList.addAll(o);
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();
                if (haveMore()) {
                    zListView.startLoadMore();
                } else {
                    zListView.stopLoadMore();
                }
            }
        });
    }

    /**
     * More pages are assumed whenever the last page had any items. A page of 3 items still
     * triggers another request; only an empty page stops loading.
     */
    private boolean haveMore() {
        return lastUpdateNum > 0;
    }

    private void onFinish() {
        // Pressing finish before data has loaded, or with an out-of-range index, does nothing and
        // keeps the screen open.
        if(planList==null || selectedIndex<0 || selectedIndex>=planList.size())
            return;

        ZuoyePlan p = planList.get(selectedIndex);
        Intent data = new Intent();
        // The caller reads the chosen plan from the "plan" extra of the result intent.
        data.putExtra("plan", p);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Null until the first successful refresh, and the list then shows no rows.
            return planList!=null?planList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return planList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZuoyePlan p = (ZuoyePlan) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_muli_check);
            helper.setText(R.id.tv_name, p.tdsbmc);
            // The checkbox is set on every call, so a reused row never keeps a check from another
            // position.
            helper.setChecked(R.id.cb, position == selectedIndex);
            return helper.getView();
        }
    }
}
