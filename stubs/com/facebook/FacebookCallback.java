package com.facebook;

/** Stand-in for the Facebook SDK's FacebookCallback: the outcome of a login or a share. */
public interface FacebookCallback {
    /**
     * Takes a plain Object here; the SDK's interface is generic in its result type.
     */
    void onSuccess(Object result);

    void onCancel();

    void onError(FacebookException error);
}
