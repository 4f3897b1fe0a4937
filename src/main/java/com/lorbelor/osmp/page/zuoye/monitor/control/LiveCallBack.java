/*
 * Declares one callback that receives an int code; the implementer decides how to react to it.
 */
package com.lorbelor.osmp.page.zuoye.monitor.control;

public interface LiveCallBack {

    void onMessageCallback(int code);


}
