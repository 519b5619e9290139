/*
 * Stand-in for Google Play services' Task, whose work is done by the Play services app that the
 * device (and Robolectric) lacks: a task that is already complete, with a result or a failure. Its
 * listeners run on the main thread.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            activity.runOnUiThread(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (exception != null) {
            activity.runOnUiThread(() -> listener.onFailure(exception));
        }
        return this;
    }
}
