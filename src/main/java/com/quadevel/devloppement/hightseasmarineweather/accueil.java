package com.quadevel.devloppement.hightseasmarineweather;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

    public static final String TAG = "Network Connect";
    public Button button1,button2,button3,button4,button5,button6,button7 ;
    public ImageView imageclicable1,imageclicable2,imageclicable3;

    String num_volume="33851";
    String app_version="5"; // 'Version'
    boolean no_pub=false; // prise en compte versions spectiques sans pub TRUE
    boolean flag_premiere_utilisation=false;

    /**
     * Created when the activity is constructed on the main thread, so the Runnables posted to it
     * run on that thread.
     */
    final Handler handlerstats = new Handler();

    /**
     * Cleared before each request, then set to the reply text, or left as "NO_CONNECT" if the read
     * fails.
     */
    public String retour_DownloadTask = "";  // Contenu du fichier distant lu par le Downtask
    /**
     * Exact number of characters read from each reply. Shorter replies are padded with spaces and
     * longer ones are cut.
     */
    public int max_size_download=500; // Taille Max du fchier à lire

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accueil);

        button1=(Button)findViewById(R.id.button1);
        button2=(Button)findViewById(R.id.button2);
        button3=(Button)findViewById(R.id.button3);
        button4=(Button)findViewById(R.id.button4);
        button5=(Button)findViewById(R.id.button5);
        button6=(Button)findViewById(R.id.button6);
        button7=(Button)findViewById(R.id.button7);

        imageclicable1 =  (ImageView)findViewById(R.id.imageView2);

        imageclicable2=(ImageView)findViewById(R.id.imageView51);
        imageclicable2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnImage2();
            } }   );

        imageclicable3=(ImageView)findViewById(R.id.imageView52);
        imageclicable3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnImage3();
            } }   );


        button1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton1();
            } }   );

         imageclicable1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnImage1();
            } }   );

        button2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton2();
            } }   );
        button3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton3();
            } }   );
        button4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton4();
            } }   );
        button5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton5();
            } }   );
        button6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton6();
            } }   );
        button7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                OnButton7();
            } }   );
// Si Utilisateur a payé, Banniere pub effacée // SIDEQUADBIKE
        if (LectureFichier(num_volume+"_adds.ini").contentEquals("SIDEQUADBIKE")) {no_pub=true;}
// Lecture Banniere Admob
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is still looked up when no_pub is true; it just receives no request.
        if (!no_pub) {
            mAdView.loadAd(adRequest);
        }// Affichage Banniere si pas a retirer

// Si c'est la premiere utilisation de l'application, on transmet l'info, aprés avoir lance Initialise=OUI dans le .ini
        String resu=LectureFichier(num_volume+".ini");
        if (!resu.contains("Initialise=OUI")) {
            resu="Initialise=OUI"; // Sera lu à la prochaine tentative
            EcritureFichier(num_volume + ".ini",resu); // Pour le fchier de config
            flag_premiere_utilisation=true;
        }

// Si c'est la premiere utilisation de l'applicatin, on cree et on prepare date de 1° utilisation
        resu=LectureFichier("install_"+num_volume+".dat");
        if (resu.contentEquals("")) {
            Long tsLong = System.currentTimeMillis() / (3600000);//heure
            resu = tsLong.toString();
            EcritureFichier("install_" + num_volume + ".dat", resu); // Cree fichier de date piur 1ere execution
        }
        // One-shot after 500 ms. The timer thread hands off to handlerstats, and the download is
        // started from the main thread.
        StartTimerStats(500,0);  // Pour Envoyer Stats
    }

