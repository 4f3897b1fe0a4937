/*
 * Checks each HTTP reply as a JSON envelope with DATA, ECODE and MSG keys. On ECODE 10000 the DATA
 * text goes into the inherited validateData field and null is returned; any other code yields a
 * message ending in ",错误代码:" and the code, with codes 11003 and 11004 given fixed user-not-found
 * and wrong-password text.
 */
package com.lorbelor.osmp.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xtkj.libmyapp.http.callback.Callback;

import okhttp3.Response;

public abstract class WeishuCallback<T> extends Callback<T> {
    @Override
    public String validateReponse(Response response, int id) throws Exception {
        String v = null;
        // OkHttp lets a body be read only once, so the text is kept here.
        String respStr = response.body().string();

        JSONObject jobj = JSON.parseObject(respStr);
        if (jobj == null)
            v = "Response is not json data!";
        else {
            String dataStr = jobj.getString("DATA");
            // getIntValue gives 0 for a missing ECODE, which takes the error branch.
            int ecode = jobj.getIntValue("ECODE");
            String msgStr = jobj.getString("MSG");
            if (ecode == 10000){
                validateData = dataStr;
            }
            else {
                switch (ecode){
                    case 11003:
                        msgStr = "用户不存在";
                        break;
                    case 11004:
                        msgStr = "密码错误";
                        break;
                }
                // Example: ECODE 11004 gives "密码错误,错误代码:11004".
                v = msgStr + ",错误代码:"+ecode;
            }
        }
        return v;
    }
}
