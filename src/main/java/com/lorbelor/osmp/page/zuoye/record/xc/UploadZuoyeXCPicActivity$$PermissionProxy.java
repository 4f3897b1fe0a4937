/*
 * Connects camera-permission outcomes to UploadZuoyeXCPicActivity: MPermissions reports a result
 * with its request code, and this proxy passes code 502 on to the activity's camera handlers.
 */
package com.lorbelor.osmp.page.zuoye.record.xc;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes permission result code 502 to takePic when granted or takePicFail when denied. Other
 * codes are ignored.
 */
public class UploadZuoyeXCPicActivity$$PermissionProxy implements PermissionProxy<UploadZuoyeXCPicActivity> {


    @Override
    public void grant(UploadZuoyeXCPicActivity source, int requestCode) {
        switch (requestCode) {
            case 502:
                source.takePic();
                break;
            default:
        }

    }

    @Override
    public void denied(UploadZuoyeXCPicActivity source, int requestCode) {
        switch (requestCode) {
            case 502:
                source.takePicFail();
                break;
            default:
        }

    }

    @Override
    public void rationale(UploadZuoyeXCPicActivity source, int requestCode) {

    }

    /**
     * Returns false for every code, including 502, so no rationale is asked for; rationale above
     * is empty.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
