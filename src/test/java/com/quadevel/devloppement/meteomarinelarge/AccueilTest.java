/*
 * Robolectric tests for the base accueil menu. They cover where its buttons and image lead, the
 * first-run marker files 23594.ini and install_23594.dat, and the first-use stats request with the
 * stored, shortened reply.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksOpen;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccueilTest {

    @Test
    public void buttonsOpenTheRegionsAndTheImageItsAddress() {
        accueil menu = Robolectric.buildActivity(accueil.class).setup().get();
        assertClicksOpen(menu, new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7}, mediterranee.class, estatlantique.class, ouestatlantique.class,
                atlantiquetropical.class, centralpacifique.class, nordpacifique.class, pacifiquetropical.class);
        assertClicksView(menu, new int[] {R.id.imageView2}, "http://www.weather-fax.example/fr/fax/index.php?ac=app_23594");
    }

    @Test
    public void firstCreationMarksTheInstallAndLaterOnesKeepIt() throws Exception {
        // This is hours since the epoch at test start. The install file may hold at most one hour
        // more, since creating the screen can cross an hour boundary.
        long hour = System.currentTimeMillis() / 3600000;
        accueil first = Robolectric.buildActivity(accueil.class).setup().get();
        assertTrue(first.flag_premiere_utilisation);
        assertEquals("Initialise=OUI", TestSupport.read("23594.ini"));
        assertTrue(Long.parseLong(TestSupport.read("install_23594.dat")) - hour <= 1);

        // Writing 100 makes the install look old. A second creation must keep both files unchanged
        // and report no first use.
        TestSupport.write("install_23594.dat", "100");
        accueil second = Robolectric.buildActivity(accueil.class).setup().get();
        assertFalse(second.flag_premiere_utilisation);
        assertEquals("Initialise=OUI", TestSupport.read("23594.ini"));
        assertEquals("100", TestSupport.read("install_23594.dat"));
        // Hours since install are at least the current hour minus 100, for example 479900 at hour
        // 480000.
        assertTrue(second.GetTempsDepuisInitialisation() >= hour - 100);
    }

    @Test
    public void statsPingSendsTheFirstUseAndKeepsTheReplyCutAndFolded() throws Exception {
        // The 700-character body has four blanks after OK. Only 500 characters are kept, and
        // folding those four blanks to one removes 3 more, leaving 497.
        StringBuilder body = new StringBuilder("OK    merci\n");
        while (body.length() < 700) body.append('x');
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M123ABC");
        try (TestSupport stats = new TestSupport(body.toString())) {
            accueil menu = Robolectric.buildActivity(accueil.class).setup().get();
            // 500 characters are read, then each run of blanks is folded to one.
            StringBuilder expected = new StringBuilder("OK merci\n");
            while (expected.length() < 500 - 3) expected.append('x');
            assertEquals(expected.toString(), TestSupport.reply(() -> menu.retour_DownloadTask));
            // A first run puts INIT_ right after the app number and sends T:0 elapsed hours.
            assertTrue(stats.requests().toString(), stats.requests().contains(
                    "GET http://www.stats-host.example/stats/stats2010_hor_java.php"
                    + "?Apli=23594INIT_Device:robolectric_robolectric_Ser:unknown_OS:15_V:4_T:0 HTTP/1.1"));
        }
    }
}
