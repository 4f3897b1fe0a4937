/*
 * Shows one tab's paged list of work records in a pull-to-refresh ZrcListView. parentType comes
 * from the fragment arguments. workType is derived from parentType and the spinner index received
 * over EventBus, and keywords come from the search text; both go into every request. onRefresh
 * fetches page 0 and replaces list, while onLoadMore fetches pageIndex + 1 and appends to it.
 * pageIndex and lastUpdateNum track paging. MyAdapter renders list directly, and tapping a row
 * opens RecordDetailActivity with that record's zyid.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LFragment;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class ZuoyeRecordFragment extends LFragment {

    int parentType;
    int workType;
    /**
     * The last page appended. It is reset to 0 by a refresh, so the next load-more asks for page
     * 1.
     */
    int pageIndex;
    /**
     * Size of the latest response. haveMore treats any nonzero size as a sign that further pages
     * may exist.
     */
    int lastUpdateNum;

    MyAdapter adapter;
    List<ZuoyeInfo> list;
    @BindView(R.id.zlistview) ZrcListView zListView;

    //搜索词
    String keywords;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_zuoye_record, container, false);
        // initPullToRefresh reads zListView, so binding must come first.
        ButterKnife.bind(this, view);

        initPullToRefresh();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView. EventBus throws when the same object
        // registers twice, so a rebuilt view can register again only because of that pairing.
        EventBus.getDefault().register(this);

        //作业类别
        parentType = getArguments().getInt("parentType");
        workType = parentType;

        onRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChangeWorkType(Integer spindex){

        LogUtils.d("receive work type:");

        // The index follows the spinner order: 0 means all, 1 and 2 the two subtypes. If
        // parentType is none of TD, XC or FD, indexes 1 and 2 leave workType unchanged. So does
        // any other index, yet the list still refetches.
        if(spindex==0){
            //0是全部作业, workType 与 parentType 一致
            workType = parentType;
        }else if(spindex==1){
            switch (parentType){
                case ZuoyeInfo.WORKTYPE_TD:
                    workType = ZuoyeInfo.WORKTYPE_TD_PW;
                    break;
                case ZuoyeInfo.WORKTYPE_XC:
                    workType = ZuoyeInfo.WORKTYPE_XC_PW;
                    break;
                case ZuoyeInfo.WORKTYPE_FD:
                    workType = ZuoyeInfo.WORKTYPE_FD_PW;
                    break;
            }
        }else if(spindex==2){
            switch (parentType){
                case ZuoyeInfo.WORKTYPE_TD:
                    workType = ZuoyeInfo.WORKTYPE_TD_BD;
                    break;
                case ZuoyeInfo.WORKTYPE_XC:
                    workType = ZuoyeInfo.WORKTYPE_XC_BD;
                    break;
                case ZuoyeInfo.WORKTYPE_FD:
                    workType = ZuoyeInfo.WORKTYPE_FD_BD;
                    break;
            }
        }

        onRefresh();
    }

    /**
     * Receives the search text. It is null before any search and empty after an empty one, and
     * either value is passed as is to every later request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveKeywords(String keywords){

        this.keywords = keywords;
        LogUtils.d("now keywords="+keywords);
        onRefresh();
    }

    private void initPullToRefresh(){

        ColorDrawable dr = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(dr);
        zListView.setDividerHeight(1);

        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        zListView.setFootable(footer);

        // 设置监听器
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

         zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // Rows come from MyAdapter, whose items are ZuoyeInfo, so the cast holds.
                ZuoyeInfo zyInfo = (ZuoyeInfo)parent.getItemAtPosition(position);
                Intent i = new Intent(getActivity(), RecordDetailActivity.class);
                i.putExtra("zyid",zyInfo.zyid);
                startActivity(i);
            }
        });


        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }

    /**
     * Both requests pass page size 16 along with the current workType and keywords.
     */
    private void onRefresh(){

        //刷新始终是从头 pageIndex=0
        pdc.zuoyeRecordList(HTTP_TASK_TAG,0,16,
                workType,
                keywords,
                new WeishuGenericsCallback<List<ZuoyeInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, list and pageIndex keep their values, so the old rows stay visible.
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyeInfo> response, int id) {
                // Replaces rather than appends, dropping any pages loaded earlier.
                list = response;
                lastUpdateNum = response.size();
                // Resetting pageIndex makes the next load-more ask for page 1, and load-more,
                // which an empty or failed page stopped, is on again.
                pageIndex = 0;
                adapter.notifyDataSetChanged();
                zListView.setRefreshSuccess();
                // Load-more is started only after a successful refresh, so onLoadMore always finds
                // list non-null for addAll.
                zListView.startLoadMore();
            }
        });
    }

    //获取数据
    private void onLoadMore() {

        //加载下一页为 pageIndex+1
        pdc.zuoyeRecordList(HTTP_TASK_TAG, pageIndex + 1, 16, workType, keywords,
                new WeishuGenericsCallback<List<ZuoyeInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends this load; the next refresh turns load-more on again.
                zListView.stopLoadMore();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyeInfo> response, int id) {

                // After a refresh pageIndex is 0, so the request asks for page 1. A page of 16
                // rows moves pageIndex to 1, and the next call asks for page 2.
                lastUpdateNum = response.size();
                // An empty page leaves pageIndex unchanged, and haveMore then stops load-more.
                if(response.size()>0) {
                    list.addAll(response);
                    //更新pageIndex
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();
                // A short page, such as 5 rows, still counts as more, so load-more stops only
                // after a page comes back empty.
                if(haveMore())
                    zListView.startLoadMore();
                else
                    zListView.stopLoadMore();
            }
        });
    }



    private boolean haveMore(){
        return lastUpdateNum>0;
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // list stays null until the first refresh succeeds, so the view shows no rows before
            // then.
            return list==null?0:list.size();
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
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            BaseAdapterHelper helper = BaseAdapterHelper.get(getActivity(), convertView, parent, R.layout.item_zuoye_record);
            ZuoyeInfo item = list.get(position);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_add_date, item.createTime);
            // The switch below colors this label by workStatus: 1 is green, 2 is red, and any
            // other value is gray.
            helper.setText(R.id.tv_status, item.getWorkStatusStr());

            //按作业状态设置文字颜色
            switch (item.workStatus){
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
