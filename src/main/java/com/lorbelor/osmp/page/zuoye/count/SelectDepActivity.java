package com.lorbelor.osmp.page.zuoye.count;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.page.base.LActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a department from pdc.rootDep's tree (shown indented by depth) and returns it as the extra
 * "depInfo" with RESULT_OK.
 */
public class SelectDepActivity extends LActivity {
    private final List<DepInfo> deps = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dep);
        setSupportActionBar(findViewById(R.id.tool_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("选择部门");

        if (pdc.rootDep != null)
            addDep(pdc.rootDep, "");
        ListView listview = findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("depInfo", deps.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void addDep(DepInfo dep, String indent) {
        deps.add(dep);
        names.add(indent + dep.name);
        if (dep.subList != null)
            for (DepInfo sub : dep.subList)
                addDep(sub, indent + "　　");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
