package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/**
 * Part of the Firebase Storage replacement: the task of StorageReference.putFile.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
    }
}
