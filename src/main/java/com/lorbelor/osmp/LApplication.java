/*
 * Application entry point that, on process start, publishes itself in the static app field, builds
 * the shared PublicDataControl and initialises RongIM.
 */
package com.lorbelor.osmp;

import com.lorbelor.osmp.control.PublicDataControl;
import com.xtkj.libmyapp.application.MyApplication;

import io.rong.imkit.RongIM;

public class LApplication extends MyApplication {
    public PublicDataControl pdc;

    public static LApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        pdc = new PublicDataControl(getApplicationContext());
        RongIM.init(this.getApplicationContext());
    }
}
