/*
 * Shows a screen of ten buttons, each opening the Document activity with a weather chart or
 * satellite image link, and sends one background hit to a statistics page a second after start.
 * onCreate binds the buttons and picks the 00 or 12 UTC chart links from the current GMT hour. It
 * wires each click to Envoi, which puts the chosen link into the intent. A banner ad loads unless
 * a marker file in the app's private directory, read through LectureFichier, holds the expected
 * text. The hit goes StartTimerStats, then the Timer thread, then handlerstats on the UI thread,
 * then EnvoiStats and DownloadTask, whose background work in loadFromNetwork and downloadUrl reads
 * 500 characters of the reply and logs them.
 */
package com.quadevel.devloppement.meteomarinelarge;

import android.content.Context;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity state is held in plain instance fields: the button references, the lk_docN/nm_docN
 * pairs and the last statistics reply. onCreate, the click handlers and the network helpers all
 * share these fields.
 */
public class mediterranee extends ActionBarActivity {

    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;
    public Button button10;
    public Button button11;
    public Button button12;
    public Button button13;
    public Button button14;
    public Button button15;
    public Button button16;
    public Button button17;
    public Button button18;
    public Button button19;
    public Button button20;
    
    public Button button21;
    public Button button22;
    public Button button23;
    public Button button24;
    public Button button25;
    public Button button26;
    public Button button27;
    public Button button28;
    public Button button29;
    public Button button30;
    public Button button31;
    public Button button32;
    public Button button33;
    public Button button34;
    public Button button35;
    public Button button36;
    public Button button37;
    public Button button38;
    public Button button39;
    public Button button40;
    /**
     * num_volume forms the name of the marker file read in onCreate (num_volume + "_adds.ini") and
     * the Apli value sent by EnvoiStats, and OnImage20 appends it to the page it opens.
     */
    String num_volume = "23594";
    String app_version = "3";
    /**
     * Set to true in onCreate only when the marker file's contents, joined without line breaks,
     * equal the expected text; while it is false the banner ad is requested.
     */
    boolean no_pub = false;

    public ImageView imageclicable20;
    public int num_but = 1;

    //-------------


