/*
 * Robolectric tests for the base Document screen. Each test opens it with a "url" extra made of an
 * address, '#' and a label, after writing a connection mode to 23594net.ini if one is given. It
 * then checks what the web view loaded, which intent started, the title or the stats reply. The
 * modes covered are the direct default, the server relay, the browser and the relay in the
 * browser.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * The '+' in this address is the case the relay test depends on.
     */
    private static final String CHART = "http://www2.wetter3.de/Fax/00_UKMet_Boden+24.gif";
    private static final String RELAY = "http://www.relay-server.example/fr/marine/app/document2.php?url=";
    /**
     * This is the relay form of CHART: '+' is written as the letters plus, then ':' and '/' are
     * percent-encoded, so Boden+24 becomes Bodenplus24.
     */
    private static final String RELAYED = RELAY + "http%3A%2F%2Fwww2.wetter3.de%2FFax%2F00_UKMet_Bodenplus24.gif";

    /**
     * A null mode leaves 23594net.ini as it is, so Document uses whatever mode it finds or its
     * default.
     */
    private static Document open(String mode, String url) throws Exception {
        if (mode != null) TestSupport.write("23594net.ini", mode);
        return Robolectric.buildActivity(Document.class, new Intent().putExtra("url", url)).setup().get();
    }

    /**
     * The current GMT time to the minute, in the format the title uses.
     */
    static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** The title is "<dd-MM HH:mm> UTC <label>", read at the minute the screen opened. */
    static void assertChartTitle(String before, String label, CharSequence title, String after) {
        String shown = title.toString();
        // Either reading is accepted, because the minute can change between the before reading and
        // the screen setting its title.
        assertTrue(shown, shown.equals(before + " UTC " + label) || shown.equals(after + " UTC " + label));
    }

    @Test
    public void directModeByDefaultLoadsTheChartAndTitlesIt() throws Exception {
        String before = utcNow();
        // With no mode written, Document loads the chart directly without its label and records
        // connection:direct.
        Document document = open(null, CHART + "#24H FORECAST");
        assertChartTitle(before, "24H FORECAST", document.getTitle(), utcNow());
        assertEquals(CHART, shadowOf(document.webview1).getLastLoadedUrl());
        assertEquals("connection:direct", TestSupport.read("23594net.ini"));

        // An https chart stays https and also loses its label.
        document = open(null, "https://tgftp.nws.noaa.gov/fax/PYEB87.gif#TROPICAL E PACIFIC SURFACE ANALYSIS");
        assertEquals("https://tgftp.nws.noaa.gov/fax/PYEB87.gif", shadowOf(document.webview1).getLastLoadedUrl());
    }

    @Test
    public void serverModeLoadsTheRelayWithPlusSpelledOutAndTheWholeAddressEncoded() throws Exception {
        Document document = open("connection:server", CHART + "#24H FORECAST");
        assertEquals(RELAYED, shadowOf(document.webview1).getLastLoadedUrl());
        assertFalse(document.isFinishing());

        // The query characters ?, = and & are encoded too, and #MED is dropped, so the relay gets
        // the whole address as one parameter.
        document = open("connection:server", "http://example.org/chart.php?zone=med&run=12#MED");
        assertEquals(RELAY + "http%3A%2F%2Fexample.org%2Fchart.php%3Fzone%3Dmed%26run%3D12",
                shadowOf(document.webview1).getLastLoadedUrl());
    }

    @Test
    public void browserModesHandTheAddressToTheBrowserAndClose() throws Exception {
        // Browser mode starts ACTION_VIEW on the bare chart address and finishes the screen.
        Document document = open("connection:browser", CHART + "#24H FORECAST");
        Intent browser = next(document);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(CHART, browser.getDataString());
        assertTrue(document.isFinishing());

        // Relay-in-browser mode gives the browser the same relayed address that server mode loads.
        document = open("connection:serverbrowser", CHART + "#24H FORECAST");
        assertEquals(RELAYED, next(document).getDataString());
        assertTrue(document.isFinishing());
    }

    @Test
    public void linkWithoutHttpIsShownAsHtmlWithItsLinksRestored() throws Exception {
        String before = utcNow();
        // This string holds two '#'. The label comes after the last one, and the "http#" before it
        // is turned back into "http:" before the markup is loaded as text/html.
        Document document = open("connection:server", "<a href=\"http#//example.org/\">Bulletin</a>#BULLETIN");
        assertChartTitle(before, "BULLETIN", document.getTitle(), utcNow());
        ShadowWebView.LoadData shown = shadowOf(document.webview1).getLastLoadData();
        assertEquals("<a href=\"http://example.org/\">Bulletin</a>", shown.data);
        assertEquals("text/html", shown.mimeType);
    }

    @Test
    public void statsPingWithNothingListeningGivesNoConnect() throws Exception {
        // With no stats server answering, the stored reply is NO_CONNECT.
        TestSupport.nothingListening();
        Document document = open("connection:direct", CHART + "#24H FORECAST");
        assertEquals("NO_CONNECT", TestSupport.reply(() -> document.retour_DownloadTask));
    }
}
