/*
 * Robolectric tests for the high-seas package. They build its accueil menu, a region screen,
 * options and Document, click views, then check the intents started, the files written and the
 * stats request sent. The meteomarinelarge TestSupport helpers supply intent lookups, file access
 * and a stub stats server. Files here are keyed by 33851, as in 33851.ini, 33851_adds.ini and
 * 33851net.ini. The Evening subclass fixes the GMT hour so the hour-dependent chart links can be
 * checked.
 */
package com.quadevel.devloppement.hightseasmarineweather;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksOpen;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.assertClicksView;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.next;
import static com.quadevel.devloppement.meteomarinelarge.TestSupport.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;

import com.quadevel.devloppement.meteomarinelarge.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/** The high-seas package: its own accueil, region screens, Document and options. */
@RunWith(RobolectricTestRunner.class)
public class HighSeasTest {

    /**
     * The seven buttons must open the seven region screens in button order. The three images must
     * start a view intent on their addresses, and the settings item must be handled and start
     * options.
     */
    @Test
    public void accueilOpensTheRegionsTheLinksAndTheSettings() {
        accueil menu = Robolectric.buildActivity(accueil.class).setup().get();
        assertClicksOpen(menu, new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7}, mediterranee.class, estatlantique.class, ouestatlantique.class,
                atlantiquetropical.class, centralpacifique.class, nordpacifique.class, pacifiquetropical.class);
        assertClicksView(menu, new int[] {R.id.imageView2, R.id.imageView51, R.id.imageView52},
                "http://www.weather-site.example/en/index.php?ac=app_23594",
                "market://details?id=com.quadevel.highseasmarineweather", "market://search?q=pub:Example-Publisher");
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertEquals(options.class.getName(), nextClass(menu));

        // Without an app for the store links, tapping them opens nothing and the menu stays.
        shadowOf(menu.getApplication()).checkActivities(true);
        menu.findViewById(R.id.imageView51).performClick();
        menu.findViewById(R.id.imageView52).performClick();
        assertFalse(menu.isFinishing());
    }

    @Test
    public void laterRunWithAdsOffSendsHoursAndNoPub() throws Exception {
        // The install file is set to hour 100, so the T field is the current hour since the epoch
        // minus 100. At hour 480000 the request would carry T:479900.
        long hours = System.currentTimeMillis() / 3600000 - 100;
        // An existing 33851.ini marks a later run. flag_premiere_utilisation stays false, and no
        // INIT_ follows the app number, unlike the first-run request in AccueilTest.
        TestSupport.write("33851.ini", "Initialise=OUI");
        TestSupport.write("install_33851.dat", "100");
        // With this content in 33851_adds.ini no ad is requested, and the stats request ends in
        // _NO_PUB.
        TestSupport.write("33851_adds.ini", "SIDEQUADBIKE");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M123ABC");
        // The stub server answers OK. The request line must match character for character, with
        // V:5 where the base package's request sends V:4.
        try (TestSupport stats = new TestSupport("OK")) {
            accueil menu = Robolectric.buildActivity(accueil.class).setup().get();
            assertFalse(menu.flag_premiere_utilisation);
            assertFalse(TestSupport.adAsked(menu));
            assertEquals("OK ", TestSupport.reply(() -> menu.retour_DownloadTask));
            assertTrue(stats.requests().toString(), stats.requests().contains(
                    "GET http://www.stats-host.example/stats/stats2010_hor_java.php"
                    + "?Apli=33851Device:robolectric_robolectric_Ser:unknown_OS:15_V:5_T:" + hours + "_NO_PUB HTTP/1.1"));
        }
    }

    @Test
    public void regionScreenOpensItsChartInTheHighSeasDocument() {
        pacifiquetropical screen = Robolectric.buildActivity(pacifiquetropical.class).setup().get();
        Button first = screen.findViewById(R.id.button1);
        // Button 1 shows pacifiquetropical's nm_doc1. Clicking it must start this package's
        // Document, not the base one, with the full lk_doc1, label included, as the "url" extra.
        assertEquals("TROPICAL E PACIFIC SURFACE ANALYSIS", first.getText().toString());
        first.performClick();
        Intent chart = next(screen);
        assertEquals(Document.class.getName(), chart.getComponent().getClassName());
        assertEquals("http://tgftp.nws.noaa.gov/fax/PYEB87.gif#TROPICAL E PACIFIC SURFACE ANALYSIS", chart.getStringExtra("url"));
    }

    /** The chart list as it opens between 16 and 2 GMT. */
    public static class Evening extends mediterranee {
        /**
         * A fixed hour of 18 keeps the test off the real clock.
         */
        @Override
        public int GetHeureGMTRonde() {
            return 18;
        }
    }

    @Test
    public void eveningSwitchesEveryUkMetChartToThe12UtcRun() {
        // 18 falls inside the window from 16 to 2 GMT, which wraps past midnight. So each of
        // lk_doc1 to lk_doc8 must name a 12_UKMet chart. Slots 9 and 10 are not checked.
        Evening screen = Robolectric.buildActivity(Evening.class).setup().get();
        for (String link : new String[] {screen.lk_doc1, screen.lk_doc2, screen.lk_doc3, screen.lk_doc4,
                screen.lk_doc5, screen.lk_doc6, screen.lk_doc7, screen.lk_doc8}) {
            assertTrue(link, link.contains("/12_UKMet_"));
        }
    }

    @Test
    public void connectionStartsAtServerAndCyclesBack() throws Exception {
        // Opening options alone must write connection:server, the high-seas default. Each press on
        // button33 then moves one step: server, direct, browser, serverbrowser, then back to
        // server. editText32 shows the French label for each step.
        options settings = Robolectric.buildActivity(options.class).setup().get();
        EditText mode = settings.findViewById(R.id.editText32);
        String[] stored = {"connection:server", "connection:direct", "connection:browser",
                "connection:serverbrowser", "connection:server"};
        String[] shown = {"Connexion par serveur relais", "Connexion directe", "Connexion directe dans le navigateur",
                "Connexion au serveur relais dans le navigateur", "Connexion par serveur relais"};
        for (int i = 0; i < stored.length; i++) {
            // The first pass clicks nothing, so it checks the value options wrote when it opened.
            if (i > 0) settings.findViewById(R.id.button33).performClick();
            assertEquals(stored[i], TestSupport.read("33851net.ini"));
            assertEquals(shown[i], mode.getText().toString());
        }
    }

    @Test
    public void documentFollowsTheHighSeasSettings() throws Exception {
        options settings = Robolectric.buildActivity(options.class).setup().get();
        // Two presses from server reach connection:browser. Document then hands the bare chart
        // address to the browser and finishes, and with ads off it requests no ad.
        settings.findViewById(R.id.button33).performClick();
        settings.findViewById(R.id.button33).performClick();
        TestSupport.write("33851_adds.ini", "SIDEQUADBIKE");
        String chart = "http://tgftp.nws.noaa.gov/fax/PYEB87.gif";
        Document document = Robolectric.buildActivity(Document.class,
                new Intent().putExtra("url", chart + "#TROPICAL E PACIFIC SURFACE ANALYSIS")).setup().get();
        Intent browser = next(document);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(chart, browser.getDataString());
        assertTrue(document.isFinishing());
        assertFalse(TestSupport.adAsked(document));
    }
}
