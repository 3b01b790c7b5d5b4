/*
 * Assigns the ten chart slots of the mediterranee screen it extends with Tropical Atlantic charts
 * from the radiofax service. Each nm_docN is the text of button N, and each lk_docN is the chart
 * address followed by '#' and the same label. Java runs this initializer after mediterranee's
 * constructor, so from construction on the slots hold these fixed strings.
 */
package com.quadevel.devloppement.hightseasmarineweather;

/**
 * Tropical Atlantic: the same chart screen as mediterranee, with this area's charts from the US
 * National Weather Service's marine radiofax service.
 */
public class atlantiquetropical extends mediterranee {
    {
        // Document loads only the part before '#' and builds its title from the part after it,
        // giving "dd-MM HH:mm UTC TROPICAL ATLANTIC SURFACE ANALYSIS". Keep that part equal to
        // nm_doc1 so the button and the title agree.
        lk_doc1 = "http://tgftp.nws.noaa.gov/fax/PYEB86.gif#TROPICAL ATLANTIC SURFACE ANALYSIS";
        nm_doc1 = "TROPICAL ATLANTIC SURFACE ANALYSIS";
        lk_doc2 = "http://tgftp.nws.noaa.gov/fax/PYEB85.gif#TROPICAL E ATLANTIC SURFACE ANALYSIS";
        nm_doc2 = "TROPICAL E ATLANTIC SURFACE ANALYSIS";
        lk_doc3 = "http://tgftp.nws.noaa.gov/fax/PYEE85.gif#TROPICAL 24H SURFACE FORECAST";
        nm_doc3 = "TROPICAL 24H SURFACE FORECAST";
        lk_doc4 = "http://tgftp.nws.noaa.gov/fax/PYEE86.gif#TROPICAL 48H SURFACE FORECAST";
        nm_doc4 = "TROPICAL 48H SURFACE FORECAST";
        lk_doc5 = "http://tgftp.nws.noaa.gov/fax/PYEE87.gif#TROPICAL 72H SURFACE FORECAST";
        nm_doc5 = "TROPICAL 72H SURFACE FORECAST";
        lk_doc6 = "http://tgftp.nws.noaa.gov/fax/PJEE88.gif#TROPICAL 24H WIND/WAVE FORECAST";
        nm_doc6 = "TROPICAL 24H WIND/WAVE FORECAST";
        lk_doc7 = "http://tgftp.nws.noaa.gov/fax/PJEE89.gif#TROPICAL 48H WIND/WAVE FORECAST";
        nm_doc7 = "TROPICAL 48H WIND/WAVE FORECAST";
        lk_doc8 = "http://tgftp.nws.noaa.gov/fax/PJEE90.gif#TROPICAL 72H WIND/WAVE FORECAST";
        nm_doc8 = "TROPICAL 72H WIND/WAVE FORECAST";
        lk_doc9 = "http://tgftp.nws.noaa.gov/fax/PWEK88.gif#TROPICAL WIND/WAVE ANALYSIS";
        nm_doc9 = "TROPICAL WIND/WAVE ANALYSIS";
        lk_doc10 = "http://tgftp.nws.noaa.gov/fax/PPEA00.gif#TROPICAL STREAMLINE ANALYSIS";
        nm_doc10 = "TROPICAL STREAMLINE ANALYSIS";
    }
}
