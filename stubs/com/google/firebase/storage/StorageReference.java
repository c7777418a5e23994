/*
 * Stand-in for Firebase Storage's StorageReference: a path below FirebaseStorage's folder.
 */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final File folder;
    private final String path;

    StorageReference(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Appends pathString as given, without the real client's collapsing of repeated or
        // trailing slashes.
        return new StorageReference(folder, path + "/" + pathString);
    }

    public String getPath() {
        return path;
    }

    /** Opens the file now; the task has succeeded, or failed when there is no such file. */
    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(new File(folder, path));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && folder.equals(((StorageReference) other).folder)
                && path.equals(((StorageReference) other).path);
    }

    @Override
    public int hashCode() {
        return folder.hashCode() * 31 + path.hashCode();
    }
}
