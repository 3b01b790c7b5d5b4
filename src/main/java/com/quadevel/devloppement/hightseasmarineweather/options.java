/*
 * A settings screen that stores two values in private files under the "MesFichiers" directory and
 * sends a stats ping. Button 1 saves editText1's text as the ad setting; a matching value stops
 * the banner ad from loading on the next onCreate. Button 2 moves the connection mode kept in
 * "<num_volume>net.ini" to the next of four values and shows its label in editText2. One second
 * after creation, a timer posts EnvoiStats to the main thread, which starts a background GET whose
 * reply is cut to 500 characters and logged.
 */
package com.quadevel.devloppement.hightseasmarineweather;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class options extends ActionBarActivity
{

    Button bouton1;
    Button bouton2;
    EditText editText1;
    EditText editText2;
    public ImageView imageclicable1;

    /**
     * Prefixes both settings file names and tags this screen in the stats query.
     */
    String num_volume = "33851";
    String app_version = "5";

    boolean no_pub = false;
    /**
     * Holds one of the four "connection:..." values once LectureConnection has run, and is empty
     * before that.
     */
    String type_connect = "";
    final Handler handlerstats = new Handler();
    public static final String TAG = "Network Connect" ;
    public String retour_DownloadTask = "";
    /**
     * loadFromNetwork reads exactly this many characters from every response, however long the
     * reply is.
     */
    public int max_size_download = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        bouton1 = (Button) findViewById(R.id.button1);
        bouton2 = (Button) findViewById(R.id.button33);

        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText32);

        imageclicable1 = (ImageView) findViewById(R.id.imageView2);
        imageclicable1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnImage1();
            }
        });

        bouton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnBouton1();
            }
        });

        bouton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnBouton2();
            }
        });


        // Activation pub
        if (LectureFichier(num_volume + "_adds.ini").contentEquals("SIDEQUADBIKE"))
        {
            // LectureFichier joins lines with no separator, so a saved value followed by a
            // trailing newline still matches here.
            no_pub = true;
        }


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // When no_pub is set the AdView stays on screen but no request is sent.
        if (!no_pub) {mAdView.loadAd(adRequest);}


        // Must run after editText2 is bound, because it writes the mode label there; it also
        // creates the connection file with a default value on first launch.
        LectureConnection();

        // A repeat of 0 selects the one-shot branch, so the stats ping is sent once, 1000 ms after
        // creation.
        StartTimerStats(1000, 0);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean b;
        if (item.getItemId() == R.id.action_settings)
        {
            // The settings item opens another instance of this same screen on top of the current
            // one.
            Intent monIntent = new Intent(this, options.class);
            startActivity(monIntent);
            b = true;
        }
        else
        {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }



    public void OnBouton1()
    {


        EcritureFichier(num_volume + "_adds.ini", editText1.getText().toString());
        editText1.setText("SAVED_OK");

    }

    public void OnBouton2()
    {

        // Cycles server → direct → browser → serverbrowser → server. A stored value that contains
        // "connection" but is none of these four matches no branch, so the button does nothing.
        if (type_connect.contentEquals("connection:server"))
        {
            type_connect = "connection:direct";
            // Writing before reading matters: LectureConnection reloads type_connect from the
            // file, so reversing the two calls would restore the old mode and keep the old label.
            EcritureConnection();
            LectureConnection();
        }
        else if (type_connect.contentEquals("connection:direct"))
        {
            type_connect = "connection:browser";
            EcritureConnection();
            LectureConnection();
        }
        else if (type_connect.contentEquals("connection:browser"))
        {
            type_connect = "connection:serverbrowser";
            EcritureConnection();
            LectureConnection();
        }
        else if (type_connect.contentEquals("connection:serverbrowser"))
        {
            type_connect = "connection:server";
            EcritureConnection();
            LectureConnection();
        }
    }


    public void OnImage1()
    {
        // Opens the product page through ACTION_VIEW, so an external app such as the browser
        // handles it.
        String url = "http://www.product-site.example/en/product/index.php?ac=app_23594";
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);

    }




    /**
     * FileOutputStream truncates an existing file, so each call replaces the whole content. Errors
     * are only printed, and the caller cannot detect a failed write.
     */
    private void EcritureFichier(String nomFichier, String monText)
    {
        File newfile;
        try
        {
            File repertoire = getDir("MesFichiers", MODE_PRIVATE);
            newfile = new File(repertoire.getAbsolutePath() + File.separator + nomFichier);
            newfile.createNewFile();

            BufferedWriter out = null;

            try
            {
                // ouverture
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newfile)));
                // écriture
                out.write(monText);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if(out != null)
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns "" when the file is missing or unreadable. This is why callers test the content, not
     * whether the file exists.
     */
    private String LectureFichier(String nomFichier)
    {
        File newfile;
        String monText = "";

        File repertoire = getDir("MesFichiers", MODE_PRIVATE);
        newfile = new File(repertoire.getAbsolutePath() + File.separator + nomFichier);

        BufferedReader in = null;

        try
        {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(newfile)));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null)
                buffer.append(line);
            monText = buffer.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (in != null)
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return monText;
    }


    // Ajout timer pour envoi stats
    // Exemple de lancement StartTimerStats(1000, 3000);
    public void StartTimerStats(long time_initial, long time_repet)
    {
        // A new Timer is created on every call. In the one-shot branch the task cancels its own
        // timer after its single run, which ends the timer's thread.
        Timer myTimer = new Timer();

        if (time_repet == 0)
        {
            myTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    OnTimerStart();
                    myTimer.cancel();
                }

            }, time_initial);
        }
        else
        {
            myTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    OnTimerStart();
                }

            }, time_initial, time_repet);
        }

    }

    private void OnTimerStart()
    {
        // TimerTask runs on the timer's thread. handlerstats was created during field
        // initialisation on the main thread, so posting to it moves EnvoiStats there, where the
        // AsyncTask is started.
        handlerstats.post(new Runnable()
        {
            public void run()
            {
                EnvoiStats();
            }
        });
    }


    // Envoi d'infos au serveur stats
    public void EnvoiStats()
    {
        // For "33851" this gives "Apli=33851_Options". It has no '/', spaces or " :", so the
        // replacements below leave it unchanged.
        String parametre = "Apli=" + num_volume + "_Options";

        parametre = parametre.replace("/", "|");
        parametre = parametre.replace(" - ", "-");
        parametre = parametre.replace(" :", ":");
        parametre = parametre.replace(" ", "_");

        retour_DownloadTask = "";
        new DownloadTask().execute("http://www.stats-server.example/stats/stats2010_hor_java.php?" + parametre);

    }


    public void LectureConnection()
    {
        // Either a missing file or content without "connection" resets the mode to
        // "connection:server" and writes that value back.
        type_connect = LectureFichier(num_volume + "net.ini");
        if (!type_connect.contains("connection"))
        {
            type_connect = "connection:server";
            EcritureFichier(num_volume + "net.ini", type_connect);
        }


        // The four tests are independent; at most one can match. Any other value leaves editText2
        // showing its previous text.
        if (type_connect.contentEquals("connection:direct"))
        {
            editText2.setText("Connexion directe");
        }
        if (type_connect.contentEquals("connection:server"))
        {
            editText2.setText("Connexion par serveur relais");
        }

        if (type_connect.contentEquals("connection:browser"))
        {
            editText2.setText("Connexion directe dans le navigateur");
        }

        if (type_connect.contentEquals("connection:serverbrowser"))
        {
            editText2.setText("Connexion au serveur relais dans le navigateur");
        }
    }

    public void EcritureConnection()
    {
        EcritureFichier(num_volume + "net.ini", type_connect);
    }





    // Uses AsyncTask to create a task away from the main UI thread. This task takes a
    // URL string and uses it to create an HttpUrlConnection. Once the connection
    // has been established, the AsyncTask downloads the contents of the webpage as
    // an InputStream. Finally, the InputStream is converted into a string, which is
    // logged by the AsyncTask's onPostExecute method.
    private class DownloadTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... urls)
        {
            // Stays "NO_CONNECT" when the download throws IOException; onPostExecute then logs
            // that word.
            String r = "NO_CONNECT";
            try
            {
                r =  loadFromNetwork(urls[0]);
            }
            catch (IOException e)
            {

            }
            return r;
        }

        @Override
        protected void onPostExecute(String result)
        {

            Log.i(TAG, result);

        }
    }

    private String loadFromNetwork(String urlString) throws IOException
    {
        String t = "";
        InputStream stream = null;
        try
        {
            stream = downloadUrl(urlString);
            // read() returns bytes, and -1 at end of stream casts to 65535. The range check turns
            // that value and any 0 byte into a space, so a short reply is padded. Example: a reply
            // of "OK" becomes "OK" plus 498 spaces, which the collapse loop reduces to "OK ".
            char[] buffer = new char[max_size_download];
            char caractere_ex = ' ';
            for (int i = 0; i < max_size_download;i++)
            {
                caractere_ex = (char) stream.read();
                if ((caractere_ex > 255) || (caractere_ex < 1))
                {
                    caractere_ex = ' ';
                }
                buffer[i] = caractere_ex;
            }

            t = new String(buffer);

            // Repeats until no double space remains, because one replace pass only halves each
            // run.
            while (t.contains("  "))
            {
                t = t.replace("  ", " ");
            }
        }
        finally
        {
            if (stream != null) {stream.close();}
            // Runs on every exit from the try block. On success, the next line overwrites it with
            // the text; after an exception, the field keeps "NO_CONNECT".
            retour_DownloadTask = "NO_CONNECT";
        }
        retour_DownloadTask = t;
        return t;
    }

    private InputStream downloadUrl(String urlString) throws IOException
    {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Timeouts are 20 s for reading and 15 s for connecting. A failed connection surfaces as
        // IOException, which reaches doInBackground.
        conn.setReadTimeout(20000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        InputStream stream = conn.getInputStream();
        return stream;
    }


}
