/*
 * Turns response text into an object of a runtime generic Type.
 */
package com.xtkj.libmyapp.http.callback;

import java.lang.reflect.Type;

public interface IGenericsSerializator {
    <T> T transform(String response, Type type);
}
