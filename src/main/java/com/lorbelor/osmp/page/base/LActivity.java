package com.lorbelor.osmp.page.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lorbelor.osmp.LApplication;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.control.PublicDataControl;
import com.xtkj.libmyapp.http.OkHttpUtils;

/**
 * Base of the app's activities; its requests tagged HTTP_TASK_TAG are cancelled when it is
 * destroyed.
 */
public class LActivity extends AppCompatActivity {
    public final String HTTP_TASK_TAG = getClass().getName() + "@" + System.identityHashCode(this);
    public Context context;
    public PublicDataControl pdc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pdc = LApplication.app.pdc;
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.cancelTag(HTTP_TASK_TAG);
        super.onDestroy();
    }

    public void showErrorTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openIntent(Class<?> cls, boolean anim) {
        startActivity(new Intent(this, cls));
        if (anim)
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }
}
