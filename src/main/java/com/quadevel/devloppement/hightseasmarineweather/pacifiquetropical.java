/*
 * Gives the mediterranee screen ten Tropical Pacific charts. nm_docN labels button N, and lk_docN
 * is the chart address plus '#' and the label. A click on button 1 starts this package's Document
 * with lk_doc1 as the "url" extra, as HighSeasTest checks. That Document fetches the address and
 * titles itself with the label.
 */
package com.quadevel.devloppement.hightseasmarineweather;

/**
 * Tropical Pacific: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class pacifiquetropical extends mediterranee {
    {
        // HighSeasTest expects button 1 to read exactly this label and to pass this whole string,
        // label included, as the extra. Changing either value means changing the test.
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYEB87.gif#TROPICAL E PACIFIC SURFACE ANALYSIS";
        nm_doc1 = "TROPICAL E PACIFIC SURFACE ANALYSIS";
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PYEB88.gif#TROPICAL PACIFIC SURFACE ANALYSIS";
        nm_doc2 = "TROPICAL PACIFIC SURFACE ANALYSIS";
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PYEE88.gif#TROPICAL PACIFIC 24H SURFACE FORECAST";
        nm_doc3 = "TROPICAL PACIFIC 24H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/PYEE89.gif#TROPICAL PACIFIC 48H SURFACE FORECAST";
        nm_doc4 = "TROPICAL PACIFIC 48H SURFACE FORECAST";
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/PYEE90.gif#TROPICAL PACIFIC 72H SURFACE FORECAST";
        nm_doc5 = "TROPICAL PACIFIC 72H SURFACE FORECAST";
        // Slots 6 to 8 are the 24H, 48H and 72H wind/wave forecasts, and slot 9 the analysis they
        // start from.
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PJEE91.gif#TROPICAL PACIFIC 24H WIND/WAVE FORECAST";
        nm_doc6 = "TROPICAL PACIFIC 24H WIND/WAVE FORECAST";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PJEE92.gif#TROPICAL PACIFIC 48H WIND/WAVE FORECAST";
        nm_doc7 = "TROPICAL PACIFIC 48H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PJEE93.gif#TROPICAL PACIFIC 72H WIND/WAVE FORECAST";
        nm_doc8 = "TROPICAL PACIFIC 72H WIND/WAVE FORECAST";
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PWEK89.gif#TROPICAL PACIFIC WIND/WAVE ANALYSIS";
        nm_doc9 = "TROPICAL PACIFIC WIND/WAVE ANALYSIS";
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPEA01.gif#TROPICAL PACIFIC STREAMLINE ANALYSIS";
        nm_doc10 = "TROPICAL PACIFIC STREAMLINE ANALYSIS";
    }
}
