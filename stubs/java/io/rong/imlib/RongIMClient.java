package io.rong.imlib;

/**
 * Stand-in for the Rong IM client library (an IM service that can't be had here): a small
 * replacement with the members the app calls.
 */
public class RongIMClient {
    public enum ErrorCode {
        RC_CONN_NOT_INIT(30001, "IM client not initialized"),
        RC_CONN_REFUSED(30002, "connection refused"),
        NOT_IN_DISCUSSION(21406, "not in discussion");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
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
