/*
 * Opens insideprdcts and madeactivity with a group extra, as the group screens do, and checks
 * which children of PrdctData and MadeData are listed and what the detail column shows. A tap on
 * the second row must send that child's fields to its page under the expected keys. Each test then
 * destroys the screen through Rows to check that the listener is gone.
 */
package com.misanex.shatably;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A group's products and craftsmen, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class InsideListsTest {
    @Test
    public void productsOfTheGroupOpenTheirPage() {
        ActivityController<insideprdcts> screen =
                Rows.open(insideprdcts.class, new Intent().putExtra("group", "Paints"));
        insideprdcts activity = screen.get();
        ListView list = activity.findViewById(R.id.listinside);
        assertEquals(Arrays.asList("White emulsion", "Gloss enamel"), Rows.of(list, R.id.namerow));
        // The detail column of a product row is its price.
        assertEquals(Arrays.asList("950", "420"), Rows.of(list, R.id.detailrow));

        Rows.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(mainInsidePrdct.class.getName(), started.getComponent().getClassName());
        assertEquals("Gloss enamel", started.getStringExtra("name"));
        assertEquals("420", started.getStringExtra("price"));
        // The long description arrives under the key disc, even though the database field is
        // bigdisc.
        assertEquals("Oil gloss for doors and frames, 4 litres.", started.getStringExtra("disc"));
        assertEquals("enamel.png", started.getStringExtra("logo"));
        assertEquals("01022222222", started.getStringExtra("number"));

        activity.findViewById(R.id.backinside).performClick();
        assertTrue(activity.isFinishing());
        Rows.destroyedScreenIgnoresChanges(screen, R.id.listinside, "PrdctData");
    }

    @Test
    public void craftsmenOfTheClassOpenTheirPage() {
        ActivityController<madeactivity> screen =
                Rows.open(madeactivity.class, new Intent().putExtra("group", "Plumbers"));
        madeactivity activity = screen.get();
        ListView list = activity.findViewById(R.id.listmade);
        assertEquals(Arrays.asList("Ahmed Salah", "Mona Adel"), Rows.of(list, R.id.namerow));
        // For craftsmen the detail column is the short description, while the tap passes the long
        // one.
        assertEquals(Arrays.asList("Pipes and heaters", "Leaks and drains"), Rows.of(list, R.id.detailrow));

        Rows.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Insidemade.class.getName(), started.getComponent().getClassName());
        assertEquals("Mona Adel", started.getStringExtra("name"));
        assertEquals("Finds and mends leaks; clears drains.", started.getStringExtra("bigdisc"));
        assertEquals("01222222222", started.getStringExtra("number"));
        assertEquals("mona.png", started.getStringExtra("pfp"));
        Rows.destroyedScreenIgnoresChanges(screen, R.id.listmade, "MadeData");
    }
}
