/*
 * Shows how jobs split across three categories, as a pie chart and text totals, for one department
 * and date range. The data comes from one server request. onViewCreated reads the first filters
 * from the arguments, styles the chart and fetches. EventBus messages then overwrite one of the
 * three shared filter fields and fetch again. Each response passes its three counts to refreshUI,
 * which fills the text views and then hands the same counts to setData to rebuild the chart.
 */
package com.lorbelor.osmp.page.zuoye.count;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.page.base.LFragment;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoyeCountFragment extends LFragment {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView and must exist in
     * fragment_zuoye_count under these ids.
     */
    @BindView(R.id.pie)
    PieChart pieChart;

    @BindView(R.id.tv_totalcount)
    TextView tv_totalcount;

    @BindView(R.id.tv_td_percent)
    TextView tv_td_percent;

    @BindView(R.id.tv_td_count)
    TextView tv_td_count;

    @BindView(R.id.tv_xc_percent)
    TextView tv_xc_percent;

    @BindView(R.id.tv_xc_count)
    TextView tv_xc_count;

    @BindView(R.id.tv_fd_percent)
    TextView tv_fd_percent;

    @BindView(R.id.tv_fd_count)
    TextView tv_fd_count;

    /**
     * The current request filters: set from the arguments, then replaced one at a time by events.
     */
    Date startDate;

    Date endDate;

    DepInfo depInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuoye_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here and unregistering in onDestroyView pairs the two per view, so a
        // recreated view can register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().register(this);

        // The arguments Bundle must hold these three keys; the casts expect a Date, a Date and a
        // DepInfo.
        startDate = (Date) getArguments().getSerializable("startDate");
        endDate = (Date) getArguments().getSerializable("endDate");
        depInfo = (DepInfo) getArguments().getSerializable("depInfo");

        initPieChart();
        refreshData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArgsChanged(EventInfo eventInfo) {
        // Each event changes at most one filter; any other flag leaves all three as they were, yet
        // the data is still fetched again below.
        if(eventInfo.flag == EventInfo.EventDepChangedFlag) {
            depInfo = (DepInfo)eventInfo.args;
        } else if(eventInfo.flag == EventInfo.EventStartTimeChangedFlag) {
            startDate = (Date)eventInfo.args;
        } else if(eventInfo.flag == EventInfo.EventEndTimeChangedFlag) {
            endDate = (Date)eventInfo.args;
        }
        refreshData();
    }

    private void refreshData() {

        pdc.zyCountPieChart(depInfo, startDate, endDate, new WeishuGenericsCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure only a tip is shown; the earlier numbers and chart stay on screen.
                showErrorTip("获取数据失败:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // fastjson's getIntValue yields 0 for a missing or null key, so an absent category
                // counts as zero. Note that the call below passes xc before fd.
                int td = response.getIntValue("tdzy");
                int fd = response.getIntValue("fdcz");
                int xc = response.getIntValue("zyxc");
                refreshUI(td, xc, fd);
            }
        });
    }

    private void initPieChart() {
        // The empty description and no-data text keep the chart blank until data arrives. Percent
        // mode makes slice labels show shares of the total rather than raw counts.
        pieChart.setDescription("");
        pieChart.setExtraOffsets(5, 5, 5, 5);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleColor(ContextCompat.getColor(getContext(), R.color.white));
        pieChart.setTransparentCircleAlpha(100);
        pieChart.setHoleRadius(30f);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setDrawCenterText(true);
        pieChart.setNoDataText("");
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText("");
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // This animation runs once at setup; later setData calls only invalidate, so refreshed
        // data appears without it.
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        pieChart.getLegend().setEnabled(false);
    }

    private void refreshUI(int td, int xc, int fd) {
        // Example: td 3, xc 1, fd 0 gives a total of 4 and shares 0.75, 0.25 and 0, shown as
        // 75.0%, 25.0% and 0.0%.
        int total = td + xc + fd;
        // with no jobs at all the shares are shown as 0 instead of NaN
        float td_p = total == 0 ? 0f : ((float)td)/total;
        float xc_p = total == 0 ? 0f : ((float)xc)/total;
        float fd_p = total == 0 ? 0f : ((float)fd)/total;
        tv_totalcount.setText("作业总数:" + total + "件");
        tv_td_count.setText("" + td);
        tv_xc_count.setText("" + xc);
        tv_fd_count.setText("" + fd);
        // %.1f uses the default locale, so the decimal separator may be a comma on some devices.
        tv_td_percent.setText(String.format("%.1f", td_p*100f) + "%");
        tv_xc_percent.setText(String.format("%.1f", xc_p*100f) + "%");
        tv_fd_percent.setText(String.format("%.1f", fd_p*100f) + "%");

        setData(td, xc, fd);
    }

    /**
     * The int counts widen to float here. Entries and colours are added in the same order, so td
     * gets blue, xc yellow and fd green.
     */
    private void setData(float td, float xc, float fd) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(td, "停电"));
        entries.add(new PieEntry(xc, "现场"));
        entries.add(new PieEntry(fd, "复电"));

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), R.color.color_zy_blue));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_zy_yellow));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_zy_green));

        PieDataSet dataSet = new PieDataSet(entries, "作业比例");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues(true) in initPieChart, this makes slice labels read as
        // percentages.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        pieChart.invalidate();
    }
}
