/*
 * Home screen that links four tappable images either to a browser view of three web pages or to
 * the region menu screen, and shows a banner ad unless a flag file says otherwise. At creation,
 * onCreate reads a file from the app-private "MesFichiers" directory through LectureFichier; if
 * its joined content is exactly a fixed token, no_pub is set and the ad request is never sent.
 * EcritureFichier is the matching writer for the same directory, and the options menu opens the
 * settings screen.
 */
package com.quadevel.devloppement.meteomarinelarge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends ActionBarActivity {
    public ImageView imageclicable1, imageclicable2, imageclicable3, imageclicable4;
    /**
     * Prefixes the ad flag file name, giving "23594_adds.ini".
     */
    String num_volume = "23594";  // ID du volume
    String app_version = "3";  // version de l'appli
    /**
     * Becomes true only when onCreate finds the exact token, and it decides whether loadAd is
     * called.
     */
    boolean no_pub = false;   // affichage de la pub

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These IDs must exist in activity_main, since each lookup result is used just below
        // without a null check.
        imageclicable1 = (ImageView) findViewById(R.id.imageView7);
        imageclicable2 = (ImageView) findViewById(R.id.imageView3);
        imageclicable3 = (ImageView) findViewById(R.id.imageView5);
        imageclicable4 = (ImageView) findViewById(R.id.imageView30);

        imageclicable1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage1();
            }
        });
        imageclicable2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage2();
            }
        });
        imageclicable3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage3();
            }
        });
        imageclicable4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage4();
            }
        });

        // test de la presence du fichier  *_adds.ini et si oui on n'affiche pas de pub
        no_pub = false;
        // LectureFichier returns "" when the file is absent or unreadable, so a fresh install
        // never matches and ads are shown; line breaks are dropped before the exact comparison, so
        // "SIDEQUADBIKE\n" still matches but a trailing space does not.
        String resu = LectureFichier(num_volume + "_adds.ini");
        if (resu.contentEquals("SIDEQUADBIKE")) no_pub = true;

        //==== chargement de la pub
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The AdView is looked up and the request built in every case; only the load is skipped
        // when no_pub is true.
        if (no_pub == false) mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled, so the superclass is not asked
            // about it.
            Intent intent = new Intent(this, options.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void OnImage1() {
        // appel du site du logiciel de fax meteo
        String url = "http://www.weather-fax.example/fr/fax/index.php?ac=app_23594";
        // ACTION_VIEW with an http URI lets the system pick a browser; if no app can handle it,
        // startActivity throws ActivityNotFoundException. The three OnImage methods that open web
        // pages differ only in their URL.
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
    }

    public void OnImage2() {
        // appel du site de la meteo
        String url = "http://www.marine-forecast.example/fr/meteo-marine/index.php?ac=app_23594";
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
    }

    public void OnImage3() {
        // appel du site des cartes
        String url = "http://www.charts-publisher.example/fr/index.php?ac=app_23594";
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
    }

    public void OnImage4() {
        // on appelle la page suivante !
        Intent intent = new Intent(this, accueil.class);
        startActivity(intent);
    }

    /**
     * Replaces the whole content of a file in the private directory: createNewFile does nothing if
     * the file exists, and FileOutputStream without append truncates it. Errors are only printed,
     * so callers get no sign of failure; closing in finally also flushes the buffered text.
     */
    private void EcritureFichier(String nomFichier, String monText) {
        BufferedWriter bufferedWriter = null;
        File myFile = null;

        try {
            File repertoire = this.getDir("MesFichiers", MODE_PRIVATE);
            myFile = new File(repertoire.getAbsolutePath() + File.separator + nomFichier);
            myFile.createNewFile();

            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(myFile)));

            bufferedWriter.write(monText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the file line by line and joins the lines without separators, so "a\nb\n" becomes
     * "ab". Any exception, including a missing file, is printed and leaves the result "", so
     * callers cannot tell an empty file from an absent one.
     */
    private String LectureFichier(String nomFichier) {
        BufferedReader bufferedReader = null;
        String texte = "";
        File fichier = null;

        File repertoire = this.getDir("MesFichiers", MODE_PRIVATE);
        fichier = new File(repertoire.getAbsolutePath() + File.separator + nomFichier);

        // Lecture du texte contenu dans le fichier
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(fichier)));
            StringBuffer buf = new StringBuffer();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                buf.append(line);
            }
            texte = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return texte;
    }

}
