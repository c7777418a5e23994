/*
 * Stand-in for Firebase Storage's StorageTask: the work is done when the task is made, so a
 * listener is called at once, on the caller's thread, with the result or the failure.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class StorageTask<ResultT> {
    private ResultT result;
    private Exception failure;

    void succeed(ResultT result) {
        this.result = result;
    }

    void fail(Exception failure) {
        this.failure = failure;
    }

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    public boolean isInProgress() {
        // Always false because the work ends in the constructor; a real task reports true until it
        // finishes.
        return false;
    }

    /** A finished task can't be cancelled. */
    public boolean cancel() {
        return false;
    }
}