@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void OnButton1(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, mediterranee.class);
        // Launch the intent.
        startActivity(rl_intent);
    }

    public void OnButton2(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, estatlantique.class);
        // Launch the intent.
        startActivity(rl_intent);
    }
    public void OnButton3(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, ouestatlantique.class);
        // Launch the intent.
        startActivity(rl_intent);
    }
    public void OnButton4(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, atlantiquetropical.class);
        // Launch the intent.
        startActivity(rl_intent);
    }
    public void OnButton5(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, centralpacifique.class);
        // Launch the intent.
        startActivity(rl_intent);
    }
    public void OnButton6(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, nordpacifique.class);
        // Launch the intent.
        startActivity(rl_intent);
    }
    public void OnButton7(){
        // Create new intent for launching another activity.
        Intent rl_intent = new Intent(this, pacifiquetropical.class);
        // Launch the intent.
        startActivity(rl_intent);
    }

    public void OnImage1(){
// Ouverture du navigateur par defaut sur adresse reperee
        String url = "http://www.weather-site.example/en/index.php?ac=app_23594"; // DECOUVREZ LA METEO
        // Opens the page in whichever app handles ACTION_VIEW for this URL. If none exists,
        // startActivity throws.
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
    }

    public void OnImage3(){

        // Relies on an app handling the market: scheme; without one, nothing opens.
        String url = "market://search?q=pub:Example-Publisher"; //  VOS AUTRES APPLICATIONS
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    public void OnImage2(){
// Ouverture de la fiche de l'application sur le store
        String url = "market://details?id=com.quadevel.highseasmarineweather"; // Notez l'application
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Create new intent for launching another activity.
            Intent rl_intent = new Intent(this, options.class);
            // Launch the intent.
            startActivity(rl_intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When time_repet is 0, the task runs once after time_initial ms. Otherwise it runs first
     * after time_initial ms and then every time_repet ms. Each call creates a new Timer.
     */
    public void StartTimerStats(long time_initial,long time_repet) {
        Timer myTimer = new Timer();
        if (time_repet==0) {

            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    OnTimerStart();
                    myTimer.cancel();
                }
            }, time_initial);
        }
        else{
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    OnTimerStart();
                }
            }, time_initial,time_repet);
        }
    }
    private void OnTimerStart() {
        // DownloadTask.execute is called from this posted Runnable, so it runs on the handler's
        // thread rather than on the Timer thread.
        handlerstats.post(new Runnable() {
            public void run() {
                EnvoiStats();
            }
        });
    }
    private void EnvoiStats() {

        String parametre="Apli="+num_volume;

        // Ajout Flag sur 1 ere utilisation
        if(flag_premiere_utilisation){parametre=parametre+"INIT_";}

        int temps_depuis_init=GetTempsDepuisInitialisation();
        String str_temps_depuis_init = String.valueOf(temps_depuis_init);

        String marque = Build.BRAND;
        // Falls back to the manufacturer when the brand is empty.
        if (marque.contentEquals("")) {marque = Build.MANUFACTURER;}

        parametre=parametre+
                "Device:"+marque+"_"+Build.MODEL+"_"+"Ser:"+ Build.UNKNOWN+"_"+"OS:"+Build.VERSION.RELEASE+"_"+
                "V:"+app_version+"_"+"T:"+str_temps_depuis_init;
        if (no_pub) {parametre=parametre+ "_NO_PUB";}
        // These replacements apply to the whole parameter string, including device names. " - "
        // and " :" are handled before plain spaces. If the order were reversed, those spaces would
        // already have become underscores and "A - B" would read "A_-_B" instead of "A-B".
        parametre=parametre.replace("/", "|");
        parametre=parametre.replace(" - ", "-");
        parametre=parametre.replace(" :", ":");
        parametre=parametre.replace(" ", "_");

        // Initialisation du string contenu dans le fichier
        retour_DownloadTask = ""; // Contenu du fichier lu
        // Result reaches DownloadTask.onPostExecute, where it is only logged.
        new DownloadTask().execute("http://www.stats-host.example/stats/stats2010_hor_java.php?"+Uri.encode(parametre, "=:|"));
    }

    public int GetTempsDepuisInitialisation() {
        String time_init=LectureFichier("install_"+num_volume+".dat");
        int temps_depuis_init=0;
        if (time_init.contentEquals("")) {
            // Sentinel sent as "T:9999999" when the install-date file is missing or empty.
            temps_depuis_init=9999999; // Date inconnue
        }
        else{
            // The file holds hours since the epoch, written in onCreate. For example,
            // 1,700,000,000,000 ms / 3,600,000 gives 472,222. That value fits in an int, so
            // intValue() keeps it.
            BigInteger big = new BigInteger(time_init);
            int ts_init = big.intValue();
            Long tsnow = System.currentTimeMillis() / (3600000);//heure
            int ts_now_int = tsnow.intValue();
            // Whole hours elapsed since the first launch. It is 0 during the first hour.
            temps_depuis_init = ts_now_int - ts_init;
        }
    return temps_depuis_init;
    }

    /**
     * Replaces the file's whole content with monText. Errors are only printed, so the caller
     * cannot tell whether the write succeeded.
     */
    private void EcritureFichier(String nomFichier, String monText) {
        BufferedWriter fichierbuffer = null;
        try {
            // Each file named here lives in the app's private "MesFichiers" directory, the same
            // one LectureFichier reads from.
            File repertoire = accueil.this.getDir("MesFichiers", Context.MODE_PRIVATE); // recuperation du répper
            final File fichier = new File(repertoire.getAbsolutePath() + File.separator+nomFichier);
            fichier.createNewFile();
            fichierbuffer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fichier)));
            fichierbuffer.write(monText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fichierbuffer != null) {
                try {
                    fichierbuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns all lines concatenated with no separator. It returns "" if the file does not exist
     * or cannot be read, and callers use "" to mean "never written".
     */
    private String LectureFichier(String nomFichier) {
        File repertoire = accueil.this.getDir("MesFichiers", Context.MODE_PRIVATE);// recuperation du répertoire

        final File fichier = new File(repertoire.getAbsolutePath() + File.separator+nomFichier);
        String monText=""; // Contenu du fichier a retourner
        BufferedReader fichierbuffer = null;
        try {
            fichierbuffer = new BufferedReader(new InputStreamReader(new FileInputStream(fichier)));
            StringBuffer buffer = new StringBuffer();
            String ligne;
            while ((ligne = fichierbuffer.readLine()) != null) {
                buffer.append(ligne);
            }
            monText = buffer.toString();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (fichierbuffer != null) {
                try {
                    fichierbuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return monText;
    }

    // Envoi de la requete de stats en tache de fond, la reponse est journalisee.
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Returned unchanged when the request throws IOException, so the log shows
            // "NO_CONNECT" instead of a reply.
            String str="NO_CONNECT";
            try {
                str=loadFromNetwork(urls[0]);
            } catch (IOException e) {
                             }
            return str;
        }

        @Override
        protected void onPostExecute(String result) { Log.i(TAG, result);
        }
    }

    private String loadFromNetwork(String urlString) throws IOException {
        InputStream is = null;
        String str;
        try {
            is = downloadUrl(urlString);
            // Reads exactly max_size_download characters, one byte at a time, whatever the
            // response length. At end of stream read() returns -1, which becomes 0xFFFF when cast
            // to char; that value, and a 0 byte, fall outside 1..255 and are replaced by a space.
            // A 20-character reply therefore gives those 20 characters followed by 480 spaces.
            char[] buffer = new char[max_size_download];
            for (int i=0; i<max_size_download;i++) {
                char tmp= (char)is.read();
                if((tmp>255||tmp<1)){tmp=' ';}
                buffer[i]=tmp;
            }
            str = new String(buffer);

            // Collapses every run of spaces to a single space, so the padding from the loop above
            // ends as at most one trailing space.
            while (str.contains("  ")){ str=str.replace("  "," ");}

        }
        finally {
            if (is != null) {
                is.close();
            }
            // Runs on success and on failure. If an exception is thrown, the field keeps
            // "NO_CONNECT". On success it is overwritten with the text just below.
            retour_DownloadTask = "NO_CONNECT";
        }
        retour_DownloadTask=str;
        return str;
    }

    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connect waits up to 15 s and each read up to 20 s. If either runs out, an IOException
        // ends in the "NO_CONNECT" path.
        conn.setReadTimeout(20000); // millisecondes
        conn.setConnectTimeout(15000); // millisecondes
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // A non-success HTTP status makes getInputStream throw IOException, which takes the same
        // "NO_CONNECT" path.
        InputStream stream = conn.getInputStream();
        return stream;
    }



}