    public String lk_doc1="http://www2.wetter3.de/Fax/00_UKMet_Boden+00.gif#00/12 UTC SURFACE ANALYSIS";
    /**
     * Each lk_docN value ends with '#' followed by the same caption as nm_docN. Pairs 11 to 40 are
     * empty, and onCreate binds captions and clicks only for pairs 1 to 10.
     */
    public String nm_doc1="00/12 UTC SURFACE ANALYSIS";
    public String lk_doc2="http://www2.wetter3.de/Fax/00_UKMet_Boden+24.gif#00/12 UTC + 24H SURFACE FORECAST";
    public String nm_doc2="00/12 UTC + 24H SURFACE FORECAST";
    public String lk_doc3="http://www2.wetter3.de/Fax/00_UKMet_Boden+36.gif#00/12 UTC + 36H SURFACE FORECAST";
    public String nm_doc3="00/12 UTC + 36H SURFACE FORECAST";
    public String lk_doc4="http://www2.wetter3.de/Fax/00_UKMet_Boden+48.gif#00/12 UTC + 48H SURFACE FORECAST";
    public String nm_doc4="00/12 UTC + 48H SURFACE FORECAST";
    public String lk_doc5="http://www2.wetter3.de/Fax/00_UKMet_Boden+60.gif#00/12 UTC + 60H SURFACE FORECAST";
    public String nm_doc5="00/12 UTC + 60H SURFACE FORECAST";
    public String lk_doc6="http://www2.wetter3.de/Fax/00_UKMet_Boden+72.gif#00/12 UTC + 72H SURFACE FORECAST";
    public String nm_doc6="00/12 UTC + 72H SURFACE FORECAST";
    public String lk_doc7="http://www2.wetter3.de/Fax/00_UKMet_Boden+84.gif#00/12 UTC + 84H SURFACE FORECAST";
    public String nm_doc7="00/12 UTC + 84H SURFACE FORECAST";
    public String lk_doc8="http://www1.wetter3.de/Fax/00_UKMet_H500_PSL_96_144.gif#00 UTC + 96H 500 HPA FORECAST";
    public String nm_doc8="00 UTC + 96H 500 HPA FORECAST";
    public String lk_doc9="http://oiswww.eumetsat.org/IPPS/html/latestImages/EUMETSAT_MSG_IR039E-centralEurope.jpg#IR039 SATELLITE IMAGE";
    public String nm_doc9="IR039 SATELLITE IMAGE";
    public String lk_doc10="http://oiswww.eumetsat.org/IPPS/html/latestImages/EUMETSAT_MSG_VIS006E-centralEurope.jpg#VISIBLE SATELLITE IMAGE";
    public String nm_doc10="VISIBLE SATELLITE IMAGE";
    public String lk_doc11="";
    public String nm_doc11="";
    public String lk_doc12="";
    public String nm_doc12="";
    public String lk_doc13="";
    public String nm_doc13="";
    public String lk_doc14="";
    public String nm_doc14="";
    public String lk_doc15="";
    public String nm_doc15="";
    public String lk_doc16="";
    public String nm_doc16="";
    public String lk_doc17="";
    public String nm_doc17="";
    public String lk_doc18="";
    public String nm_doc18="";
    public String lk_doc19="";
    public String nm_doc19="";
    public String lk_doc20="";
    public String nm_doc20="";
    public String lk_doc21="";
    public String nm_doc21="";
    public String lk_doc22="";
    public String nm_doc22="";
    public String lk_doc23="";
    public String nm_doc23="";
    public String lk_doc24="";
    public String nm_doc24="";
    public String lk_doc25="";
    public String nm_doc25="";
    public String lk_doc26="";
    public String nm_doc26="";
    public String lk_doc27="";
    public String nm_doc27="";
    public String lk_doc28="";
    public String nm_doc28="";
    public String lk_doc29="";
    public String nm_doc29="";
    public String lk_doc30="";
    public String nm_doc30="";
    public String lk_doc31="";
    public String nm_doc31="";
    public String lk_doc32="";
    public String nm_doc32="";
    public String lk_doc33="";
    public String nm_doc33="";
    public String lk_doc34="";
    public String nm_doc34="";
    public String lk_doc35="";
    public String nm_doc35="";
    public String lk_doc36="";
    public String nm_doc36="";
    public String lk_doc37="";
    public String nm_doc37="";
    public String lk_doc38="";
    public String nm_doc38="";
    public String lk_doc39="";
    public String nm_doc39="";
    public String lk_doc40="";
    public String nm_doc40="";

