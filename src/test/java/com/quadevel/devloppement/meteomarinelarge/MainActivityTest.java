/*
 * Checks MainActivity's wiring: three images hand addresses to a viewing app, a fourth opens the
 * region menu, the settings item opens options, and the ad banner follows the code file.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.adAsked;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksOpen;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksView;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void imagesOpenTheirAddressesAndTheRegionMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The i-th view is paired with the i-th address, and each click's intent is read before
        // the next click.
        assertClicksView(main, new int[] {R.id.imageView7, R.id.imageView3, R.id.imageView5},
                "http://www.weather-fax.example/fr/fax/index.php?ac=app_23594",
                "http://www.marine-forecast.example/fr/meteo-marine/index.php?ac=app_23594",
                "http://www.charts-publisher.example/fr/index.php?ac=app_23594");
        assertClicksOpen(main, new int[] {R.id.imageView30}, accueil.class);
    }

    @Test
    public void settingsItemOpensOptions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // True means the item was handled, and the intent it started is checked next.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertEquals(options.class.getName(), nextClass(main));
    }

    @Test
    public void adCodeReadsTheFileWithItsLinesJoined() throws Exception {
        // With no code file written yet, the screen asks for an ad.
        assertTrue(adAsked(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // The two lines join to SIDEQUADBIKE, the code OptionsTest saves to turn ads off, so this
        // second screen asks for none.
        TestSupport.write("23594_adds.ini", "SIDEQUAD\nBIKE\n");
        assertFalse(adAsked(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
