/*
 * Hosts a three-tab screen of work records. Each bottom tab shows its own ZuoyeRecordFragment,
 * which is created once and afterwards hidden or shown. The top bar sends filter changes to those
 * fragments over the default EventBus: a spinner pick posts its index as an Integer, and a search
 * action posts the typed text as a String. Tab state lives in selectedTabIndex and
 * currentFragment, and switchContent updates them only after the fragment transaction. The add
 * button opens AddZuoyeActivity for the selected tab.
 */
package com.lorbelor.osmp.page.zuoye.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.page.base.LActivity;
import com.lorbelor.osmp.page.base.LFragment;
import com.xtkj.libmyapp.util.ToolsUtil;

import org.greenrobot.eventbus.EventBus;

public class ZuoyeRecordActivity extends LActivity {

    LFragment currentFragment;
    /**
     * Starts at -1 so that the first switchContent(0), from onCreate, differs from it and creates
     * tab 0. After that it is 0, 1 or 2.
     */
    int selectedTabIndex = -1;
    /**
     * The spinner shows these in this order, so the posted Integer is 0 for all types and 1 or 2
     * for the two subtypes.
     */
    public static final String[] recordTypes = new String[]{"全部作业","配网作业","变电作业"};

    @BindView(R.id.layout_container)
    ViewGroup layout_container;
    @BindView(R.id.layout_bottom)
    ViewGroup layout_bottom;
    @BindView(R.id.iv_tab1)ImageView iv_tab1;
    @BindView(R.id.iv_tab2)ImageView iv_tab2;
    @BindView(R.id.iv_tab3)ImageView iv_tab3;
    @BindView(R.id.tv_tab1)TextView tv_tab1;
    @BindView(R.id.tv_tab2)TextView tv_tab2;
    @BindView(R.id.tv_tab3)TextView tv_tab3;
    @BindView(R.id.sp_type) Spinner sp_type;
    @BindView(R.id.et_search) EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_record);
        ButterKnife.bind(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key and IMEs that send no action; the search key gives
                // IME_ACTION_SEARCH. An empty box still posts an empty String.
                if(actionId == EditorInfo.IME_NULL ||
                        actionId==EditorInfo.IME_ACTION_SEARCH)
                {
                    //隐藏输入法
                    DeviceUtils.hideInputSoftFromWindowMethod(context, et_search);
                    String keywords = et_search.getText().toString();
                    //发送关键字通知刷新
                    EventBus.getDefault().post(keywords);
                }
                // Returning false lets the platform run its default handling as well.
                return false;
            }
        });

        initTopbar();
        switchContent(0);
    }

    private void initTopbar(){

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_zuoye_record);
        for(int i=0;i<recordTypes.length;i++){
            adapter.add(recordTypes[i]);
        }
        sp_type.setAdapter(adapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Posts the boxed position. Every fragment whose view exists is registered,
                // including hidden tabs, since hide keeps views. So each of them refetches,
                // mapping the index onto its own parentType.
                EventBus.getDefault().post(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onBtnBack(View v){
        finish();
    }

    @OnClick(R.id.btn_add)
    public void onBtnAddZy(View v){

        // Only users with depLevel 3 or 4 may go on; any other level gets a message box and no new
        // screen.
        if(pdc.currentUser.depLevel == 3
                || pdc.currentUser.depLevel == 4
                ){
        }else{
            ToolsUtil.msgbox(context, "班组成员才能创建作业!");
            return;
        }

        //按分类创建作业
        Intent i = new Intent(this, AddZuoyeActivity.class);
        // Uses the same +2 offset as loadFragment, so tab 0 creates with parentType 2 and tab 2
        // with 4, matching that tab's list.
        i.putExtra("parentType",selectedTabIndex+2);
        startActivity(i);
    }

    public void switchContent(int index) {

        // Picking the tab already shown skips the transaction and only repaints the bar.
        if(index != selectedTabIndex){
            selectedTabIndex = index;

            // The tag ties each index to one fragment, so a second visit to tab 1 finds f_tag_1
            // and shows it instead of adding another.
            String f_tag = "f_tag_"+index;

            Fragment contentFragment = getSupportFragmentManager().findFragmentByTag(f_tag);

            if (contentFragment == null) {
                //is not added
                contentFragment = loadFragment(index);
                //add to content container
                addContent(contentFragment, f_tag);
            }else{
                //is already added
                showContent(contentFragment);
            }

            // Set only after addContent or showContent, because they hide the fragment this field
            // still holds. Setting it first would hide the fragment just added.
            currentFragment = (LFragment)contentFragment;
        }

        refreshBottomTabBar();
    }

    private void addContent(Fragment fragment, String tag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //当前fragment置为hide，必须调用hide或detach方法，fragment的UI就不显示了
        if(currentFragment != null)
            ft.hide(currentFragment);
        ft.add(R.id.layout_container, fragment, tag);
        ft.commit();
    }

    private void showContent(Fragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //当前fragment置为hide，必须调用hide或detach方法，fragment的UI就不显示了
        if(currentFragment != null)
            ft.hide(currentFragment);
        ft.show(fragment);
        //提交事务
        ft.commit();
    }

    private Fragment loadFragment(int index){

        ZuoyeRecordFragment fragment = new ZuoyeRecordFragment();
        Bundle bundle = new Bundle();
        // Reads selectedTabIndex rather than index. switchContent assigns index to it first, so
        // index 1 gives parentType 3.
        bundle.putInt("parentType",selectedTabIndex+2);
        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void onTabTouch(View v) {
        int index=0;
        if(v.getId() == R.id.tab1)
            index = 0;
        else if(v.getId() == R.id.tab2)
            index = 1;
        else if(v.getId() == R.id.tab3)
            index = 2;
        switchContent(index);
    }

    private void refreshBottomTabBar(){

        // Grays every ImageView and TextView directly inside each LinearLayout child of the bar.
        // Only the selected tab's pair is then recolored with colorPrimary.
        for (int i = 0; i < layout_bottom.getChildCount(); i++) {
            View v = layout_bottom.getChildAt(i);
            if(v instanceof LinearLayout){
                LinearLayout l = (LinearLayout)v;
                for (int j = 0; j<l.getChildCount(); j++){
                    View subv = l.getChildAt(j);
                    if(subv instanceof ImageView){
                        ImageView iv = (ImageView)subv;
                        iv.setColorFilter(ContextCompat.getColor(this, R.color.text_gray));
                    }
                    if(subv instanceof TextView){
                        TextView tv = (TextView)subv;
                        tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    }
                }
            }
        }

        ImageView iv_tab = null;
        TextView tv_tab = null;
        if(selectedTabIndex == 0){
            iv_tab = iv_tab1;
            tv_tab = tv_tab1;
        } else if(selectedTabIndex == 1){
            iv_tab = iv_tab2;
            tv_tab = tv_tab2;
        }else if(selectedTabIndex == 2){
            iv_tab = iv_tab3;
            tv_tab = tv_tab3;
        }

        // Relies on selectedTabIndex being 0, 1 or 2. onCreate and onTabTouch only pass those
        // values.
        assert iv_tab != null;
        iv_tab.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));

        assert tv_tab != null;
        tv_tab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

}
