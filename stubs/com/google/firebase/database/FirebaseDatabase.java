/*
 * Stand-in for Firebase Realtime Database (its client is not served and its server can't be had
 * here). The whole tree is held in memory, loaded from the JSON file named by the system property
 * firebase.database (default stubs/database.json); writes stay in memory.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final String file;
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private FirebaseDatabase(String file) {
        this.file = file;
        try {
            root.putAll((Map<String, Object>) tree(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    /** One database a file: the same one until the system property names another file. */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.database", "stubs/database.json");
        if (instance == null || !instance.file.equals(file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** The node at path; its value is null when nothing is there. */
    synchronized DataSnapshot snapshot(List<String> path) {
        DataSnapshot snapshot = new DataSnapshot(root);
        for (String key : path) {
            snapshot = snapshot.child(key);
        }
        return snapshot;
    }

    /** Writes value at path (null removes it), then tells every listener above or below it. */
    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, tree(value));
        }
        // Every listener on, above or below the path gets a delivery even when its value did not
        // change, where the real client raises an event only when the watched data differs.
        for (Map.Entry<List<String>, ValueEventListener> listener : listeners) {
            List<String> other = listener.getKey();
            int shared = Math.min(other.size(), path.size());
            if (other.subList(0, shared).equals(path.subList(0, shared))) {
                deliver(other, listener.getValue());
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        deliver(path, listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    /** As the real client does, calls the listener on the main thread, after the caller returns. */
    private void deliver(final List<String> path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The snapshot is read when the post runs, so two writes before the looper idles
                // both deliver the later tree, where the real client gives each event its own
                // data.
                listener.onDataChange(snapshot(path));
            }
        });
    }

    /** JSON objects and Maps become key-ordered maps; whole numbers are Longs, others Doubles. */
    private static Object tree(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> node = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                node.put(key, tree(object.opt(key)));
            }
            return node;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), tree(entry.getValue()));
            }
            return node;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) ? (Object) (long) number : (Object) number;
        }
        return value;
    }
}
