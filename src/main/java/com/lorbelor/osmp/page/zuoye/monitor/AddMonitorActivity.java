package com.lorbelor.osmp.page.zuoye.monitor;

import android.os.Bundle;

import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.zuoye.record.AddZuoyeActivity;

/**
 * 添加监控作业: the create-job form for an on-site (现场) job.
 */
public class AddMonitorActivity extends AddZuoyeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The form reads its job kind from the intent in onCreate, so it is set before that.
        getIntent().putExtra("parentType", ZuoyeInfo.WORKTYPE_XC);
        super.onCreate(savedInstanceState);
    }
}
