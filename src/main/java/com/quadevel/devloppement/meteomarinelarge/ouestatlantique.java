/*
 * Fills the ten slots of this package's mediterranee screen with Western Atlantic charts. Each
 * nm_docN labels a button, and each lk_docN is the chart address followed by '#' and the same
 * label. Document splits lk_docN at that '#' into the chart to load and the title text.
 */
package com.quadevel.devloppement.meteomarinelarge;

/**
 * Western Atlantic: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class ouestatlantique extends mediterranee {
    {
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYAA11.gif#NW ATLANTIC SURFACE ANALYSIS";
        nm_doc1 = "NW ATLANTIC SURFACE ANALYSIS";
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PYAA10.gif#W ATLANTIC OFFSHORE SURFACE ANALYSIS";
        nm_doc2 = "W ATLANTIC OFFSHORE SURFACE ANALYSIS";
        // Slots 3 to 8 reuse estatlantique's forecast and wind/wave addresses, without its 96H
        // wind/wave chart. A change to one address must be made in both classes.
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PPAE00.gif#ATLANTIC 24H SURFACE FORECAST";
        nm_doc3 = "ATLANTIC 24H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/PPAE01.gif#ATLANTIC 48H SURFACE FORECAST";
        nm_doc4 = "ATLANTIC 48H SURFACE FORECAST";
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/QDTM85.gif#ATLANTIC 96H SURFACE FORECAST";
        nm_doc5 = "ATLANTIC 96H SURFACE FORECAST";
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PJAA99.gif#ATLANTIC WIND/WAVE ANALYSIS";
        nm_doc6 = "ATLANTIC WIND/WAVE ANALYSIS";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PWAE98.gif#ATLANTIC 24H WIND/WAVE FORECAST";
        nm_doc7 = "ATLANTIC 24H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PWAE99.gif#ATLANTIC 48H WIND/WAVE FORECAST";
        nm_doc8 = "ATLANTIC 48H WIND/WAVE FORECAST";
        // Slot 9 is the sea temperature chart, then the 500 HPA analysis is in slot 10.
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PTAA88.gif#GULF STREAM SEA TEMPERATURE";
        nm_doc9 = "GULF STREAM SEA TEMPERATURE";
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPAA10.gif#ATLANTIC 500 HPA ANALYSIS";
        nm_doc10 = "ATLANTIC 500 HPA ANALYSIS";
    }
}
