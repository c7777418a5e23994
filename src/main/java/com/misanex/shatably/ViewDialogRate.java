/*
 * Builds a dialog without a title from the ratedialog layout and shows the given name in it. The
 * rate button writes the rating bar's current value and closes the dialog. If the dialog is
 * dismissed in any other way, nothing is written.
 */
package com.misanex.shatably;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Asks the user to rate the craftsman just called, and stores the stars under Rating/<name>.
 */
public class ViewDialogRate {
    public void showDialog(Activity activity, final String name) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratedialog);
        TextView ratename = dialog.findViewById(R.id.ratename);
        ratename.setText(name);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
        Button rate = dialog.findViewById(R.id.ratebtn);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each rating gets its own key, so earlier ratings of the same name stay.
                FirebaseDatabase.getInstance().getReference().child("Rating").child(name).push()
                        .setValue(ratingBar.getRating());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
