/*
 * Uses fastjson to parse text into the given Type, so generic arguments such as list element types
 * are kept.
 */
package com.xtkj.libmyapp.http.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class JsonGenericsSerializator implements IGenericsSerializator {
    @Override
    public <T> T transform(String response, Type type) {
        return JSON.parseObject(response, type);
    }
}
