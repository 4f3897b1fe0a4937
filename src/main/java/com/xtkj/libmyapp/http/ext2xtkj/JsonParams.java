/*
 * Packs request parameters into one ordered JSON object. getParmas sends its text as the single
 * parameter "p".
 */
package com.xtkj.libmyapp.http.ext2xtkj;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters for the server: all values travel as one JSON text in the parameter "p";
 * a paged request carries pageIndex and pageSize inside it.
 */
public class JsonParams {
    /**
     * The true argument makes the object keep keys in insertion order, so the JSON text lists them
     * as added.
     */
    private final JSONObject json = new JSONObject(true);

    public JsonParams() {
    }

    public JsonParams(int pageIndex, int pageSize) {
        json.put("pageIndex", pageIndex);
        json.put("pageSize", pageSize);
    }

    public JsonParams addParams(String key, Object value) {
        json.put(key, value);
        return this;
    }

    /**
     * Returns a new map on every call; the JSON text is serialised at that moment.
     */
    public Map<String, String> getParmas() {
        Map<String, String> params = new HashMap<>();
        params.put("p", toString());
        return params;
    }

    @Override
    public String toString() {
        return json.toJSONString();
    }
}
