/*
 * Parses validateData with the given serializator into the type argument that the concrete
 * subclass names.
 */
package com.xtkj.libmyapp.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses validateData into the type argument that the callback's own class gives, e.g.
 * new GenericsCallback&lt;List&lt;DepInfo&gt;&gt;(...){...}.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the subclass's direct superclass. A subclass that does not fill in T concretely,
        // or a deeper subclass, yields no usable ParameterizedType and the call throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(validateData, type);
    }
}
