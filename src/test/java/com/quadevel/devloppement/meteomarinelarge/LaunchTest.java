/*
 * Drives each launcher activity through Robolectric's setup (create, start, resume, visible) and
 * fails if startup throws or the activity finishes itself.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts both launcher screens as Android does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void mainActivityStarts() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void highSeasAccueilStarts() {
        // This is the accueil class from the other package, named in full because this package has
        // its own accueil.
        Activity activity = Robolectric.buildActivity(
                com.quadevel.devloppement.hightseasmarineweather.accueil.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
