/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: a value of FirebaseDatabase's tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** A missing child has a null value. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    /** Throws ClassCastException when the value is not of that type. */
    public <T> T getValue(Class<T> valueType) {
        // Only casts, unlike the real client, which converts the stored value into the requested
        // class, such as a bean.
        return valueType.cast(value);
    }
}
