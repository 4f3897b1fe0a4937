package com.lorbelor.osmp.page.zuoye.count;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.util.AbDateUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * Job statistics: the kind pie (ZuoyeCountFragment) and the trend lines (ZuoyeTrendFragment) on two
 * tabs, for a department (from the root) and a date range (the last month up to today). A change of
 * department or date is posted as EventInfo 4001/3001/3002 with the new value.
 */
public class ZuoyeCountActivity extends LActivity {
    private static final int REQUEST_DEP = 1;

    DepInfo depInfo;
    Date startDate;
    Date endDate;

    TextView tv_dep;
    TextView tv_start_date;
    TextView tv_end_date;
    TextView[] tabs;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_count);
        setSupportActionBar(findViewById(R.id.tool_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("作业统计");

        // the range starts a month back at 00:00:00 and ends today at 23:59:59
        Calendar c = Calendar.getInstance();
        endDate = dayTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        c.add(Calendar.MONTH, -1);
        startDate = dayTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
        depInfo = pdc.rootDep;

        tv_dep = findViewById(R.id.tv_dep);
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        tv_dep.setText(depInfo.name);
        tv_start_date.setText(AbDateUtil.getStringByFormat(startDate, "yyyy-MM-dd"));
        tv_end_date.setText(AbDateUtil.getStringByFormat(endDate, "yyyy-MM-dd"));

        findViewById(R.id.layout_dep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, SelectDepActivity.class), REQUEST_DEP);
            }
        });
        findViewById(R.id.layout_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        findViewById(R.id.layout_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });

        // both fragments start from these values; later changes reach them as events
        final Bundle args = new Bundle();
        args.putSerializable("startDate", startDate);
        args.putSerializable("endDate", endDate);
        args.putSerializable("depInfo", depInfo);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment f = position == 0 ? new ZuoyeCountFragment() : new ZuoyeTrendFragment();
                f.setArguments(args);
                return f;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        tabs = new TextView[]{findViewById(R.id.tv_tab_count), findViewById(R.id.tv_tab_trend)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setTextColor(ContextCompat.getColor(context, i == position ? R.color.colorPrimary : R.color.text_gray));
    }

    /** Start of the day (00:00:00) or, for an end date, its last second (23:59:59). */
    private static Date dayTime(int year, int month, int day, boolean end) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, end ? 23 : 0, end ? 59 : 0, end ? 59 : 0);
        return c.getTime();
    }

    private void pickDate(final boolean end) {
        Calendar c = Calendar.getInstance();
        c.setTime(end ? endDate : startDate);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Date date = dayTime(year, month, dayOfMonth, end);
                if (end) {
                    endDate = date;
                    tv_end_date.setText(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                    EventBus.getDefault().post(new EventInfo(EventInfo.EventEndTimeChangedFlag, date));
                } else {
                    startDate = date;
                    tv_start_date.setText(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                    EventBus.getDefault().post(new EventInfo(EventInfo.EventStartTimeChangedFlag, date));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEP && resultCode == RESULT_OK) {
            depInfo = (DepInfo) data.getSerializableExtra("depInfo");
            tv_dep.setText(depInfo.name);
            EventBus.getDefault().post(new EventInfo(EventInfo.EventDepChangedFlag, depInfo));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
