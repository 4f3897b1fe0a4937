/*
 * Routes permission answers for the upload activity by request code. A grant of code 502 opens the
 * camera through takePic, a denial shows a message through takePicFail, and any other code does
 * nothing.
 */
package com.lorbelor.osmp.page.zuoye.record.fd;

import com.zhy.m.permission.PermissionProxy;

public class UploadZuoyeFDPicActivity$$PermissionProxy implements PermissionProxy<UploadZuoyeFDPicActivity> {
    public void grant(UploadZuoyeFDPicActivity source, int requestCode){
        switch(requestCode){
            case 502:
                source.takePic();
                break;
            default:
                break;

        }
    }

    public void denied(UploadZuoyeFDPicActivity source, int requestCode){
        switch(requestCode){
            case 502:
                source.takePicFail();
                break;
            default:
                break;

        }
    }

    public void rationale(UploadZuoyeFDPicActivity source, int requestCode){

    }

    /**
     * No rationale is ever asked for, so rationale is never reached.
     */
    public boolean needShowRationale(int requestCode){
        return false;
    }
}
