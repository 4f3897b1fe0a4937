/*
 * Routes camera permission results to UploadZuoyeTDPicActivity. Request code 502 calls takePic
 * when granted and takePicFail when denied, and any other code does nothing. No rationale is ever
 * shown, since needShowRationale answers false for every code.
 */
package com.lorbelor.osmp.page.zuoye.record.td;

import com.zhy.m.permission.PermissionProxy;

public class UploadZuoyeTDPicActivity$$PermissionProxy implements PermissionProxy<UploadZuoyeTDPicActivity>{

  @Override
  public void grant(UploadZuoyeTDPicActivity source, int requestCode) {
    switch(requestCode) {
      case 502:{
        source.takePic();
        break;
      }
      default:{
        break;
      }
    }
  }

  @Override
  public void denied(UploadZuoyeTDPicActivity source, int requestCode) {
    switch(requestCode) {
      case 502:{
        source.takePicFail();
        break;
      }
      default:{
        break;
      }
    }
  }

  @Override
  public void rationale(UploadZuoyeTDPicActivity source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
