package com.quadevel.devloppement.meteomarinelarge;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one document passed in by intent extra "url". Text after the first '#' (not the one in
 * "http#//") is a caption for the title bar and the stats ping. The stored connection mode picks a
 * WebView, the relay server or the external browser.
 */
public class Document extends ActionBarActivity
{
    WebView webview1;
    WebSettings webSettings ;

    final String URL = "url";
    String url = "";
    String comment = "";
    String url_modif = "";
    protected String num_volume = "23594";
    String app_version = "3";
    boolean no_pub = false;
    int zoom = 100;
    String type_connect = "";
    final Handler handlerstats = new Handler();
    public static final String TAG = "Network Connect" ;
    public String retour_DownloadTask = "";
    public int max_size_download = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);


        // The default here is "connection:direct", unlike options, which defaults to
        // "connection:server". The first screen to run decides what gets saved.
        type_connect = LectureFichier(num_volume + "net.ini");
        if (!type_connect.contains("connection"))
        {
            type_connect = "connection:direct";
            EcritureFichier(num_volume + "net.ini", type_connect);
        }

        webview1 = (WebView) findViewById(R.id.webview1);
        webSettings = webview1.getSettings();


        // Récupère l'url passé par l'intent
        url = getIntent().getStringExtra(URL);

        webview1.setVerticalScrollBarEnabled(true);
        webview1.setHorizontalScrollBarEnabled(true);
        webview1.setInitialScale(zoom);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // CACHE

        // ExtractComment must run before the URL is chosen, so Chargement calls it first.
        Chargement();


        // Activation pub
        if (LectureFichier(num_volume + "_adds.ini").contentEquals("SIDEQUADBIKE"))
        {
            no_pub = true;
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!no_pub) {mAdView.loadAd(adRequest);}


        // Second call. url_modif is overwritten with the same value when '#' is present. Without
        // '#', the URL is appended to url_modif again.
        ExtractComment();   // Extraction du commentaire

        StartTimerStats(1000, 0);


    }


    // Ouvre la page de l'application dans le navigateur
    public void Envoi()
    {
        String url = "http://www.product-site.example/fr/product/index.php?ac=app_23594";
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
    }




    // Extraction des informations et commentaires
    public void ExtractComment()
    {
        int i = 0;

        if (!url.contains("#"))
        {
            url_modif = url_modif + url;
        }
        else
        {
            boolean com = false;
            String sortie_url = "";
            String sortie_com = "";
            while (i < url.length())
            {

                // Every '#' is dropped except the one in "http#//", which inline content writes for
                // "http://". Text before the first dropped one is the URL and everything after it is
                // the comment, so "u#c#d" gives url "u" and comment "cd".
                if (url.charAt(i) != '#' || url.startsWith("//", i + 1))
                {
                    if (com == false)
                    {
                        sortie_url = sortie_url + url.charAt(i);
                    }
                    else
                    {
                        sortie_com = sortie_com + url.charAt(i);
                    }
                }
                else
                {
                    com = true;
                }
                i++;
            }

            // Date version gmt
            SimpleDateFormat tempsGMT = new SimpleDateFormat("dd-MM HH:mm");
            tempsGMT.setTimeZone(TimeZone.getTimeZone("GMT+0000"));
            String GMTdate = tempsGMT.format(new Date());


            url_modif = sortie_url;
            comment = sortie_com;

            setTitle(GMTdate + " UTC " + comment);
        }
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


    public void Chargement()
    {
        ExtractComment();


        if (url_modif.contains("http://") || url_modif.contains("https://"))
        {

            if (type_connect.contentEquals("connection:server"))
            {
                // '+' is replaced by the word "plus" before the URL is encoded into the relay query.
                // The relay is expected to reverse this substitution.
                url_modif = url_modif.replace("+", "plus");
                String url_fin = "http://www.relay-server.example/fr/marine/app/document2.php?url=" + Uri.encode(url_modif);
                webview1.loadUrl(url_fin);
            }

            if (type_connect.contentEquals("connection:direct"))
            {
                webview1.loadUrl(url_modif);
            }

            if (type_connect.contentEquals("connection:browser"))
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(url_modif);
                i.setData(u);
                startActivity(i);

                // In the browser modes this screen closes itself after handing the URL to the
                // external browser.
                finish();
            }

            if (type_connect.contentEquals("connection:serverbrowser"))
            {
                url_modif = url_modif.replace("+", "plus");
                String url_fin = "http://www.relay-server.example/fr/marine/app/document2.php?url=" + Uri.encode(url_modif);
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(url_fin);
                i.setData(u);
                startActivity(i);

                finish();
            }


        }
        else
        {
            url_modif = url_modif.replace("http#//", "http://");
            webview1.loadData(url_modif, "text/html", "UTF-8");
        }
    }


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
        // The comment is added after a space, which the replacements below turn into "_". With an
        // empty comment the parameter ends with "_".
        String parametre = "Apli=" + num_volume + " " + comment;

        parametre = parametre.replace("/", "|");
        parametre = parametre.replace(" - ", "-");
        parametre = parametre.replace(" :", ":");
        parametre = parametre.replace(" ", "_");

        retour_DownloadTask = "";

        new DownloadTask().execute("http://www.stats-server.example/stats/stats2010_hor_java.php?" + parametre);    // Appel des stats non bloquant


    }



    //------------------------------------------------------------------------------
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

            while (t.contains("  "))
            {
                t = t.replace("  ", " ");
            }
        }
        finally
        {
            if (stream != null) {stream.close();}
            retour_DownloadTask = "NO_CONNECT";
        }
        retour_DownloadTask = t;
        return t;
    }

    private InputStream downloadUrl(String urlString) throws IOException
    {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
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
