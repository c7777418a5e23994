/*
 * Stand-in for Firebase Storage (its client is not served and its server can't be had here): the
 * files are read from the folder named by the system property firebase.storage (default
 * stubs/storage).
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private final File folder;

    private FirebaseStorage(File folder) {
        this.folder = folder;
    }

    public static FirebaseStorage getInstance() {
        // A new instance on each call, unlike the real shared one.
        return new FirebaseStorage(new File(System.getProperty("firebase.storage", "stubs/storage")));
    }

    public StorageReference getReference() {
        return new StorageReference(folder, "");
    }
}
