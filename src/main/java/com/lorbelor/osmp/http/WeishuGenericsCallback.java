/*
 * Checks each HTTP reply as a JSON envelope like the plain callback does, but passes the server's
 * MSG through unchanged for every error code. A JSON serializer is handed to the generic base.
 */
package com.lorbelor.osmp.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xtkj.libmyapp.http.callback.GenericsCallback;
import com.xtkj.libmyapp.http.callback.JsonGenericsSerializator;

import okhttp3.Response;

public abstract  class WeishuGenericsCallback<T> extends GenericsCallback<T> {
    public WeishuGenericsCallback(){
        super(new JsonGenericsSerializator());
    }

    @Override
    public String validateReponse(Response response, int id) throws Exception {
        String v = null;
        String respStr = response.body().string();

        // A null parse result is reported as non-JSON text instead of being thrown.
        JSONObject jobj = JSON.parseObject(respStr);
        if (jobj == null)
            v = "Response is not json data!";
        else {
            String dataStr = jobj.getString("DATA");
            // A missing ECODE reads as 0 and counts as an error.
            int ecode = jobj.getIntValue("ECODE");
            String msgStr = jobj.getString("MSG");
            if (ecode == 10000){
                validateData = dataStr;
            }
            else{
                // Example: MSG "x", ECODE 12000 gives "x,错误代码:12000".
                v = msgStr + ",错误代码:"+ecode;
            }
        }
        return v;
    }
}
