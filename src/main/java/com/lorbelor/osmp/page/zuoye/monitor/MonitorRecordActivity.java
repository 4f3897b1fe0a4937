/*
 * Shows a searchable, paged list of monitoring records and opens a live view for the one tapped.
 * Showing the screen, a pull-down or a submitted search all call onRefresh, which fetches page 0
 * (16 rows) and replaces the list. Pulling up calls onLoadMore, which fetches the next page and
 * appends it. The two calls share list, pageIndex, lastUpdateNum and keywords, and MyAdapter reads
 * list directly. The toolbar add action opens AddMonitorActivity, and up-navigation finishes the
 * screen.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class MonitorRecordActivity extends LActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate through the generated binding class; null before
     * that call.
     */
    @BindView(R.id.tool_bar) Toolbar tool_bar;
    @BindView(R.id.zlistview) ZrcListView zListView;
    @BindView(R.id.et_search) EditText et_search;

    /**
     * Rows shown by MyAdapter; null until the first refresh succeeds, which the adapter counts as
     * zero rows.
     */
    List<ZuoyeInfo> list;
    /**
     * Search text sent with every page request; null until the user submits a search, then kept
     * for later refreshes and loads.
     */
    String keywords;
    MyAdapter adapter;

    /**
     * Size of the most recent page response; haveMore treats zero as the end of the data.
     */
    int lastUpdateNum;
    /**
     * Index of the last page appended: refresh sets it to 0 and each non-empty load-more page adds
     * one, so the next request asks for pageIndex + 1.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_record);
        // Must follow setContentView so the views looked up by id already exist.
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("现场监控");

        et_search.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView tv, int actId, KeyEvent ev) {
                        // IME_NULL comes from a plain Enter key. Returning false keeps the
                        // default editor handling.
                        if( actId == EditorInfo.IME_NULL || actId == EditorInfo.IME_ACTION_SEARCH){
                            DeviceUtils.hideInputSoftFromWindowMethod(context, et_search);
                            // Keywords are read only on submit, so text typed but not submitted
                            // does not change later refreshes or loads.
                            keywords = et_search.getText().toString();
                            onRefresh();
                        }
                        return false;
                    }
                });


        initPullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as the first load, and again whenever the screen returns to the
        // front, so the list reflects changes made while another screen was on top.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_add:
                openIntent(AddMonitorActivity.class, false);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        // Every item also reaches the superclass, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Styles the list, wires pull-down to onRefresh and pull-up to onLoadMore, and attaches the
     * adapter, which reads the shared list field.
     */
    private void initPullToRefresh() {
        // 设置ListView分割线（颜色、高度）
        ColorDrawable divider = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(divider);
        zListView.setDividerHeight(1);

        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zListView.setFootable(footer);

        // 下拉刷新事件回调（可选）
        zListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });

        // 加载更多事件回调（可选）
        zListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                ZuoyeInfo zyInfo = (ZuoyeInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, LiveMonitorActivity.class);
                // The whole record goes to LiveMonitorActivity under the key "zyInfo", so
                // ZuoyeInfo must be Serializable or Parcelable for this overload to apply.
                intent.putExtra("zyInfo", zyInfo);
                startActivity(intent);
            }
        });

        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }

    /**
    * 下拉刷新
    */
    private void onRefresh() {
        // Always asks for page 0 with 16 rows and the current keywords; on error the rows already
        // shown stay on screen.
        pdc.monitorRecordList(HTTP_TASK_TAG, 0, 16, keywords, new WeishuGenericsCallback<List<ZuoyeInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyeInfo> o, int id) {
                // Replaces the list and resets paging, so any appended pages are dropped, and
                // load-more, which an empty or failed page stopped, is on again.
                list = o;
                lastUpdateNum = o.size();
                pageIndex = 0;
                adapter.notifyDataSetChanged();
                zListView.setRefreshSuccess();
                zListView.startLoadMore();
            }
        });
    }

    private void onLoadMore() {
        // Requests the page after the last one appended, e.g. with pageIndex 2 it asks for page 3,
        // using the same size of 16 and the current keywords.
        pdc.monitorRecordList(HTTP_TASK_TAG, pageIndex + 1, 16, keywords, new WeishuGenericsCallback<List<ZuoyeInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends this load; the next refresh turns load-more on again.
                zListView.stopLoadMore();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyeInfo> o, int id) {
                lastUpdateNum = o.size();
                // An empty page is not appended and does not advance pageIndex.
                if(o.size() > 0) {
                    list.addAll(o);
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();
                // A full page of 16 keeps load-more on, and an empty page stops it. A short
                // non-empty page, say 5 rows, still keeps it on, so one more request is needed
                // before the end is seen.
                if(haveMore()) {
                    zListView.startLoadMore();
                } else {
                    zListView.stopLoadMore();
                }
            }
        });
    }

    private boolean haveMore() {
        return lastUpdateNum > 0;
    }

    /**
     * Holds no data of its own and reads the activity's list on each call, so notifyDataSetChanged
     * must follow every change to list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1; // 布局的数量
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_zuoye_record);
            ZuoyeInfo si = list.get(position);

            helper.setText(R.id.tv_name, si.name);
            helper.setText(R.id.tv_add_date, si.createTime);
            helper.setText(R.id.tv_status, si.getWorkStatusStr());

            // Every branch sets a colour, so a reused row view never keeps the previous row's
            // colour. Status 1 is green, 2 is red, and any other value is gray.
            switch (si.workStatus) {
                case 1:
                    helper.setTextColorRes(R.id.tv_status, R.color.text_green);
                    break;
                case 2:
                    helper.setTextColorRes(R.id.tv_status, R.color.text_red);
                    break;
                default:
                    helper.setTextColorRes(R.id.tv_status, R.color.text_gray);
                    break;
            }

            return helper.getView();
        }
    }
}
