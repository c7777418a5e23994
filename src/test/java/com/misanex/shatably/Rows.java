/*
 * Helpers for list-screen tests that work through a list's current adapter rather than laid-out
 * child views, so they need no layout pass. The database stub posts every listener delivery to the
 * main looper, so each step that expects data idles that looper first.
 */
package com.misanex.shatably;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list screen's rows, and taps one, as a user would; checks that a closed screen stops
 * listening.
 */
final class Rows {
    private Rows() {
    }

    /** Starts the screen with the intent (null for a launcher's own) and lets its data arrive. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // setup() only creates and starts the screen; the stub's first values wait on the main
        // looper until this idle, so without it every list would still be empty.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The text of the given view in each row the list's adapter gives now. */
    static List<String> of(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh row with no view to recycle; textId must be inside the row layout, or
            // findViewById gives null and this throws.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    static void tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The position is passed as the row id too, so a click listener that reads the id gets the
        // position.
        list.performItemClick(row, position, position);
    }

    /** Destroys the screen, then adds and removes a child of node: its list must not be rebuilt. */
    static void destroyedScreenIgnoresChanges(ActivityController<?> screen, int listId,
            String node) {
        // Kept so the later check can compare by identity: any rebuilt adapter fails it, even one
        // with equal rows.
        ListAdapter shown = ((ListView) screen.get().findViewById(listId)).getAdapter();
        screen.pause().stop().destroy();
        DatabaseReference added =
                FirebaseDatabase.getInstance().getReference().child(node).child("added");
        // Both writes fall under node, so a listener still registered there would get two
        // deliveries; removing the child again keeps it out of the stub's in-memory tree.
        added.child("name").setValue("Added");
        added.setValue(null);
        shadowOf(getMainLooper()).idle();
        assertSame(shown, ((ListView) screen.get().findViewById(listId)).getAdapter());
    }
}
