package com.lorbelor.osmp.page.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lorbelor.osmp.LApplication;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.control.PublicDataControl;
import com.xtkj.libmyapp.http.OkHttpUtils;

/**
 * Base of the app's fragments; its requests tagged HTTP_TASK_TAG are cancelled when it is
 * destroyed.
 */
public class LFragment extends Fragment {
    public final String HTTP_TASK_TAG = getClass().getName() + "@" + System.identityHashCode(this);
    public Context context;
    public PublicDataControl pdc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        pdc = LApplication.app.pdc;
    }

    @Override
    public void onDestroy() {
        OkHttpUtils.cancelTag(HTTP_TASK_TAG);
        super.onDestroy();
    }

    public void showErrorTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void openIntent(Class<?> cls, boolean anim) {
        startActivity(new Intent(getActivity(), cls));
        if (anim)
            getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    public int convertDipToPix(int dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
