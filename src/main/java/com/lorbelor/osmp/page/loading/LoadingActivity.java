/*
 * Configures the splash screen that the base loading activity shows, and starts the startup work
 * behind it. doLoading sends two requests through the shared PublicDataControl: an automatic login
 * and a request for the organization tree. Each of their callbacks reports back exactly once, so
 * the base class can tell when both are finished. done then hands control to pdc.loadingFinish.
 */
package com.lorbelor.osmp.page.loading;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorbelor.osmp.LApplication;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.control.PublicDataControl;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;
import com.xtkj.libmyapp.activity.loading.MyLoadingActivity;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoadingActivity extends MyLoadingActivity {

    @Override
    public int loadingResId() {
        return R.mipmap.loading;
    }

    @Override
    public ImageView.ScaleType scaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    @Override
    public int bgColorId() {
        return R.color.white;
    }

    @Override
    public View logoView() {
        return null;
    }

    @Override
    public int logoMarginTop() {
        return 0;
    }

    @Override
    public int logoMarginBottom() {
        return 20;
    }

    @Override
    public Intent nextIntent() {
        return null;
    }

    @Override
    public int taskCount() {
        return 2;
    }

    @Override
    public void doLoading() {
        final PublicDataControl pdc = LApplication.app.pdc;
        //自动登陆
        pdc.autoLogin(HTTP_TASK_TAG, pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                asyncTaskComplete();
            }

            @Override
            public void onResponse(Object response, int id) {
                asyncTaskComplete();
            }
        });

        //请求组织结构树
        pdc.requestUserTree(new WeishuGenericsCallback<List<DepInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the login, a failed tree request is reported as a failure.
                asyncTaskFail();
            }

            @Override
            public void onResponse(List<DepInfo> o, int id) {
                // Only the first entry becomes rootDep. An empty list leaves rootDep as it was and
                // posts no event, but the task is still reported complete.
                if (o.size() > 0) {
                    pdc.rootDep = o.get(0);
                    EventBus.getDefault().post(new EventInfo(EventInfo.EventRongGetUserList));
                }
                asyncTaskComplete();
            }
        });
    }

    @Override
    public int delayTime() {
        return 2000;
    }

    @Override
    public void done() {
        LApplication.app.pdc.loadingFinish();
    }
}
