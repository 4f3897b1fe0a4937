/*
 * Thin request layer over one shared OkHttpClient. get() or post() returns a RequestBuilder that
 * collects URL, parameters, files and tag. build() turns these into a RequestCall, and execute()
 * queues it. Validation and parsing happen on okhttp's thread inside onResponse, and every outcome
 * is posted to the main thread through sendSuccess or sendFail, which always end with onAfter.
 * cancelTag looks through the shared client's dispatcher, so it reaches every call made here.
 */
package com.xtkj.libmyapp.http;

import android.os.Handler;
import android.os.Looper;

import com.xtkj.libmyapp.http.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP on okhttp3: get()/post() builders; requests run on okhttp's threads and every callback
 * method runs on the main thread. Requests with a tag can be cancelled by it.
 */
public class OkHttpUtils {
    /**
     * Connect timeout 10s and read timeout 30s apply to every request.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static void cancelTag(Object tag) {
        // Both waiting and running calls are checked; tag must not be null since equals is called
        // on it.
        for (Call call : client.dispatcher().queuedCalls())
            if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls())
            if (tag.equals(call.request().tag())) call.cancel();
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private Object tag;
        /**
         * Insertion order is kept, so parameters go out in the order they were added; a repeated
         * key keeps only its last value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        /**
         * Each entry is {form field name, file name, File}, read back by position in build().
         */
        private final List<Object[]> files = new ArrayList<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestCall build() {
            // The tag is set on every request so cancelTag can match it.
            Request.Builder rb = new Request.Builder().tag(tag);
            if (!post) {
                // GET sends the parameters as query parameters and ignores added files.
                // HttpUrl.parse returns null for a malformed URL, which makes this line throw.
                HttpUrl.Builder ub = HttpUrl.parse(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet())
                    ub.addQueryParameter(e.getKey(), e.getValue());
                return new RequestCall(rb.url(ub.build()).get().build());
            }
            RequestBody body;
            // Without files the POST body is URL-encoded form data; with files it is multipart,
            // the text fields first and then the files as application/octet-stream.
            if (files.isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet())
                    fb.add(e.getKey(), e.getValue());
                body = fb.build();
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet())
                    mb.addFormDataPart(e.getKey(), e.getValue());
                for (Object[] f : files)
                    mb.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
                body = mb.build();
            }
            return new RequestCall(rb.url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            // Every callback of this call receives id 0.
            final int id = 0;
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendFail(call, e, callback, id);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A call cancelled after its response arrived is reported as an error, not
                        // parsed.
                        if (call.isCanceled()) {
                            sendFail(call, new IOException("Canceled!"), callback, id);
                        } else if (!response.isSuccessful()) {
                            sendFail(call, new IOException("request failed, response's code is : " + response.code()), callback, id);
                        } else {
                            // validateReponse runs first and may fill validateData; a non-null
                            // return skips parsing and becomes onError.
                            String error = callback.validateReponse(response, id);
                            if (error != null)
                                sendFail(call, new Exception(error), callback, id);
                            else
                                sendSuccess(callback.parseNetworkResponse(response, id), callback, id);
                        }
                    } catch (Exception e) {
                        // Any exception from validation or parsing is reported through onError
                        // too.
                        sendFail(call, e, callback, id);
                    } finally {
                        // The response is closed on every path, so its connection is released even
                        // when the body was never read.
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * A new Handler on the main looper per call; onError and then onAfter run there.
     */
    private static <T> void sendFail(final Call call, final Exception e, final Callback<T> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * onResponse and then onAfter run on the main thread, in that order.
     */
    private static <T> void sendSuccess(final T object, final Callback<T> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }
}
