package com.misanex.shatably;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads a list screen's rows, and taps one, as a user would. */
final class Rows {
    private Rows() {
    }

    /** The text of the given view in each row the list's adapter gives now. */
    static List<String> of(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    static void tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }
}
