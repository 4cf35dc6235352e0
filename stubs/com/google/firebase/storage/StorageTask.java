/*
 * Unlike Firebase's StorageTask, this one has no pause, resume, cancel or progress listeners; it
 * only forwards the overridden Task methods to the wrapped task.
 */
package com.google.firebase.storage;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Part of the Firebase Storage replacement: a task of the local bucket, backed by a real
 * com.google.android.gms.tasks Task that is already complete.
 */
public abstract class StorageTask<T> extends Task<T> {
    private final Task<T> task;

    StorageTask(Task<T> task) {
        this.task = task;
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public T getResult() { return task.getResult(); }
    @Override public <X extends Throwable> T getResult(@NonNull Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }
    @Override public Task<T> addOnSuccessListener(@NonNull OnSuccessListener<? super T> l) { return task.addOnSuccessListener(l); }
    @Override public Task<T> addOnSuccessListener(@NonNull Executor e, @NonNull OnSuccessListener<? super T> l) { return task.addOnSuccessListener(e, l); }
    @Override public Task<T> addOnSuccessListener(@NonNull Activity a, @NonNull OnSuccessListener<? super T> l) { return task.addOnSuccessListener(a, l); }
    @Override public Task<T> addOnFailureListener(@NonNull OnFailureListener l) { return task.addOnFailureListener(l); }
    @Override public Task<T> addOnFailureListener(@NonNull Executor e, @NonNull OnFailureListener l) { return task.addOnFailureListener(e, l); }
    @Override public Task<T> addOnFailureListener(@NonNull Activity a, @NonNull OnFailureListener l) { return task.addOnFailureListener(a, l); }
    @Override public Task<T> addOnCompleteListener(@NonNull OnCompleteListener<T> l) { return task.addOnCompleteListener(l); }
}
