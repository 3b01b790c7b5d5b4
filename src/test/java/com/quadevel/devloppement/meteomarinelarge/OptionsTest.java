/*
 * Checks the options screen. A typed code is saved verbatim to 23594_adds.ini, and the right code
 * stops the next screen asking for an ad. The connection field starts in direct mode and button33
 * moves it to browser mode, with each mode written to 23594net.ini.
 */
package com.quadevel.devloppement.meteomarinelarge;

import static com.quadevel.devloppement.meteomarinelarge.TestSupport.adAsked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /**
     * Types into editText1 and clicks button1; afterwards the field must read SAVED_OK in place of
     * the typed text.
     */
    private static options save(String typed) {
        options settings = Robolectric.buildActivity(options.class).setup().get();
        EditText code = settings.findViewById(R.id.editText1);
        code.setText(typed);
        settings.findViewById(R.id.button1).performClick();
        assertEquals("SAVED_OK", code.getText().toString());
        return settings;
    }

    @Test
    public void savedCodeTurnsAdsOffOnTheNextScreen() throws Exception {
        save("SIDEQUADBIKE");
        assertEquals("SIDEQUADBIKE", TestSupport.read("23594_adds.ini"));
        assertFalse(adAsked(Robolectric.buildActivity(mediterranee.class).setup().get()));
    }

    @Test
    public void wrongOrEmptyCodeLeavesAdsOn() throws Exception {
        // A prefix of the code and an empty string both leave ads on, and the second save
        // overwrites the first file.
        for (String typed : new String[] {"SIDEQUAD", ""}) {
            save(typed);
            assertEquals(typed, TestSupport.read("23594_adds.ini"));
            assertTrue(typed, adAsked(Robolectric.buildActivity(accueil.class).setup().get()));
        }
    }

    @Test
    public void connectionStartsDirectAndStepsToBrowser() throws Exception {
        options settings = Robolectric.buildActivity(options.class).setup().get();
        EditText mode = settings.findViewById(R.id.editText32);
        assertEquals("Connexion directe", mode.getText().toString());
        // Opening the screen alone already writes the direct mode.
        assertEquals("connection:direct", TestSupport.read("23594net.ini"));

        settings.findViewById(R.id.button33).performClick();
        assertEquals("Connexion directe dans le navigateur", mode.getText().toString());
        assertEquals("connection:browser", TestSupport.read("23594net.ini"));
    }
}
