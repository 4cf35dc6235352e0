package com.google.firebase.storage;

import java.io.File;

/**
 * Working replacement for Firebase Storage (not served by any registry): the bucket is a local
 * folder, named by the system property firebase.storage.dir, by default firebase-storage under
 * the temp folder.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }
}