    //-----------------------------------------------------------
        final Handler handlerstats = new Handler();
        /**
         * Holds the last statistics reply. EnvoiStats clears it on the UI thread, and
         * loadFromNetwork sets it on the AsyncTask worker thread, to "NO_CONNECT" on failure or to
         * the trimmed reply on success.
         */
        public String retour_DownloadTask="";
        @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediterranee);

        // Only button1 to button10 and the image are looked up, so the layout must contain these
        // ids; findViewById returns null for a missing id and the setText calls below would then
        // throw.
        button1=(Button)findViewById(R.id.button1);
        button2=(Button)findViewById(R.id.button2);
        button3=(Button)findViewById(R.id.button3);
        button4=(Button)findViewById(R.id.button4);
        button5=(Button)findViewById(R.id.button5);
        button6=(Button)findViewById(R.id.button6);
        button7=(Button)findViewById(R.id.button7);
        button8=(Button)findViewById(R.id.button8);
        button9=(Button)findViewById(R.id.button9);
        button10=(Button)findViewById(R.id.button10);

        imageclicable20=(ImageView)findViewById(R.id.imageView20);


        // after 15h or before 3h GMT, use the 12 UTC charts
        if (GetHeureGMTRonde()>15 || GetHeureGMTRonde()<3)
        {
            // Only the "00_UKMet" part of each link is swapped.
            lk_doc1 = lk_doc1.replace("00_UKMet","12_UKMet");
            lk_doc2= lk_doc2.replace("00_UKMet","12_UKMet");
            lk_doc3 = lk_doc3.replace("00_UKMet","12_UKMet");
            lk_doc4 = lk_doc4.replace("00_UKMet","12_UKMet");
            lk_doc5 = lk_doc5.replace("00_UKMet","12_UKMet");
            lk_doc6 = lk_doc6.replace("00_UKMet","12_UKMet");
            lk_doc7 = lk_doc7.replace("00_UKMet","12_UKMet");
            lk_doc8 = lk_doc8.replace("00_UKMet","12_UKMet");
        }

        // Captions come from nm_docN, which the hour swap above leaves untouched, so a button's
        // text is the same whichever chart set is linked.
        button1.setText(nm_doc1);
        button2.setText(nm_doc2);
        button3.setText(nm_doc3);
        button4.setText(nm_doc4);
        button5.setText(nm_doc5);
        button6.setText(nm_doc6);
        button7.setText(nm_doc7);
        button8.setText(nm_doc8);
        button9.setText(nm_doc9);
        button10.setText(nm_doc10);


            // Each listener passes its own fixed number to Envoi, and that number alone picks the
            // lk_docN link that is sent.
            button1.setOnClickListener(new View.OnClickListener() {//doc1
                public void onClick(View v) {
                    Envoi(1);
                }
                });

        button2.setOnClickListener(new View.OnClickListener() {//doc2
                    public void onClick(View v) {
                        Envoi(2);
                    }
                });

        button3.setOnClickListener(new View.OnClickListener() {//doc3
                    public void onClick(View v) {
                        Envoi(3);
                    }
                });

        button4.setOnClickListener(new View.OnClickListener() {//doc4
                    public void onClick(View v) {
                        Envoi(4);
                    }
                });

        button5.setOnClickListener(new View.OnClickListener() {//doc5
                    public void onClick(View v) {
                        Envoi(5);
                    }
                });

        button6.setOnClickListener(new View.OnClickListener() {//doc6
            public void onClick(View v) {
                Envoi(6);
            }
        });

        button7.setOnClickListener(new View.OnClickListener() {//doc7
            public void onClick(View v) {
                Envoi(7);
            }
        });

        button8.setOnClickListener(new View.OnClickListener() {//doc8
            public void onClick(View v) {
                Envoi(8);
            }
        });


        button9.setOnClickListener(new View.OnClickListener() {//doc9
            public void onClick(View v) {
                Envoi(9);
            }
        });


        button10.setOnClickListener(new View.OnClickListener() {//doc10
            public void onClick(View v) {
                Envoi(10);
            }
        });


        // The image click leaves the app for an external viewer through OnImage20 instead of
        // opening Document.
        imageclicable20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage20();
            }
        });



        // LectureFichier returns "" when the file is missing or unreadable, so no_pub stays false
        // and ads show on a fresh install; contentEquals needs the whole joined text to match
        // exactly.
        if (LectureFichier(num_volume+"_adds.ini").contentEquals("SIDEQUADBIKE")) no_pub=true;

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView is always looked up, but an ad request is made only when no_pub is false.
        if (!no_pub)mAdView.loadAd(adRequest);

        // A 1000 ms delay with a repeat of 0 takes the one-shot branch of StartTimerStats, so
        // EnvoiStats runs once each time onCreate runs.
        StartTimerStats(1000,0);

        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();



        // Only the settings item is handled here, by opening the options activity; any other id is
        // passed to the superclass.
        if (id == R.id.action_settings) {

          Intent intent = new Intent(this,options.class);
          startActivity(intent);

        return true;
        }

        return super.onOptionsItemSelected(item);
        }

        /**
         * Opens Document with the link for the given button number, from 1 to 40. Numbers 11 to 40
         * send "", and a number outside that range sends no "url" extra at all.
         */
        public void Envoi(int boutton){

        // The intent targets the in-app Document activity, and the link travels under the "url"
        // extra key.
        Intent in=new Intent(mediterranee.this,Document.class);

        switch (boutton)
        {
            case 1 : in.putExtra("url",lk_doc1);break;
            case 2 : in.putExtra("url",lk_doc2);break;
            case 3 : in.putExtra("url",lk_doc3);break;
            case 4 : in.putExtra("url",lk_doc4);break;
            case 5 : in.putExtra("url",lk_doc5);break;
            case 6 : in.putExtra("url",lk_doc6);break;
            case 7 : in.putExtra("url",lk_doc7);break;
            case 8 : in.putExtra("url",lk_doc8);break;
            case 9 : in.putExtra("url",lk_doc9);break;
            case 10 : in.putExtra("url",lk_doc10);break;
            case 11 : in.putExtra("url",lk_doc11);break;
            case 12 : in.putExtra("url",lk_doc12);break;
            case 13 : in.putExtra("url",lk_doc13);break;
            case 14 : in.putExtra("url",lk_doc14);break;
            case 15 : in.putExtra("url",lk_doc15);break;
            case 16 : in.putExtra("url",lk_doc16);break;
            case 17 : in.putExtra("url",lk_doc17);break;
            case 18 : in.putExtra("url",lk_doc18);break;
            case 19 : in.putExtra("url",lk_doc19);break;
            case 20 : in.putExtra("url",lk_doc20);break;
            case 21 : in.putExtra("url",lk_doc21);break;
            case 22 : in.putExtra("url",lk_doc22);break;
            case 23 : in.putExtra("url",lk_doc23);break;
            case 24 : in.putExtra("url",lk_doc24);break;
            case 25 : in.putExtra("url",lk_doc25);break;
            case 26 : in.putExtra("url",lk_doc26);break;
            case 27 : in.putExtra("url",lk_doc27);break;
            case 28 : in.putExtra("url",lk_doc28);break;
            case 29 : in.putExtra("url",lk_doc29);break;
            case 30 : in.putExtra("url",lk_doc30);break;
            case 31 : in.putExtra("url",lk_doc31);break;
            case 32 : in.putExtra("url",lk_doc32);break;
            case 33 : in.putExtra("url",lk_doc33);break;
            case 34 : in.putExtra("url",lk_doc34);break;
            case 35 : in.putExtra("url",lk_doc35);break;
            case 36 : in.putExtra("url",lk_doc36);break;
            case 37 : in.putExtra("url",lk_doc37);break;
            case 38 : in.putExtra("url",lk_doc38);break;
            case 39 : in.putExtra("url",lk_doc39);break;
            case 40 : in.putExtra("url",lk_doc40);break;

        }

        startActivity(in);
        }

        //----------------------------------------------------------------------------------------------------------------------------
        public int GetHeureGMTRonde(){
        // The pattern "HH" always gives two digits from 00 to 23, and the chain maps that text to
        // its int. For example, "16" returns 16, which onCreate treats as above 15, so it switches
        // to the 12 UTC links; "03" through "15" keep the 00 links.
        int intRetour=0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // GMT+0000 makes the hour independent of the device time zone: at 14:30 local time in a
        // UTC+2 zone the result is 12.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0000"));
        String gmt_time = sdf.format(new Date());


        if (gmt_time.contentEquals("00")) intRetour=0;
        else if (gmt_time.contentEquals("01")) intRetour=1;
        else if (gmt_time.contentEquals("02")) intRetour=2;
        else if (gmt_time.contentEquals("03")) intRetour=3;
        else if (gmt_time.contentEquals("04")) intRetour=4;
        else if (gmt_time.contentEquals("05")) intRetour=5;
        else if (gmt_time.contentEquals("06")) intRetour=6;
        else if (gmt_time.contentEquals("07")) intRetour=7;
        else if (gmt_time.contentEquals("08")) intRetour=8;
        else if (gmt_time.contentEquals("09")) intRetour=9;
        else if (gmt_time.contentEquals("10")) intRetour=10;
        else if (gmt_time.contentEquals("11")) intRetour=11;
        else if (gmt_time.contentEquals("12")) intRetour=12;
        else if (gmt_time.contentEquals("13")) intRetour=13;
        else if (gmt_time.contentEquals("14")) intRetour=14;
        else if (gmt_time.contentEquals("15")) intRetour=15;
        else if (gmt_time.contentEquals("16")) intRetour=16;
        else if (gmt_time.contentEquals("17")) intRetour=17;
        else if (gmt_time.contentEquals("18")) intRetour=18;
        else if (gmt_time.contentEquals("19")) intRetour=19;
        else if (gmt_time.contentEquals("20")) intRetour=20;
        else if (gmt_time.contentEquals("21")) intRetour=21;
        else if (gmt_time.contentEquals("22")) intRetour=22;
        else if (gmt_time.contentEquals("23")) intRetour=23;

        return intRetour;
        }


        // traitenent des bouttons Special
        public void OnImage20(){

        // The page address carries num_volume as its query value, and ACTION_VIEW hands it to
        // whichever app handles web links.
        String url = "http://www.marine-charts.example/fr/charts/index.php?ac=app_"+num_volume;
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        i.setData(u);
        startActivity(i);
        }



        //------------------------------------------------------------------
        // gestion fichier
        private void EcritureFichier(String nomFichier, String monText){
        // Writes monText into the app-private "MesFichiers" directory, the same place
        // LectureFichier reads from. FileOutputStream truncates an existing file, so the call
        // replaces the contents rather than appending; createNewFile only matters when the file
        // does not exist yet.
        BufferedWriter bufferedWriter = null;
        try{
        File myDir = getDir( "MesFichiers", Context.MODE_PRIVATE );
        File newfile = new File(myDir.getAbsolutePath() + File.separator + nomFichier);
        newfile.createNewFile();
        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newfile)));
        bufferedWriter.write(monText);
        } catch (Exception e) {
        // Failures are only printed and the caller gets no signal; the finally block still closes
        // the writer, which also flushes the buffered text.
        e.printStackTrace();
        } finally {
        if (bufferedWriter != null) {
        try {
        bufferedWriter.close();
        } catch (IOException e) {
        e.printStackTrace();
        }
        }
        }
        }

        private String LectureFichier(String nomFichier){
        // getDir creates the private directory if it does not exist, so only the file itself can
        // be missing.
        File myDir = getDir( "MesFichiers", Context.MODE_PRIVATE );
        File newfile = new File(myDir.getAbsolutePath() + File.separator + nomFichier);
        String retour = "";
        BufferedReader bufferedReader = null;
        try{
        String text;
        // Ouverture du fichier
        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(newfile)));
        // Lecture du fichier
        StringBuffer sb = new StringBuffer();
        // readLine drops line endings, so the lines are joined with nothing between them: a file
        // with "AB" and "CD" on two lines yields "ABCD".
        while ((text = bufferedReader.readLine()) != null) {
        sb.append(text);
        }
        retour = sb.toString();


        } catch (Exception e) {
        // A missing file throws FileNotFoundException, which is caught here, so the method returns
        // the initial empty string.
        e.printStackTrace();
        } finally {
        if (bufferedReader != null) {
        try {
        bufferedReader.close();
        } catch (IOException e) {
        e.printStackTrace();
        }
        }
        }
        return retour ;
        }

        //-----------------------------------------------------------

        public void StartTimerStats(long Temps_initial, long Temps_repet){
        // A new Timer thread is made on every call; a one-shot timer is cancelled after its task,
        // which reaches the UI thread through handlerstats.
        Timer myTimer = new Timer();

        // A repeat period of 0 selects the one-shot schedule, because Timer.schedule with a period
        // rejects values of 0 or below; a negative Temps_repet would still reach that call and
        // throw.
        if (Temps_repet==0L)myTimer.schedule(new TimerTask() {
        @Override
        public void run() {
        OnTimerStart();
        // Cancelling inside the task lets the Timer's background thread end once the single run is
        // done.
        myTimer.cancel();
        }
        }, Temps_initial);
        else myTimer.schedule(new TimerTask() {
        @Override
        public void run() {
        // The repeating form calls OnTimerStart every Temps_repet milliseconds after the first
        // Temps_initial delay.
        OnTimerStart();
        }
        }, Temps_initial, Temps_repet);
        }

        private void OnTimerStart(){
        // handlerstats was created with the activity on the main thread, so posting to it moves
        // the work off the Timer thread. EnvoiStats must run there because it starts an AsyncTask,
        // which the platform requires to be executed from the UI thread.
        handlerstats.post(new Runnable() {
        @Override
        public void run() {
         EnvoiStats();
        }
        });


        }

        public void EnvoiStats(){

        // The replacements run in this order so that " - " and " :" are tightened before the
        // remaining spaces become underscores: "A - B" becomes "A-B", not "A_-_B". The current
        // value holds no slash or space, so it is sent unchanged.
        String parametre = "Apli="+num_volume+"_Mediterrannee";
        parametre=parametre.replace("/","|");
        parametre=parametre.replace(" - ","-");
        parametre=parametre.replace(" :",":");
        parametre=parametre.replace(" ","_");

        // Reset before each request; loadFromNetwork later overwrites it from the worker thread.
        retour_DownloadTask="";
        // A new DownloadTask is created each time, since an AsyncTask instance can be executed
        // only once.
        new DownloadTask().execute("http://www.app-stats.example/stats/stats2010_hor_java.php?"+ parametre);
        }



        /**
         * As an inner class, the task calls the activity's loadFromNetwork directly, and through
         * it writes the activity's retour_DownloadTask field.
         */
        private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {


        // Stays "NO_CONNECT" when connecting or reading throws IOException, so onPostExecute
        // always gets a non-null string to log.
        String resultat="NO_CONNECT";

        try {

        resultat=loadFromNetwork(urls[0]);

        } catch (IOException e) {

        }


            return resultat;
        }

            @Override
            protected void onPostExecute(String result) {

                // Runs on the UI thread after the background work; the reply is only logged under
                // TAG.
                Log.i(TAG, result);
            }
        }

        /**
         * Number of single reads made from the reply; the result is built from exactly this many
         * characters before runs of spaces are collapsed.
         */
        public int max_size_download =500;

        private String loadFromNetwork(String urlString) throws IOException {
            String retour_string="";
            InputStream stream = null;


            try {
                stream = downloadUrl(urlString);





                char[] retour_char = new char[max_size_download];




                // keep only chars 1..255, anything else becomes a space
                for (int i=0 ; i<max_size_download ; i++)
                {
                    // read() returns one byte from 0 to 255, or -1 at the end, which cast to char
                    // becomes 65535 and fails the <256 test. A short reply is therefore padded
                    // with spaces, and a 0 byte also becomes a space; a reply "OK" gives 'O', 'K'
                    // and 498 spaces. Multi-byte characters arrive as separate chars.
                    char tempchar = (char)stream.read();
                    if (tempchar<256 && tempchar>0) retour_char[i]=tempchar;
                    else retour_char[i]=' ';
                }



                retour_string = new String(retour_char);
                // Repeated replacement shrinks every run of spaces to a single space, so the "OK"
                // example ends as "OK " with one trailing space.
                while ( retour_string.contains("  "))
                {
                    retour_string = retour_string.replace("  ", " ");
                }

            } finally {


                if (stream != null) {
                    stream.close();
                }
                // The finally block runs on success and on failure, so it first marks the field
                // "NO_CONNECT". Only the assignment after the block, which is reached on success,
                // replaces that with the reply. An exception leaves "NO_CONNECT" in place and
                // propagates to doInBackground.
                retour_DownloadTask = "NO_CONNECT";
            }
            retour_DownloadTask = retour_string;
            return retour_string;

        }

        /**
         * Opens a GET connection with a 15 s connect timeout and a 20 s read timeout.
         * getInputStream throws IOException when a timeout expires or the server answers with an
         * error status; loadFromNetwork closes the returned stream.
         */
        private InputStream downloadUrl(String urlString) throws IOException {


            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            InputStream stream = conn.getInputStream();
            return stream;
        }


        /**
         * Log tag used by onPostExecute.
         */
        public static final String TAG = "Network Connect";
}
