/*
 * Shows the details of one work record, identified by the "zyid" intent extra. onCreate binds the
 * views and calls loadData, which asks pdc for the record. On success the record is stored in
 * zyInfo and refreshUI fills the text fields. refreshUI then builds headStrList, the photo-step
 * headers chosen by workType, and attaches MyAdapter to the RecyclerView. MyAdapter reads zyInfo
 * for every row, so the list can only be bound after the response arrives. On error only a tip is
 * shown and the list stays empty.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordDetailActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_zy_name)
    TextView tv_zy_name;
    @BindView(R.id.tv_zylx_name)
    TextView tv_zylx_name;
    @BindView(R.id.tv_sj)
    TextView tv_sj;
    @BindView(R.id.tv_lr_name)
    TextView tv_lr_name;
    @BindView(R.id.tv_zyry)
    TextView tv_zyry;
    @BindView(R.id.recyleview)
    RecyclerView recyclerView;

    int zyid;
    /**
     * Null until the detail response arrives; refreshUI and MyAdapter.convert both dereference it.
     */
    ZuoyeInfo zyInfo;

    MyAdapter adapter;

    /**
     * refreshUI only appends to this list. A work type that matches none of its branches leaves it
     * empty, and the list then shows no rows.
     */
    List<String> headStrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the extra, zyid is 0 and that value is still sent in the request.
        zyid = getIntent().getIntExtra("zyid", 0);
        setTitle("作业详情");
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // home is the up arrow enabled in onCreate; after finish the call still falls through
            // to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        // onResponse replaces zyInfo and redraws; onError leaves zyInfo null and the views as laid
        // out.
        pdc.zuoyeRecordDetail(HTTP_TASK_TAG, zyid, new WeishuGenericsCallback<ZuoyeInfo>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("error", e);
                showErrorTip("加载详细信息出错:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ZuoyeInfo o, int i) {
                zyInfo = o;
                refreshUI();
            }
        });
    }

    private void refreshUI() {
        tv_zy_name.setText("作业名称:" + zyInfo.name);
        tv_zylx_name.setText("作业类型:" + zyInfo.getWorkTypeStr());
        tv_sj.setText(zyInfo.getZuoyeTimeLong());
        // The creator is resolved from a local lookup. If no user is found, tv_lr_name keeps its
        // layout text.
        UserInfo cu = pdc.findUserById(zyInfo.createUserId);
        if (cu != null)
            tv_lr_name.setText("创建人:" + cu.realName);
        tv_zyry.setText("作业人员:" + zyInfo.genZyryNames());

        // Photo step headers depend on the work type
        if (zyInfo.workType == ZuoyeInfo.WORKTYPE_TD_BD || zyInfo.workType == ZuoyeInfo.WORKTYPE_TD_PW) {
            headStrList.add("登杆前\n现场安全工具清点摆放整齐的照片1张");
            headStrList.add("佩戴安全防护\n操作人员正确佩戴安全防护品照片1张");
            headStrList.add("验电\n验电照片1张");
            headStrList.add("装设接地线\n装设接地线照片1张");
            headStrList.add("操作执行完毕\n操作执行完毕并签名后照片1张");
        } else if (zyInfo.workType == ZuoyeInfo.WORKTYPE_XC_BD || zyInfo.workType == ZuoyeInfo.WORKTYPE_XC_PW) {
            headStrList.add("班前会\n班前会照片1张");
            headStrList.add("工作票\n工作班全体成员签字后的工作照片1张");
            // This one header and the two empty strings after it are the three key-risk photos of
            // a single step. MyAdapter hides the header area of the empty rows and numbers rows 2
            // to 4 as step 3, so XC types show six rows numbered 1, 2, 3, 3, 3, 4.
            headStrList.add("工作过程\n关键风险点照片3张");
            headStrList.add("");
            headStrList.add("");
            headStrList.add("工作票\n终结后的工作票照片1张");
        }else if(zyInfo.workType == ZuoyeInfo.WORKTYPE_FD_BD || zyInfo.workType == ZuoyeInfo.WORKTYPE_FD_PW){
            headStrList.add("登杆前\n操作人员正确佩戴安全防护品照片1张");
            headStrList.add("拆接地线\n拆接地线照片1张");
            headStrList.add("操作执行完毕\n操作执行完毕并签名后照片1张");
        }

        // The adapter and layout manager are attached only here, so the RecyclerView shows nothing
        // until the detail response arrives.
        adapter = new MyAdapter(R.layout.item_zuoye_detail, headStrList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private class MyAdapter extends BaseQuickAdapter<String> {
        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            // position is 0-based, and xh is the step number shown. For TD and FD types it stays
            // position + 1; for example, FD rows read 1, 2, 3.
            int position = baseViewHolder.getLayoutPosition();
            int xh = position + 1;
            ViewGroup layout_top = baseViewHolder.getView(R.id.layout_top);
            // Items 2-4 share step number 3; items 3 and 4 hide their header
            if (zyInfo.workType == ZuoyeInfo.WORKTYPE_XC_BD || zyInfo.workType == ZuoyeInfo.WORKTYPE_XC_PW) {
                switch (position) {
                    case 0:
                    case 1:
                        xh = position + 1;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        xh = 3;
                        break;
                    case 5:
                        xh = 4;
                        break;
                }
                // Visibility is set in both branches because rows are recycled, so a header hidden
                // for row 3 must be shown again when that row view is reused for row 5.
                if(position == 3 || position == 4){
                    layout_top.setVisibility(View.GONE);
                }else{
                    layout_top.setVisibility(View.VISIBLE);
                }
            }
            baseViewHolder.setText(R.id.tv_name, s);
            baseViewHolder.setText(R.id.point, ""+xh);
            // The picture index passed below is position + 1, not xh. The three step-3 rows of XC
            // types therefore ask for pictures 3, 4 and 5.
            ImageView iv = baseViewHolder.getView(R.id.iv_pic);
            // A recycled row may still show another step's picture; a step without one clears it.
            if (!zyInfo.displayPic(context, position + 1, iv))
                Glide.clear(iv);
        }
    }
}
