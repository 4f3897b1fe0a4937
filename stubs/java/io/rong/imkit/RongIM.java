package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

import java.security.MessageDigest;

/**
 * Stand-in for the Rong IM kit (an IM service that can't be had here): a small working replacement.
 * connect() accepts only a token that the app's backend issued: "userId:" + hex SHA-1 of
 * ("standin-im:" + userId).
 */
public class RongIM {
    private static Context appContext;
    private static String currentUserId;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    callback.onError(RongIMClient.ErrorCode.RC_CONN_NOT_INIT);
                    return;
                }
                String userId = token == null ? null : token.substring(0, Math.max(token.indexOf(':'), 0));
                if (userId == null || userId.isEmpty() || !token.equals(userId + ":" + sha1("standin-im:" + userId))) {
                    callback.onTokenIncorrect();
                    return;
                }
                currentUserId = userId;
                callback.onSuccess(userId);
            }
        });
    }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8")))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface LocationProvider {
        interface LocationCallback {
        }
    }
}
