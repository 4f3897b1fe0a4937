/*
 * Only callback types and an error enum are declared here; Rong's real RongIMClient also offers
 * getInstance, init and connect, which this class does not have.
 */
package io.rong.imlib;

/**
 * Stand-in for the Rong IM client library (an IM service that can't be had here): a small
 * replacement with the members the app calls.
 */
public class RongIMClient {
    public enum ErrorCode {
        RC_CONN_NOT_INIT("IM client not initialized"),
        NOT_IN_DISCUSSION("not in discussion");

        private final String msg;

        ErrorCode(String msg) {
            this.msg = msg;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
