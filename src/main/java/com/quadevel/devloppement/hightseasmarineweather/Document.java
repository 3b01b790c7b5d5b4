package com.quadevel.devloppement.hightseasmarineweather;

/**
 * The high-seas chart screen: meteomarinelarge's Document with this edition's volume number, so it
 * reads 33851net.ini and 33851_adds.ini and sends its stats with Apli=33851.
 */
public class Document extends com.quadevel.devloppement.meteomarinelarge.Document {
    {
        // Set in an initializer so the value is in place before onCreate reads it to pick the
        // volume's files.
        num_volume = "33851";
    }
}
