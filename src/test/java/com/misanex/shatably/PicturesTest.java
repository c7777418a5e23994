/*
 * Starts mainInsidePrdct with a "logo" extra naming a file and checks its image view: it has a
 * drawable when the file can be read and stays empty when it can't. Each case builds its own
 * activity, and logoOf waits until a drawable appears or time runs out.
 */
package com.misanex.shatably;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's picture comes from the storage folder through Glide. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /** Glide decodes on its own threads: gives it up to five seconds to reach the view. */
    private static ImageView logoOf(String logo) throws InterruptedException {
        mainInsidePrdct activity = Robolectric.buildActivity(mainInsidePrdct.class,
                new Intent().putExtra("logo", logo)).setup().get();
        // A missing file never sets a drawable, so that case runs all 100 passes of 50 ms. Idling
        // the main looper on each pass runs any callbacks the load has posted back.
        for (int i = 0; i < 100 && activity.logo.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return activity.logo;
    }

    @Test
    public void storedFileIsShownAndAMissingOneLeavesTheViewEmpty() throws InterruptedException {
        assertNotNull(logoOf("enamel.png").getDrawable());
        assertNull(logoOf("missing.png").getDrawable());
    }
}
