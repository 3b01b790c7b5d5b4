/*
 * Fills the ten chart slots of the mediterranee screen with Eastern Atlantic charts. nm_docN
 * labels button N. lk_docN is the chart address, a '#' and that same label, which Document splits
 * into what it loads and what it shows in its title.
 */
package com.quadevel.devloppement.hightseasmarineweather;

/**
 * Eastern Atlantic: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class estatlantique extends mediterranee {
    {
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYAA12.gif#NE ATLANTIC SURFACE ANALYSIS";
        nm_doc1 = "NE ATLANTIC SURFACE ANALYSIS";
        // Slots 2 to 8 use the same addresses as ouestatlantique's Atlantic forecast and wind/wave
        // charts, but in other slots. A changed chart address has to be changed in both classes.
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PPAE00.gif#ATLANTIC 24H SURFACE FORECAST";
        nm_doc2 = "ATLANTIC 24H SURFACE FORECAST";
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PPAE01.gif#ATLANTIC 48H SURFACE FORECAST";
        nm_doc3 = "ATLANTIC 48H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/QDTM85.gif#ATLANTIC 96H SURFACE FORECAST";
        nm_doc4 = "ATLANTIC 96H SURFACE FORECAST";
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/PJAA99.gif#ATLANTIC WIND/WAVE ANALYSIS";
        nm_doc5 = "ATLANTIC WIND/WAVE ANALYSIS";
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PWAE98.gif#ATLANTIC 24H WIND/WAVE FORECAST";
        nm_doc6 = "ATLANTIC 24H WIND/WAVE FORECAST";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PWAE99.gif#ATLANTIC 48H WIND/WAVE FORECAST";
        nm_doc7 = "ATLANTIC 48H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PJAI99.gif#ATLANTIC 96H WIND/WAVE FORECAST";
        nm_doc8 = "ATLANTIC 96H WIND/WAVE FORECAST";
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PPAA10.gif#ATLANTIC 500 HPA ANALYSIS";
        nm_doc9 = "ATLANTIC 500 HPA ANALYSIS";
        // A forecast chart fills the last slot here, where ouestatlantique has the 500 HPA
        // analysis instead.
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPAE10.gif#ATLANTIC 48H 500 HPA FORECAST";
        nm_doc10 = "ATLANTIC 48H 500 HPA FORECAST";
    }
}
