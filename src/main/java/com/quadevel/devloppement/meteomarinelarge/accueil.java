/*
 * Region menu screen: seven buttons open seven region activities, an image opens a web page, and
 * ads are gated by the same flag file as on the home screen. onCreate also keeps persistent state
 * in the private "MesFichiers" directory: a "<volume>.ini" marker sets flag_premiere_utilisation
 * on first run, and "install_<volume>.dat" stores the install time in hours since the epoch.
 * onCreate then schedules a one-shot timer whose task posts EnvoiStats to the main thread through
 * handlerstats. EnvoiStats builds a query string from device data, install age and flags, and
 * DownloadTask sends it off the main thread, logging at most max_size_download characters of the
 * reply.
 */
package com.quadevel.devloppement.meteomarinelarge;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class accueil extends ActionBarActivity {
    public Button button1, button2, button3, button4, button5, button6, button7;
    public ImageView imageclicable1;
    String num_volume = "23594";  // ID du volume
    String app_version = "4";  // version de l'appli
    boolean no_pub = false;   // affichage de la pub
    /**
     * Set only in onCreate when the .ini marker is missing; EnvoiStats reads it 500 ms later to
     * tag the report with "INIT_".
     */
    boolean flag_premiere_utilisation = false;
    /**
     * Created during field initialization on the main thread, so it is bound to the main looper
     * and runnables posted from the Timer thread run there.
     */
    final Handler handlerstats = new Handler();

    //===== gestion net
    public static final String TAG = "Network Connect";		 
	/**
	 * Reset in EnvoiStats and assigned by loadFromNetwork on the background thread; onPostExecute
	 * logs the returned string rather than this field.
	 */
	public String retour_DownloadTask = "";
	/**
	 * Exact number of characters read from each reply; shorter replies are padded with spaces.
	 */
	public int max_size_download = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accueil);

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (Button) findViewById(R.id.button6);
        button7 = (Button) findViewById(R.id.button7);

        imageclicable1 = (ImageView) findViewById(R.id.imageView2);

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton1();
            }
        });

        imageclicable1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage1();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton2();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton3();
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton4();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton5();
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton6();
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton7();
            }
        });

        // test de la presence du fichier  *_adds.ini et si oui on n'affiche pas de pub
        no_pub = false;
        // Same exact-token ad check as on the home screen; a missing file yields "" and ads load.
        String resu = LectureFichier(num_volume + "_adds.ini");
        if (resu.contentEquals("SIDEQUADBIKE")) no_pub = true;

        //==== chargement de la pub
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        if (no_pub == false) mAdView.loadAd(adRequest);

        // test si premiere utilisation
        resu = LectureFichier(num_volume + ".ini");
        if (!resu.contains("Initialise=OUI")) {
            // on écrit dans le fichier
            resu = "Initialise=OUI";
            EcritureFichier(num_volume + ".ini", resu);
            flag_premiere_utilisation = true;
        }

        //======== ici on gère le fichier de date d'installation (en heures)
        resu = LectureFichier("install_" + num_volume + ".dat");

        // Written only when the file is empty or absent; for example, 1,700,000,000,000 ms divided
        // by 3,600,000 gives 472222 hours.
        if (resu.contentEquals("")) {
            // initialise !
            Long tsLong = System.currentTimeMillis() / (3600000);
            resu = tsLong.toString();
            EcritureFichier("install_" + num_volume + ".dat", resu);
        }

        // envoi stats
        StartTimerStats(500, 0);
    }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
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
                Intent intent = new Intent(this, options.class);
                startActivity(intent);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        public void OnButton1() {
            //  appel premiere page
            Intent intent = new Intent(this, mediterranee.class);
            startActivity(intent);
        }

        public void OnButton2() {
            //  appel 2eme page
            Intent intent = new Intent(this, estatlantique.class);
            startActivity(intent);
        }

        public void OnButton3() {
            //  appel 3eme page
            Intent intent = new Intent(this, ouestatlantique.class);
            startActivity(intent);
        }

        public void OnButton4() {
            //  appel 4eme page
            Intent intent = new Intent(this, atlantiquetropical.class);
            startActivity(intent);
        }

        public void OnButton5() {
            //  appel 5eme page
            Intent intent = new Intent(this, centralpacifique.class);
            startActivity(intent);
        }

        public void OnButton6() {
            //  appel 6eme page
            Intent intent = new Intent(this, nordpacifique.class);
            startActivity(intent);
        }

        public void OnButton7() {
            //  appel 7eme page
            Intent intent = new Intent(this, pacifiquetropical.class);
            startActivity(intent);
        }

        public void OnImage1() {
            // appel du site du logiciel de fax meteo
            String url = "http://www.weather-fax.example/fr/fax/index.php?ac=app_23594";
            Intent i = new Intent(Intent.ACTION_VIEW);
            Uri u = Uri.parse(url);
            i.setData(u);
            startActivity(i);
        }

        // On initialise le timer (unique si time_repet vaut 0, sinon repete)
        public void StartTimerStats(long time_initial, long time_repet) {
            // A Timer runs its tasks on its own background thread; the one-shot task cancels the
            // timer after running so that thread ends, while the repeating branch never cancels
            // it.
            Timer myTimer = new Timer();

            if (time_repet == 0) {
                myTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        OnTimerStart();
                        myTimer.cancel();
                    }
                }, time_initial);
            } else {
                myTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        OnTimerStart();
                    }
                }, time_initial, time_repet);
            }
        }

        // A l'echeance du timer, envoi des stats sur le thread principal
        private void OnTimerStart() {
            // Moves the work to the main thread, where AsyncTask.execute in EnvoiStats is required
            // to be called.
            handlerstats.post(new Runnable() {
                public void run() {
                    EnvoiStats();
                }
            });
        }

        private void EnvoiStats() {
            // Example for a first run with brand "Google", model "Pixel 5", release "11" and 3
            // hours since install:
            // "Apli=23594INIT_Device:Google_Pixel_5_Ser:unknown_OS:11_V:4_T:3".
            String parametre = "Apli=" + num_volume;
            String str_temps_depuis_init;

            if (flag_premiere_utilisation) parametre = parametre + "INIT_";

            int temps_depuis_init = GetTempsDepuisInitialisation();
            str_temps_depuis_init = String.valueOf(temps_depuis_init);

            String brand = Build.BRAND;
            // Falls back to the manufacturer when the brand string is empty.
            if (brand.contentEquals("")) brand = Build.MANUFACTURER;

            // The hardware serial is never sent: "Ser:" always reads "unknown". The fields are
            // URL-encoded into the query string after the replacements below.
            parametre = parametre + "Device:" + brand + "_"+Build.MODEL+"_Ser:"+ android.os.Build.UNKNOWN +"_OS:"+Build.VERSION.RELEASE+"_V:" + app_version+"_T:"+str_temps_depuis_init;
            if(no_pub)parametre=parametre+"_NO_PUB"; 

            // Order matters: " - " and " :" are collapsed before the general space-to-underscore
            // pass, so "A - B" becomes "A-B" rather than "A_-_B"; every "/" becomes "|", which
            // Uri.encode then leaves literal.
            parametre = parametre.replace ("/", "|");
            parametre = parametre.replace (" - ", "-");
            parametre = parametre.replace (" :", ":");
            parametre = parametre.replace (" ", "_");
         
            retour_DownloadTask = "";
            // Uri.encode escapes everything except letters, digits, unreserved marks and the
            // listed "=:|", so "Apli=" and the field separators stay readable; execute runs the
            // request in the background.
            new DownloadTask().execute("http://www.stats-host.example/stats/stats2010_hor_java.php?" + Uri.encode(parametre, "=:|"));
        }

        /**
         * Returns whole hours since the stored install hour, or 9999999 when the file is empty or
         * absent. For example, a stored 472222 with a current value of 472225 gives 3; both values
         * are truncated to int.
         */
        public int GetTempsDepuisInitialisation(){
            int duree_en_heure = 0;
            String resu;
            resu = LectureFichier("install_"+num_volume+".dat");

            if( resu.contentEquals(""))
                duree_en_heure = 9999999;
            else {
                BigInteger biValue = new BigInteger(resu);
                int nombre1 = biValue.intValue();

                Long tsLong = System.currentTimeMillis()/(3600000);
                int nombre2 = tsLong.intValue();
                duree_en_heure = nombre2 - nombre1;
            }

            return duree_en_heure;
        }

        /**
         * Same whole-file overwrite as the home screen's writer: errors are printed, not reported.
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
         * Joins lines without separators and returns "" on any error, which onCreate and
         * GetTempsDepuisInitialisation treat as "not yet initialised".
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

        private class DownloadTask extends AsyncTask<String, Void, String> {
    		// Given a URL, establishes an HttpUrlConnection and retrieves
    		// the web page content as a InputStream, which it returns as
    		// a string.
    		
    		@Override
    		protected String doInBackground(String... urls) {
    			// Returned when loadFromNetwork throws IOException, so the log shows this marker
    			// instead of a reply.
    			String loaded_txt = "NO_CONNECT";
    			
    			try {
    				loaded_txt = loadFromNetwork(urls[0]);
    			} catch (IOException e) {}
    			
    			return loaded_txt;
    		}

    		@Override
    		protected void onPostExecute(String result) {
    			// Runs on the main thread; the reply or "NO_CONNECT" is only logged under TAG.
    			Log.i(TAG, result);
    		 
    		}    

    	}

    	// Downloads the first max_size_download characters of the page and
    	// returns them as a string with repeated spaces collapsed.
    	private String loadFromNetwork(String urlString) throws IOException {
    		    		
    		InputStream stream = null;
    		String resu = "";
    		
    		// On appelle struct capable de télécharger un fichier depuis le net, renvoie type Flux
    		try {
    		stream = downloadUrl(urlString);


            // Always reads exactly max_size_download bytes and maps each one to one char. read()
            // returns -1 at end of stream, which the cast turns into 65535, so that value and a
            // zero byte both become a space.
            char buffer[] = new char[max_size_download];
            char tmp;
            // on déclare un tableau de char dans lequels on met les octets fonction de l'info recue du stream
            for (int i=0; i<max_size_download; i++) {
                tmp = (char) stream.read();
                if((tmp>255) || (tmp <1) )tmp=' ';	// et si on arrive a un element inutile on met un espace
                buffer[i] = tmp;
            }
            //Ensuite on créé une chaine de caractere contenant le code du fichier httml
            String html = new String(buffer);

            // on parcourt la chaine pour enlever les "doubles" d'espace
            boolean flag = true;
            // Repeats until a pass changes nothing, since one pass only halves runs: "a    b"
            // becomes "a  b", then "a b".
            while (flag==true) {
                resu = html;
                html = html.replace("  ", " ");
                if(resu.contentEquals(html))flag=false;
            }

    		} finally {
      		    if (stream != null) {
    			stream.close();
    		    }
                retour_DownloadTask="NO_CONNECT";
    		}
    		// On success this replaces the "NO_CONNECT" set in finally; if an IOException escapes,
    		// the field keeps "NO_CONNECT".
    		retour_DownloadTask=resu;
    		return resu;

    	}

    	// Given a string representation of a URL, sets up a connection and gets
    	// an input stream.
    	private InputStream downloadUrl(String urlString) throws IOException {
            InputStream stream=null;

    	    URL url = new URL(urlString);

    	    // The connection waits 15 s to connect and 20 s per read. getInputStream throws
    	    // IOException on connection failure and on HTTP error statuses, which doInBackground
    	    // turns into "NO_CONNECT".
    	    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	    conn.setReadTimeout(20000 /* milliseconds */);
    	    conn.setConnectTimeout(15000 /* milliseconds */);
    	    conn.setRequestMethod("GET");
    	    conn.setDoInput(true);
    	    // Starts the query
    	    conn.connect();
    	    stream = conn.getInputStream();
    	    return stream;
    	}

    }
