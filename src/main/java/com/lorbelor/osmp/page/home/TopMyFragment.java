package com.lorbelor.osmp.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.page.base.LFragment;
import com.lorbelor.osmp.page.login.LoginActivity;
import com.xtkj.libmyapp.model.ImageData;
import com.xtkj.libmyapp.util.GalleryHelper;
import com.xtkj.libmyapp.util.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
我的
 */

public class TopMyFragment extends LFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_my, container, false);
        ButterKnife.bind(this, view);
        showUserInfo();
        return view;
    }

    /**
     * 5002: a user has logged in; 1001: the head picture changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo event) {
        if (event.flag == EventInfo.EventRongBeforeConnect || event.flag == EventInfo.EventHeadChangedFlag)
            showUserInfo();
    }

    private void showUserInfo() {
        if (tv_name == null)
            return;
        iv_head.setImageResource(R.mipmap.avatar_default);
        if (pdc.currentUser == null) {
            tv_name.setText("点击登录");
            tv_dep.setText("");
        } else {
            tv_name.setText(pdc.currentUser.realName);
            tv_dep.setText(pdc.currentUser.depName);
            pdc.currentUser.displayHead(getActivity(), iv_head);
        }
    }

    @OnClick(R.id.layout_userinfo)
    public void onLayoutUserInfo(View view) {
        if (pdc.currentUser == null) {
            openIntent(LoginActivity.class, true);
            return;
        }
        new GalleryHelper().openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                ImageData img = new ImageData(photoInfo.getPhotoPath(), 800, 800);
                pdc.updateHead(img, new WeishuCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(validateData);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("error", e);
                        showErrorTip("头像上传失败:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        pdc.currentUser.headPicUrl = ((JSONObject) response).getString("photo_url");
                        showSuccTip("头像已更新");
                        EventBus.getDefault().post(new EventInfo(EventInfo.EventHeadChangedFlag));
                    }
                });
            }

            @Override
            public void onPickFail(String errorMsg) {
                showErrorTip(errorMsg);
            }
        });
    }

    @OnClick(R.id.btn_set)
    public void onBtnSet(View view) {
        openIntent(SettingActivity.class, true);
    }
}
