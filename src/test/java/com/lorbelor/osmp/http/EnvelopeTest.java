/*
 * Checks the two response callbacks against JSON bodies built in the test. validateReponse returns
 * null for code 10000 and an error text for other codes. After a successful check,
 * parseNetworkResponse returns what that check stored. For WeishuCallback that is the raw DATA
 * text; for WeishuGenericsCallback it is a typed object.
 */
package com.lorbelor.osmp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSONException;
import com.lorbelor.osmp.model.RoleInfo;

import org.junit.Test;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The server's envelope {"ECODE","MSG","DATA"} as WeishuCallback and WeishuGenericsCallback read it. */
public class EnvelopeTest {
    /**
     * A 200 JSON response with the given body; the request URL is there only because the builder
     * needs one.
     */
    private static Response body(String text) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), text)).build();
    }

    private static class Plain extends WeishuCallback<String> {
        @Override
        public String parseNetworkResponse(Response response, int id) {
            // Returns the validateData field, which a successful validateReponse filled in, so
            // each test calls validateReponse first.
            return validateData;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
        }
    }

    @Test
    public void weishuCallbackKeepsDataAndNamesTheLoginErrors() throws Exception {
        Plain cb = new Plain();
        assertNull(cb.validateReponse(body("{\"ECODE\":10000,\"MSG\":\"ok\",\"DATA\":{\"id\":3}}"), 0));
        assertEquals("{\"id\":3}", cb.parseNetworkResponse(null, 0));
        // For 11003, 11004 and 11005 the plain callback puts its own text in place of the server's
        // MSG and appends the code.
        assertEquals("用户不存在,错误代码:11003", cb.validateReponse(body("{\"ECODE\":11003,\"MSG\":\"x\"}"), 0));
        assertEquals("密码错误,错误代码:11004", cb.validateReponse(body("{\"ECODE\":11004,\"MSG\":\"x\"}"), 0));
        assertEquals("账号正在审核中,错误代码:11005", cb.validateReponse(body("{\"ECODE\":11005,\"MSG\":\"账号正在审核中\"}"), 0));
        // An empty body yields an error text, but a body that is not JSON, such as HTML, throws
        // fastjson's JSONException.
        assertEquals("Response is not json data!", cb.validateReponse(body(""), 0));
        assertThrows(JSONException.class, () -> cb.validateReponse(body("<html>"), 0));
    }

    @Test
    public void genericsCallbackParsesItsTypeAndKeepsTheServerMessage() throws Exception {
        WeishuGenericsCallback<List<RoleInfo>> cb = new WeishuGenericsCallback<List<RoleInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(List<RoleInfo> response, int id) {
            }
        };
        assertNull(cb.validateReponse(body("{\"ECODE\":10000,\"DATA\":[{\"id\":2,\"name\":\"工作负责人\"}]}"), 0));
        List<RoleInfo> roles = cb.parseNetworkResponse(null, 0);
        assertEquals("工作负责人", roles.get(0).toString());
        // Unlike the plain callback, the generic one keeps the server's MSG for 11004 and only
        // appends the code.
        assertEquals("x,错误代码:11004", cb.validateReponse(body("{\"ECODE\":11004,\"MSG\":\"x\"}"), 0));
        assertEquals("Response is not json data!", cb.validateReponse(body(""), 0));
    }
}
