/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path in FirebaseDatabase's tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key; keys made later sort after the ones made before. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            // Gives '-' then 13 digits of milliseconds and a 4-digit counter, unlike the real
            // client's 20-character push IDs.
            return child(String.format(Locale.ROOT, "-%013d%04d", now, pushCount));
        }
    }

    /** Stores a Map, a String, a number or a Boolean here; null removes the node. */
    public void setValue(Object value) {
        // Returns nothing, where the real setValue returns a Task.
        database.set(path, value);
    }

    /**
     * The listener gets this node's value on the main thread after this call returns, and again
     * after every write at, above or below it.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** The listener gets nothing more from this node. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
