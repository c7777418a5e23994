/*
 * Builds mainInsidePrdct and Insidemade directly from extras and checks the texts they show, the
 * bottom-sheet call flow and the ACTION_CALL Intents it starts. The CALL_PHONE permission decides
 * the path: without it a tap on the number only asks for the permission, and with it the call
 * Intent starts. The last test follows a call into the rating dialog and reads the stored value
 * back from Rating.
 */
package com.misanex.shatably;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The product and craftsman pages, their calls and the rating they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Grants CALL_PHONE to the test application so later taps take the calling path; Robolectric
     * starts each test without it.
     */
    private static void grantCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * Sends the same four extras that madeactivity sends; setup takes the page through create,
     * start and resume.
     */
    private static Insidemade craftsman() {
        Intent extras = new Intent().putExtra("name", "Mona Adel").putExtra("bigdisc", "Finds and mends leaks.")
                .putExtra("number", "01222222222").putExtra("pfp", "mona.png");
        return Robolectric.buildActivity(Insidemade.class, extras).setup().get();
    }

    @Test
    public void productPageCallsOnlyWithThePermission() {
        Intent extras = new Intent().putExtra("name", "Gloss enamel").putExtra("price", "420")
                .putExtra("disc", "Oil gloss.").putExtra("logo", "enamel.png").putExtra("number", "01022222222");
        mainInsidePrdct activity = Robolectric.buildActivity(mainInsidePrdct.class, extras).setup().get();
        assertEquals("Gloss enamel", activity.prdctname.getText().toString());
        assertEquals("420", activity.prdctprice.getText().toString());
        assertEquals("Oil gloss.", activity.prdctbigdisc.getText().toString());

        // callprdct only opens the sheet and shows the product's number; calling takes a second
        // tap on that number.
        activity.callprdct.performClick();
        assertTrue(activity.mBottomSheetDialog.isShowing());
        assertEquals("01022222222", activity.callreal.getText().toString());

        activity.callreal.performClick();
        // With the permission missing, the tap asks for it instead of calling.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permission request is the one activity started.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else was started, so no call went out.
        assertNull(shadowOf(activity).getNextStartedActivity());

        grantCalls();
        // The same tap after the grant starts ACTION_CALL with a tel: URI built from the number
        // extra.
        activity.callreal.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01022222222", call.getDataString());

        // Cancel only hides the sheet; back still finishes the page.
        activity.callcancel.performClick();
        assertFalse(activity.mBottomSheetDialog.isShowing());
        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void craftsmanPageDialsTheChosenNumber() {
        grantCalls();
        Insidemade activity = craftsman();
        assertEquals("Mona Adel", activity.name.getText().toString());
        assertEquals("Finds and mends leaks.", activity.bigdisc.getText().toString());

        // callorg puts a fixed number in the sheet instead of the craftsman's own, and calling it
        // closes the sheet.
        activity.callorg.performClick();
        assertEquals("01000000000", activity.callreal.getText().toString());
        activity.callreal.performClick();
        assertFalse(activity.mBottomSheetDialog.isShowing());
        assertEquals("tel:01000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // calldude switches the sheet to the number from the extras.
        activity.calldude.performClick();
        assertEquals("01222222222", activity.callreal.getText().toString());
        activity.callreal.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01222222222", call.getDataString());
    }

    @Test
    public void ratingAfterACallIsStoredUnderTheName() {
        grantCalls();
        Insidemade activity = craftsman();
        activity.calldude.performClick();
        activity.callreal.performClick();

        // Calling the craftsman's number is what opens the rating dialog, so it is the latest
        // dialog shown.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals("Mona Adel", ((TextView) rating.findViewById(R.id.ratename)).getText().toString());
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(4);
        rating.findViewById(R.id.ratebtn).performClick();
        assertFalse(rating.isShowing());

        // The value is read back through a listener on the path the dialog wrote to; each push
        // adds one child.
        final List<Long> stored = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("Rating").child("Mona Adel")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            stored.add(child.getValue(Long.class));
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        // Running the main looper delivers the listener's callback before the check.
        shadowOf(getMainLooper()).idle();
        // A single child holding 4 shows that exactly one rating was pushed; the bar's float 4
        // reads back as the Long 4.
        assertEquals(Collections.singletonList(4L), stored);
    }
}
