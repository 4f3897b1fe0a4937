/*
 * Draws three line charts, one per job category, for the department and date range in force; each
 * plots a total line and two sub-lines over consecutive periods. onViewCreated reads the first
 * filters from the arguments, styles the three charts by index 0 to 2 and fetches, and EventBus
 * messages then replace a filter and fetch again. The response is kept in the shared field data.
 * setData plots it per chart, and each X-axis formatter reads it again at draw time to turn a
 * point index into its date label. Index 0, 1 and 2 name the same chart in initChart, setData,
 * mColors and the response keys.
 */
package com.lorbelor.osmp.page.zuoye.count;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.page.base.LFragment;
import com.xtkj.libmyapp.util.FileUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoyeTrendFragment extends LFragment {
    /**
     * Bound by ButterKnife.bind in onCreateView from fragment_zuoye_trend.
     */
    @BindView(R.id.lineChart_td)
    LineChart lc_td;
    @BindView(R.id.lineChart_xc)
    LineChart lc_xc;
    @BindView(R.id.lineChart_fd)
    LineChart lc_fd;

    Date startDate;

    Date endDate;

    DepInfo depInfo;

    /**
     * The last response, kept for the axis formatters and replaced whole on every successful
     * fetch.
     */
    JSONObject data;

    /**
     * Rows follow the chart index (td, xc, fd). Column 0 colours the total line, 1 the pw line and
     * 2 the bd line, so only the total colour differs between charts.
     */
    int[][] mColors = new int[][]{
            {R.color.color_zy_blue, R.color.color_zy_sub0, R.color.color_zy_sub1},
            {R.color.color_zy_yellow, R.color.color_zy_sub0, R.color.color_zy_sub1},
            {R.color.color_zy_green, R.color.color_zy_sub0, R.color.color_zy_sub1}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuoye_trend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);

        // The arguments Bundle must carry these three keys, holding a Date, a Date and a DepInfo.
        startDate = (Date) getArguments().getSerializable("startDate");
        endDate = (Date) getArguments().getSerializable("endDate");
        depInfo = (DepInfo) getArguments().getSerializable("depInfo");


        initChart(0);
        initChart(1);
        initChart(2);

        refreshData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArgsChanged(EventInfo eventInfo) {
        // Any event triggers a new fetch, even one whose flag matches none of the three filters.
        if(eventInfo.flag == EventInfo.EventDepChangedFlag) {
            depInfo = (DepInfo)eventInfo.args;
        } else if(eventInfo.flag == EventInfo.EventStartTimeChangedFlag) {
            startDate = (Date)eventInfo.args;
        } else if(eventInfo.flag == EventInfo.EventEndTimeChangedFlag) {
            endDate = (Date)eventInfo.args;
        }
        refreshData();
    }

    /**
     * Reads the asset 1.json, stores its DATA object in data and plots its three arrays.
     */
    private void testData() {
        String jsonstr = FileUtil.readAssetsByName(getContext(), "1.json", "utf-8");
        data = JSON.parseObject(jsonstr).getJSONObject("DATA");

        setData(0, data.getJSONArray("td"));
        setData(1, data.getJSONArray("xc"));
        setData(2, data.getJSONArray("fd"));
    }

    private void refreshData() {

        pdc.zyCountTrend(depInfo, startDate, endDate, new WeishuGenericsCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showErrorTip("获取数据失败:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // Stored before plotting, so the axis formatters, which read data lazily, see the
                // same arrays that setData receives.
                data = response;

                setData(0, data.getJSONArray("tdzy"));
                setData(1, data.getJSONArray("zyxc"));
                setData(2, data.getJSONArray("fdcz"));
            }
        });
    }

    private void initChart(int index) {
        // index must be 0, 1 or 2 to select a chart.
        LineChart mChart = null;
        switch (index) {
            case 0: mChart = lc_td; break;
            case 1: mChart = lc_xc; break;
            case 2: mChart = lc_fd; break;
        }

        mChart.setDescription("");
        mChart.setDrawBorders(false);
        mChart.getAxisLeft().setEnabled(true);
        // Granularity 1 keeps the left axis to whole steps, matching the integer counts plotted.
        mChart.getAxisLeft().setGranularity(1f);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        mChart.getAxisRight().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.white80));
        // -90 turns the date labels vertical.
        xAxis.setLabelRotationAngle(-90);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularity(1f);
        // The formatter captures index, so each chart looks up its own array in the current data
        // every time a label is drawn.
        xAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                JSONArray array;
                if(index == 0) {
                    array = data.getJSONArray("tdzy");
                } else if(index == 1) {
                    array = data.getJSONArray("zyxc");
                } else {
                    array = data.getJSONArray("fdcz");
                }

                // The cast truncates toward zero. With 7 points, 6.8 gives position 6 and the last
                // date, 7 gives "..", and -0.5 gives 0 and the first date.
                int position = (int)value;
                return position < array.size() && position >= 0 ? array.getJSONObject(position).getString("date") : "..";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDragDecelerationEnabled(true);
        mChart.setScrollContainer(true);
        mChart.setPinchZoom(true);
        mChart.animateXY(1000, 1000);

        // The legend sits to the right of the plot and lists the three lines built in setData.
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Rebuilds one chart's data from an array of period objects. Each point's x is its array
     * position, which the axis formatter uses to find the date.
     */
    private void setData(int index, JSONArray array) {
        LineChart chart = null;
        String name = "";
        switch (index) {
            case 0: chart = lc_td; name = "停电作业"; break;
            case 1: chart = lc_xc; name = "作业现场"; break;
            case 2: chart = lc_fd; name = "复电作业"; break;
        }

        chart.resetTracking();


        ArrayList<Entry> values_total = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        // Each element gives three y values at x = i, and missing total, pw or bd keys read as 0
        // through getIntValue. An empty array yields three empty lines.
        for(int i=0; i<array.size(); i++) {
            JSONObject json = array.getJSONObject(i);

            values_total.add(new Entry(i, json.getIntValue("total")));
            values1.add(new Entry(i, json.getIntValue("pw")));
            values2.add(new Entry(i, json.getIntValue("bd")));
        }

        // The total line is drawn thicker and solid; the two sub-lines below are thinner and
        // dashed, with 10-unit dashes and gaps.
        LineDataSet dataSet_total = new LineDataSet(values_total, name);
        dataSet_total.setLineWidth(2.5f);
        dataSet_total.setCircleRadius(2f);
        dataSet_total.setColor(ContextCompat.getColor(getContext(), mColors[index][0]));
        dataSet_total.setValueTextColor(ContextCompat.getColor(getContext(), mColors[index][0]));

        LineDataSet dataSet_1 = new LineDataSet(values1, "配网");
        dataSet_1.setLineWidth(1.5f);
        dataSet_1.setCircleRadius(2f);
        dataSet_1.setColor(ContextCompat.getColor(getContext(), mColors[index][1]));
        dataSet_1.setValueTextColor(ContextCompat.getColor(getContext(), mColors[index][1]));
        dataSet_1.enableDashedLine(10, 10, 0);

        LineDataSet dataSet_2 = new LineDataSet(values2, "变电");
        dataSet_2.setLineWidth(1.5f);
        dataSet_2.setCircleRadius(2f);
        dataSet_2.setColor(ContextCompat.getColor(getContext(), mColors[index][2]));
        dataSet_2.setValueTextColor(ContextCompat.getColor(getContext(), mColors[index][2]));
        dataSet_2.enableDashedLine(10, 10, 0);

        // This order sets the legend and drawing order: total, pw, bd.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet_total);
        dataSets.add(dataSet_1);
        dataSets.add(dataSet_2);

        // This local data shadows the field of the same name, so the stored response is left
        // unchanged.
        LineData data = new LineData(dataSets);
        chart.setData(data);

        chart.invalidate();
    }
}
