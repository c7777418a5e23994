/*
 * Opens each of the three launcher screens without extras and prints the name column of its list,
 * so the shown data can be seen without any assertion.
 */
package com.misanex.shatably;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric on the stubs/ sample (mvn -q test -Dtest=Launch): each launcher
 * screen, and the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static void show(Class<? extends Activity> screen, int listId) {
        Activity activity = Rows.open(screen, null).get();
        // Only the namerow texts are printed, in row order.
        System.out.println(screen.getSimpleName() + ": " + Rows.of(activity.findViewById(listId), R.id.namerow));
    }

    @Test
    public void start() {
        show(prdctsactivity.class, R.id.listprdct);
        show(tashteebat.class, R.id.listtash);
        show(madeactivitytasneef.class, R.id.listmadetas);
    }
}
