/*
 * Callback contract for OkHttpUtils. validateReponse and parseNetworkResponse run on okhttp's
 * thread. onError or onResponse and then onAfter run on the main thread.
 */
package com.xtkj.libmyapp.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request's callback. On a worker thread validateReponse checks the answer (null: good, and
 * validateData holds its data; else an error text), then parseNetworkResponse turns it into T. On
 * the main thread onResponse or onError follows, then onAfter.
 */
public abstract class Callback<T> {
    /**
     * Filled by a subclass's validateReponse and read by GenericsCallback's parse.
     */
    protected String validateData;

    /**
     * The default accepts every response and leaves validateData untouched (null unless set
     * elsewhere).
     */
    public String validateReponse(Response response, int id) throws Exception {
        return null;
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }
}
