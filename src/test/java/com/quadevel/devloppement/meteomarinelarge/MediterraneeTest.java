/*
 * Checks the mediterranee and estatlantique screens: each button shows the label from an nm_doc
 * field and starts Document with the matching lk_doc link as its url extra. The expected links
 * follow the current GMT hour, and a last test catches the screen's stats request on a local
 * listener.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MediterraneeTest {

    /**
     * These are in the same order as the nm_doc and lk_doc arrays built below, so index i pairs a
     * button with its label and link.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    @Test
    public void buttonsShowTheLabelsAndOpenTheChartsOfTheCurrentRun() {
        SimpleDateFormat format = new SimpleDateFormat("HH");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        int hour = Integer.parseInt(format.format(new Date()));
        mediterranee screen = Robolectric.buildActivity(mediterranee.class).setup().get();

        // Hours 16 through 23 and 0 through 2 expect run 12, and hours 3 through 15 expect run 00.
        // At 17 GMT the first link starts .../Fax/12_UKMet, and at 10 GMT it starts
        // .../Fax/00_UKMet.
        String run = hour > 15 || hour < 3 ? "12" : "00";
        assertEquals("http://www2.wetter3.de/Fax/" + run + "_UKMet_Boden+00.gif#00/12 UTC SURFACE ANALYSIS", screen.lk_doc1);
        assertEquals("http://www1.wetter3.de/Fax/" + run + "_UKMet_H500_PSL_96_144.gif#00 UTC + 96H 500 HPA FORECAST", screen.lk_doc8);
        String[] labels = {screen.nm_doc1, screen.nm_doc2, screen.nm_doc3, screen.nm_doc4, screen.nm_doc5,
                screen.nm_doc6, screen.nm_doc7, screen.nm_doc8, screen.nm_doc9, screen.nm_doc10};
        String[] links = {screen.lk_doc1, screen.lk_doc2, screen.lk_doc3, screen.lk_doc4, screen.lk_doc5,
                screen.lk_doc6, screen.lk_doc7, screen.lk_doc8, screen.lk_doc9, screen.lk_doc10};
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = screen.findViewById(BUTTONS[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent chart = next(screen);
            assertEquals(Document.class.getName(), chart.getComponent().getClassName());
            assertEquals(links[i], chart.getStringExtra("url"));
        }
    }

    @Test
    public void regionScreenShowsItsOwnChartsInDocument() {
        estatlantique screen = Robolectric.buildActivity(estatlantique.class).setup().get();
        Button first = screen.findViewById(R.id.button1);
        assertEquals("NE ATLANTIC SURFACE ANALYSIS", first.getText().toString());
        first.performClick();
        Intent chart = next(screen);
        // The link ends in '#' and the button's label, which Document must then show in its title.
        assertEquals("http://tgftp.nws.noaa.gov/fax/PYAA12.gif#NE ATLANTIC SURFACE ANALYSIS", chart.getStringExtra("url"));

        String before = DocumentTest.utcNow();
        Document document = Robolectric.buildActivity(Document.class, chart).setup().get();
        DocumentTest.assertChartTitle(before, "NE ATLANTIC SURFACE ANALYSIS", document.getTitle(), DocumentTest.utcNow());
    }

    @Test
    public void statsPingNamesTheScreen() throws Exception {
        // The listener answers every proxied request with OK and stops serving when it is closed.
        try (TestSupport stats = new TestSupport("OK")) {
            mediterranee screen = Robolectric.buildActivity(mediterranee.class).setup().get();
            // reply idles the main looper every 100 ms, at most 150 times, until the kept reply is
            // non-empty. The kept reply holds the body followed by a space.
            assertEquals("OK ", TestSupport.reply(() -> screen.retour_DownloadTask));
            // Through the proxy the request line carries the full URL, with Apli naming the
            // screen.
            assertTrue(stats.requests().toString(), stats.requests().contains(
                    "GET http://www.app-stats.example/stats/stats2010_hor_java.php?Apli=23594_Mediterrannee HTTP/1.1"));
        }
    }
}
