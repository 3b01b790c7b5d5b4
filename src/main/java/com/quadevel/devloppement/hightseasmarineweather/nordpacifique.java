/*
 * Fills the mediterranee screen's ten slots with North Pacific charts. Each button N shows
 * nm_docN, and its chart address lk_docN ends in '#' plus that label. Because the initializer
 * follows mediterranee's constructor, the slots carry these constant values for the whole life of
 * the screen.
 */
package com.quadevel.devloppement.hightseasmarineweather;

/**
 * North Pacific: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class nordpacifique extends mediterranee {
    {
        // Document drops "#NE PACIFIC SURFACE ANALYSIS" before loading and uses it for the title.
        // A second '#' in a label would move that split.
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYBA90.gif#NE PACIFIC SURFACE ANALYSIS";
        nm_doc1 = "NE PACIFIC SURFACE ANALYSIS";
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PYBA91.gif#NW PACIFIC SURFACE ANALYSIS";
        nm_doc2 = "NW PACIFIC SURFACE ANALYSIS";
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PPBE00.gif#PACIFIC 24H SURFACE FORECAST";
        nm_doc3 = "PACIFIC 24H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/PPBE01.gif#PACIFIC 48H SURFACE FORECAST";
        nm_doc4 = "PACIFIC 48H SURFACE FORECAST";
        // This 96H forecast takes slot 5, after the two surface analyses and two surface
        // forecasts.
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/QDTM86.gif#PACIFIC 96H SURFACE FORECAST";
        nm_doc5 = "PACIFIC 96H SURFACE FORECAST";
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PJBA99.gif#PACIFIC WIND/WAVE ANALYSIS";
        nm_doc6 = "PACIFIC WIND/WAVE ANALYSIS";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PWBE98.gif#PACIFIC 24H WIND/WAVE FORECAST";
        nm_doc7 = "PACIFIC 24H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PWBE99.gif#PACIFIC 48H WIND/WAVE FORECAST";
        nm_doc8 = "PACIFIC 48H WIND/WAVE FORECAST";
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PPBA10.gif#PACIFIC 500 HPA ANALYSIS";
        nm_doc9 = "PACIFIC 500 HPA ANALYSIS";
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPBE10.gif#PACIFIC 48H 500 HPA FORECAST";
        nm_doc10 = "PACIFIC 48H 500 HPA FORECAST";
    }
}
