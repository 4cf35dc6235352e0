package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/**
 * Part of the Firebase Storage replacement: the task of StorageReference.getFile.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
    }
}
