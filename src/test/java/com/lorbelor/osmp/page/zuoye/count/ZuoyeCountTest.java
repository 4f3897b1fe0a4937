/*
 * Tests ZuoyeCountActivity logged in as a user whose default department is the tree's root,
 * against 28 seeded jobs. open() waits for the total of 28 before a test acts. pickDep and
 * pickDate drive SelectDepActivity and the DatePickerDialog as a user would. Each change makes the
 * screen reload, which tests detect by waiting for new totals or chart data. Department and date
 * change posts on EventBus are captured with the Events subscriber.
 */
package com.lorbelor.osmp.page.zuoye.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Statistics: the department and date rows, the kind pie, the trend lines, and reloading on a change. */
public class ZuoyeCountTest extends AppTestCase {
    /**
     * Set by open(); every helper reads it, so open() must run first in each test.
     */
    private Activity a;

    public static class Events {
        /**
         * Whole EventInfo objects, flag and args, in posting order.
         */
        final List<EventInfo> got = new ArrayList<>();

        @Subscribe
        public void on(EventInfo e) {
            got.add(e);
        }
    }

    private void open() {
        login("13800000001", "123456");
        a = host.start(intent(ZuoyeCountActivity.class), -1);
        // The total reaching 28 marks the first load done; asserting earlier would read unfilled
        // rows.
        host.waitFor(() -> text(R.id.tv_totalcount).equals("作业总数:28件"));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void pickDep(String name) {
        click(a.findViewById(R.id.layout_dep));
        host.waitFor(() -> host.top() instanceof SelectDepActivity);
        ListView list = host.top().findViewById(R.id.listview);
        // strip() lets a row that pads the name with whitespace still match; every exact match is
        // clicked, then the wait is for the statistics screen to come back on top.
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i).toString().strip().equals(name))
                list.performItemClick(null, i, i);
        host.waitFor(() -> host.top() == a);
    }

    /**
     * DatePicker months count from 0, hence getMonthValue() - 1 (month 3 becomes 2); the positive
     * button confirms the date.
     */
    private void pickDate(int row, LocalDate d) {
        click(a.findViewById(row));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Sums the first data set's y values; gives 0 while the chart has no data, so it can be polled
     * before the load ends.
     */
    private static float sum(LineChart chart) {
        float s = 0;
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++)
            s += chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        return s;
    }

    /**
     * Same two-digit month-day form as the charts' x-axis labels.
     */
    private static String md(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    @Test
    public void rowsPickDepartmentAndDatesAndPostThem() {
        open();
        // Defaults: the root department, with today as the end date.
        assertEquals("供电公司", text(R.id.tv_dep));
        assertEquals(LocalDate.now().toString(), text(R.id.tv_end_date));
        // Registered only around the three picks, so the 3 events are exactly department (args a
        // DepInfo, id 3 for the chosen team), start date and end date (args a Date), in that
        // order.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            pickDep("配电运检一班");
            LocalDate start = LocalDate.now().minusDays(3);
            pickDate(R.id.layout_start_date, start);
            pickDate(R.id.layout_end_date, start.plusDays(1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("配电运检一班", text(R.id.tv_dep));
        // End date was set to start plus one day, i.e. two days ago.
        assertEquals(LocalDate.now().minusDays(3).toString(), text(R.id.tv_start_date));
        assertEquals(LocalDate.now().minusDays(2).toString(), text(R.id.tv_end_date));
        assertEquals(3, events.got.size());
        assertEquals(EventInfo.EventDepChangedFlag, events.got.get(0).flag);
        assertEquals(3, ((DepInfo) events.got.get(0).args).id);
        assertEquals(EventInfo.EventStartTimeChangedFlag, events.got.get(1).flag);
        assertEquals(EventInfo.EventEndTimeChangedFlag, events.got.get(2).flag);
        assertTrue(events.got.get(2).args instanceof Date);
    }

    @Test
    public void pieCountsTheWholeTreeAndNoJobsShowsZero() {
        open();
        // 6 + 17 + 5 = 28; each percent is count / 28 to one decimal, e.g. 6 / 28 = 21.4%, 5 / 28
        // = 17.9%.
        assertEquals("6", text(R.id.tv_td_count));
        assertEquals("17", text(R.id.tv_xc_count));
        assertEquals("5", text(R.id.tv_fd_count));
        assertEquals("21.4%", text(R.id.tv_td_percent));
        assertEquals("60.7%", text(R.id.tv_xc_percent));
        assertEquals("17.9%", text(R.id.tv_fd_percent));
        // One pie entry per kind in the same order as the rows, the second valued 17.
        PieDataSet set = ((PieChart) a.findViewById(R.id.pie)).getData().getDataSet();
        assertEquals(3, set.getEntryCount());
        assertEquals(17f, set.getEntryForIndex(1).getValue(), 0f);
        assertEquals("复电", set.getEntryForIndex(2).getLabel());

        pickDate(R.id.layout_end_date, LocalDate.now().minusDays(25)); // before every seeded job
        // With a total of 0 every percent still reads 0.0%.
        host.waitFor(() -> text(R.id.tv_totalcount).equals("作业总数:0件"));
        assertEquals("0", text(R.id.tv_xc_count));
        assertEquals("0.0%", text(R.id.tv_xc_percent));
    }

    @Test
    public void trendChartsShowTotalPwAndBdPerDay() {
        open();
        click(a.findViewById(R.id.tv_tab_trend));
        LineChart xc = a.findViewById(R.id.lineChart_xc);
        host.waitFor(() -> xc.getData() != null);
        LineData data = xc.getData();
        // One point per day from a month back to today inclusive, so index days - 1 is today; a
        // 30-day month gives 31 points.
        int days = (int) ChronoUnit.DAYS.between(LocalDate.now().minusMonths(1), LocalDate.now()) + 1;
        // A job with no subtype counts only in the first line, as today's values below show.
        assertEquals(3, data.getDataSetCount());
        assertEquals("作业现场", data.getDataSetByIndex(0).getLabel());
        assertEquals("配网", data.getDataSetByIndex(1).getLabel());
        assertEquals("变电", data.getDataSetByIndex(2).getLabel());
        assertEquals(days, data.getDataSetByIndex(0).getEntryCount());
        // today: job 27 (现场, no subtype) and job 28 (现场 配网)
        assertEquals(2f, data.getDataSetByIndex(0).getEntryForIndex(days - 1).getY(), 0f);
        assertEquals(1f, data.getDataSetByIndex(1).getEntryForIndex(days - 1).getY(), 0f);
        assertEquals(0f, data.getDataSetByIndex(2).getEntryForIndex(days - 1).getY(), 0f);
        // The axis formatter maps a point's index back to its day.
        assertEquals(md(LocalDate.now()), xc.getXAxis().getValueFormatter().getFormattedValue(days - 1, xc.getXAxis()));
    }

    @Test
    public void changedDepartmentAndRangeReloadBothCharts() {
        open();
        LineChart td = a.findViewById(R.id.lineChart_td);
        // The td chart's data is checked before the trend tab is opened, so both the rows and the
        // trend charts reload on a department change.
        pickDep("变电运维一班");
        // a month of 变电运维一班: 停电 jobs 7 and 21, 9 jobs in all
        host.waitFor(() -> text(R.id.tv_totalcount).equals("作业总数:9件") && sum(td) == 2);
        // Start five days ago with end today gives 6 daily points, index 0 being five days ago and
        // index 2 three days ago.
        LocalDate start = LocalDate.now().minusDays(5);
        pickDate(R.id.layout_start_date, start);
        // jobs 19 (现场, 5 days ago), 21 (停电, 3), 23 (现场, 2), 24 (复电, 1)
        host.waitFor(() -> text(R.id.tv_totalcount).equals("作业总数:4件"));
        assertEquals("1", text(R.id.tv_td_count));
        assertEquals("2", text(R.id.tv_xc_count));
        // 2 of the 4 jobs in range gives 50.0%.
        assertEquals("50.0%", text(R.id.tv_xc_percent));

        click(a.findViewById(R.id.tv_tab_trend));
        host.waitFor(() -> td.getData().getDataSetByIndex(0).getEntryCount() == 6);
        LineData data = td.getData();
        // Job 21, three days ago, falls at index 2.
        assertEquals(1f, data.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        assertEquals(1f, data.getDataSetByIndex(2).getEntryForIndex(2).getY(), 0f); // job 21 is 变电
        // Index 0 formats as the chosen start date.
        assertEquals(md(start), td.getXAxis().getValueFormatter().getFormattedValue(0, td.getXAxis()));
    }
}
