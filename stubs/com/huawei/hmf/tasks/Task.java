/*
 * Stand-in for Huawei's task API (com.huawei.hmf.tasks, served by no registry). The billing
 * stand-in answers at once, so a task is already done: a listener added to it is called with the
 * result or the failure straight away.
 */
package com.huawei.hmf.tasks;

public class Task<T> {

    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> succeeded(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failed(Exception failure) {
        return new Task<>(null, failure);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (failure == null && listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null && listener != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
