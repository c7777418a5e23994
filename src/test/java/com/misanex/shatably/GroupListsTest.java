/*
 * Opens prdctsactivity, tashteebat and madeactivitytasneef through Rows and checks the names they
 * list, the search filter, and the Intent that a tap starts. Rows.open returns an
 * ActivityController, so each test can later hand the screen to destroyedScreenIgnoresChanges
 * together with the list id and the node the screen lists. The expected names follow the stored
 * order of the groups.
 */
package com.misanex.shatably;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** The three launcher screens list their groups and open the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class GroupListsTest {
    @Test
    public void productGroupsAreListedSearchedAndOpened() {
        ActivityController<prdctsactivity> screen = Rows.open(prdctsactivity.class, null);
        prdctsactivity activity = screen.get();
        ListView list = activity.findViewById(R.id.listprdct);
        assertEquals(Arrays.asList("Paints", "Tiles", "Sanitary ware"), Rows.of(list, R.id.namerow));

        EditText search = activity.findViewById(R.id.searchprdct);
        // Upper-case TIL still finds Tiles, so the filter ignores case; clearing the text brings
        // back all three rows in their first order.
        search.setText("TIL");
        assertEquals(Collections.singletonList("Tiles"), Rows.of(list, R.id.namerow));
        search.setText("");
        assertEquals(Arrays.asList("Paints", "Tiles", "Sanitary ware"), Rows.of(list, R.id.namerow));

        // The tap reads the filtered list: the first row of "ware" is Sanitary ware.
        search.setText("ware");
        Rows.tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(insideprdcts.class.getName(), started.getComponent().getClassName());
        assertEquals("Sanitary ware", started.getStringExtra("group"));

        // The back button ends in finish() on this screen too.
        activity.findViewById(R.id.backprdct).performClick();
        assertTrue(activity.isFinishing());
        // GroupData is passed here and for tashteebat, since both screens list that node.
        Rows.destroyedScreenIgnoresChanges(screen, R.id.listprdct, "GroupData");
    }

    @Test
    public void finishingGroupsOpenInsidetashteebWithTheGroupsProducts() {
        ActivityController<tashteebat> screen = Rows.open(tashteebat.class, null);
        tashteebat activity = screen.get();
        ListView list = activity.findViewById(R.id.listtash);
        assertEquals(Arrays.asList("Paints", "Tiles", "Sanitary ware"), Rows.of(list, R.id.namerow));

        // A tap on tashteebat starts insidetashteeb rather than insideprdcts, carrying the group
        // in the same extra.
        Rows.tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(insidetashteeb.class.getName(), started.getComponent().getClassName());
        assertEquals("Paints", started.getStringExtra("group"));
        Rows.destroyedScreenIgnoresChanges(screen, R.id.listtash, "GroupData");

        // The started Intent is reused as is, so insidetashteeb receives the group exactly as
        // tashteebat wrote it, and it lists only that group's products.
        insidetashteeb products = Rows.open(insidetashteeb.class, started).get();
        assertEquals(Arrays.asList("White emulsion", "Gloss enamel"),
                Rows.of(products.findViewById(R.id.listinside), R.id.namerow));
    }

    @Test
    public void craftsmanClassesAreListedAndOpened() {
        ActivityController<madeactivitytasneef> screen = Rows.open(madeactivitytasneef.class, null);
        madeactivitytasneef activity = screen.get();
        ListView list = activity.findViewById(R.id.listmadetas);
        assertEquals(Arrays.asList("Plumbers", "Electricians", "Carpenters"), Rows.of(list, R.id.namerow));

        // Position 1 is the second row, so the group passed is the second class listed.
        Rows.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(madeactivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Electricians", started.getStringExtra("group"));
        Rows.destroyedScreenIgnoresChanges(screen, R.id.listmadetas, "MadeGroupData");
    }
}
