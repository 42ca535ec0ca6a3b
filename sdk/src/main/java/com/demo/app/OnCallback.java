package com.demo.app;

/**
 * Generic over the result; the SDK uses it with JSONObject.
 */
public interface OnCallback<T> {
    void onSuccess(T result);

    /** msg is the server's message, or null when the request or its answer failed. */
    void onError(String msg);
}
