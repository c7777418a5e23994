/*
 * Stand-in for Firebase Storage's StreamDownloadTask: streams one file of FirebaseStorage's folder.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    StreamDownloadTask(File file) {
        try {
            succeed(new TaskSnapshot(new FileInputStream(file)));
        } catch (FileNotFoundException e) {
            fail(e);
        }
    }

    /**
     * Offers only getStream, without the real snapshot's byte counts.
     */
    public class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
