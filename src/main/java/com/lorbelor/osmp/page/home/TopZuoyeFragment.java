/*
 * Builds a tab as a three-column RecyclerView of function cells under a header view. onViewCreated
 * runs after the ButterKnife binding in onCreateView, so initRecycleView finds recyclerView
 * already set. It turns the title resource array and a local icon array into FuncItem entries and
 * hands them to MyAdapter. Taps on some positions start their activities.
 */
package com.lorbelor.osmp.page.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.FuncItem;
import com.lorbelor.osmp.page.base.LFragment;
import com.lorbelor.osmp.page.zuoye.count.ZuoyeCountActivity;
import com.lorbelor.osmp.page.zuoye.map.ZuoyeMapActivity;
import com.lorbelor.osmp.page.zuoye.monitor.MonitorRecordActivity;
import com.lorbelor.osmp.page.zuoye.record.ZuoyeRecordActivity;
import com.lorbelor.osmp.util.itemdecoration.GridDividerItemDecoration;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/*
作业
 */

public class TopZuoyeFragment extends LFragment {
    /**
     * Created anew each time initRecycleView builds the list for a new view.
     */
    MyAdapter adapter;
    @BindView(R.id.recyleview)
    RecyclerView recyclerView;

    List<FuncItem> funcItems=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_zuoye, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView, so the bound RecyclerView and the fragment's view
        // both exist before the adapter is attached.
        initRecycleView();
    }

    private void initRecycleView() {
        String[] s = getResources().getStringArray(R.array.zuoye_func_title_array);
        int[] r = new int[]{
          R.mipmap.index_icon_s1,
          R.mipmap.index_icon_s2,
          R.mipmap.index_icon_s3,
          R.mipmap.index_icon_s4,
          R.mipmap.index_icon_s5,
          R.mipmap.index_icon_s6,
          R.mipmap.index_icon_s7,
          R.mipmap.index_icon_s8,
          R.mipmap.index_icon_s9,
        };
        // Stops at the shorter of the two arrays, so extra titles or icons are dropped. There are
        // nine icons. The list outlives a rebuilt view, so it is filled afresh.
        funcItems.clear();
        for(int i=0;i<s.length&&i<r.length;i++){
            FuncItem fi=new FuncItem();
            fi.name=s[i];
            fi.resId=r[i];
            funcItems.add(fi);
        }

        // Each item uses item_func, the same cell layout as the knowledge grid, and convert fills
        // it.
        adapter = new MyAdapter(R.layout.item_func, funcItems);


        View headView = getActivity().getLayoutInflater().inflate(R.layout.head_zuoye_top, null);
        // The header sits above the function cells and is supplied by the adapter rather than
        // being one of the items.
        adapter.addHeaderView(headView);
        // With three columns, nine items fill three rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LogUtils.d("i="+i);
                Intent t;
                // Only positions 0, 2, 4 and 7 start an activity (ZuoyeRecordActivity,
                // ZuoyeMapActivity, MonitorRecordActivity and ZuoyeCountActivity, in that order);
                // any other tap only logs its position.
                switch (i){
                    case 0:
                        t=new Intent(getActivity(),ZuoyeRecordActivity.class);
                        startActivity(t);
                        break;
                    case 2:
                        t=new Intent(getActivity(),ZuoyeMapActivity.class);
                        startActivity(t);
                        break;
                    case 4:
                        t=new Intent(getActivity(),MonitorRecordActivity.class);
                        startActivity(t);
                        break;
                    case 7:
                        t=new Intent(getActivity(),ZuoyeCountActivity.class);
                        startActivity(t);
                        break;
                }
            }
        });
        // A fresh RecyclerView is bound on each view build, so this decoration is added once per
        // view rather than piling up.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(), 1));
    }


    private class MyAdapter extends BaseQuickAdapter<FuncItem> {
        public MyAdapter(int layoutResId, List<FuncItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FuncItem o) {
            // Called for each item shown on a holder that may be recycled, so every field the cell
            // displays must be set here, or a reused cell keeps the previous item's text or icon.
            baseViewHolder.setText(R.id.tv_name, o.name);
            baseViewHolder.setImageResource(R.id.iv_pic, o.resId);
        }
    }
}
