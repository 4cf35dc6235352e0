/*
 * Unlike Firebase Storage, each call here copies or deletes a local file on the calling thread, so
 * its task is finished on return, and failures carry an IOException, not a StorageException.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the Firebase Storage replacement: a path in the local bucket folder. putFile copies a
 * file there, getFile copies it back, delete removes it; a missing file fails the task.
 */
public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            file.getParentFile().mkdirs();
            copy(new File(uri.getPath()), file);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    public FileDownloadTask getFile(File destination) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            copy(file, destination);
            source.setResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new FileDownloadTask(source.getTask());
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (file.delete()) source.setResult(null);
        else source.setException(new IOException("Object does not exist: " + file));
        return source.getTask();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
