/*
 * Assigns ten Central Pacific charts to the mediterranee screen of this package. The button label
 * nm_docN travels with an address lk_docN that ends in '#' and the same label. Document uses the
 * text after '#' as its title. These values are set once, right after mediterranee's constructor.
 */
package com.quadevel.devloppement.meteomarinelarge;

/**
 * Central Pacific: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class centralpacifique extends mediterranee {
    {
        // With the relay mode the whole address, minus "#CENTRAL PACIFIC SURFACE ANALYSIS", is
        // percent-encoded into the relay's url parameter.
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYFE79.gif#CENTRAL PACIFIC SURFACE ANALYSIS";
        nm_doc1 = "CENTRAL PACIFIC SURFACE ANALYSIS";
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PYFE80.gif#CENTRAL PACIFIC 24H SURFACE FORECAST";
        nm_doc2 = "CENTRAL PACIFIC 24H SURFACE FORECAST";
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PYFE81.gif#CENTRAL PACIFIC 48H SURFACE FORECAST";
        nm_doc3 = "CENTRAL PACIFIC 48H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/PYFE82.gif#CENTRAL PACIFIC 72H SURFACE FORECAST";
        nm_doc4 = "CENTRAL PACIFIC 72H SURFACE FORECAST";
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/PJFA90.gif#CENTRAL PACIFIC WIND/WAVE ANALYSIS";
        nm_doc5 = "CENTRAL PACIFIC WIND/WAVE ANALYSIS";
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PJFE91.gif#CENTRAL PACIFIC 24H WIND/WAVE FORECAST";
        nm_doc6 = "CENTRAL PACIFIC 24H WIND/WAVE FORECAST";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PJFE92.gif#CENTRAL PACIFIC 48H WIND/WAVE FORECAST";
        nm_doc7 = "CENTRAL PACIFIC 48H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PJFE93.gif#CENTRAL PACIFIC 72H WIND/WAVE FORECAST";
        nm_doc8 = "CENTRAL PACIFIC 72H WIND/WAVE FORECAST";
        // The last two slots are analyses: streamlines, then the 500 HPA chart.
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PWFA88.gif#CENTRAL PACIFIC STREAMLINE ANALYSIS";
        nm_doc9 = "CENTRAL PACIFIC STREAMLINE ANALYSIS";
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPFA10.gif#CENTRAL PACIFIC 500 HPA ANALYSIS";
        nm_doc10 = "CENTRAL PACIFIC 500 HPA ANALYSIS";
    }
}
