/*
 * Shows a screen of weather chart buttons, each of which opens a Document activity with a chart
 * address, and sends one usage ping shortly after start. onCreate binds ten buttons and picks the
 * 00 or 12 UTC chart run from the current GMT hour given by GetHeureGMTRonde. It then labels the
 * buttons and wires each to Envoi with its index. It also reads a private settings file through
 * LectureFichier to decide whether to load the banner ad, then calls StartTimerStats. The timer
 * thread hands off to the main thread through handlerstats, which starts a DownloadTask; that task
 * fetches the stats address in the background with downloadUrl and loadFromNetwork and logs the
 * reply.
 */
package com.quadevel.devloppement.hightseasmarineweather;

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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity holding the chart links as numbered field pairs; a button's index in Envoi selects the
 * lk_doc field with the same number.
 */
public class mediterranee extends ActionBarActivity {

    public Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button10;
    public Button button11,button12,button13,button14,button15,button16,button17,button18,button19,button20;
    public Button button21,button22,button23,button24,button25,button26,button27,button28,button29,button30;
    public Button button31,button32,button33,button34,button35,button36,button37,button38,button39,button40;
    public ImageView imageclicable20;

    /**
     * Used as the prefix of the ad settings file name, giving "33851_adds.ini", and in the stats
     * parameter sent by EnvoiStats.
     */
    String num_volume = "33851";
    String app_version = "5";
    /**
     * Starts false on each creation and only onCreate can set it to true, before the ad is
     * requested.
     */
    boolean no_pub = false;

    public int num_but = 1;
    /**
     * Each lk_doc value is an image address followed by '#' and the same label as the matching
     * nm_doc; Envoi passes the whole string, label part included, to Document.
     */
    public String lk_doc1 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+00.gif#00/12 UTC SURFACE ANALYSIS";
    public String nm_doc1 = "00/12 UTC SURFACE ANALYSIS";
    public String lk_doc2 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+24.gif#00/12 UTC + 24H SURFACE FORECAST";
    public String nm_doc2 = "00/12 UTC + 24H SURFACE FORECAST";
    public String lk_doc3 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+36.gif#00/12 UTC + 36H SURFACE FORECAST";
    public String nm_doc3 = "00/12 UTC + 36H SURFACE FORECAST";
    public String lk_doc4 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+48.gif#00/12 UTC + 48H SURFACE FORECAST";
    public String nm_doc4 = "00/12 UTC + 48H SURFACE FORECAST";
    public String lk_doc5 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+60.gif#00/12 UTC + 60H SURFACE FORECAST";
    public String nm_doc5 = "00/12 UTC + 60H SURFACE FORECAST";
    public String lk_doc6 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+72.gif#00/12 UTC + 72H SURFACE FORECAST";
    public String nm_doc6 = "00/12 UTC + 72H SURFACE FORECAST";
    public String lk_doc7 = "http://www2.wetter3.de/Fax/00_UKMet_Boden+84.gif#00/12 UTC + 84H SURFACE FORECAST";
    public String nm_doc7 = "00/12 UTC + 84H SURFACE FORECAST";
    public String lk_doc8 = "http://www1.wetter3.de/Fax/00_UKMet_H500_PSL_96_144.gif#00 UTC + 96H 500 HPA FORECAST";
    public String nm_doc8 = "00 UTC + 96H 500 HPA FORECAST";
    public String lk_doc9 = "http://oiswww.eumetsat.org/IPPS/html/latestImages/EUMETSAT_MSG_IR039E-centralEurope.jpg#IR039 SATELLITE IMAGE";
    public String nm_doc9 = "IR039 SATELLITE IMAGE";
    public String lk_doc10 = "http://oiswww.eumetsat.org/IPPS/html/latestImages/EUMETSAT_MSG_VIS006E-centralEurope.jpg#VISIBLE SATELLITE IMAGE";
    public String nm_doc10 = "VISIBLE SATELLITE IMAGE";
    /**
     * Documents 11 to 40 are empty, so Envoi sends an empty "url" for those indexes; onCreate only
     * looks up and wires button1 to button10.
     */
    public String lk_doc11 = "";
    public String nm_doc11 = "";
    public String lk_doc12 = "";
    public String nm_doc12 = "";
    public String lk_doc13 = "";
    public String nm_doc13 = "";
    public String lk_doc14 = "";
    public String nm_doc14 = "";
    public String lk_doc15 = "";
    public String nm_doc15 = "";
    public String lk_doc16 = "";
    public String nm_doc16 = "";
    public String lk_doc17 = "";
    public String nm_doc17 = "";
    public String lk_doc18 = "";
    public String nm_doc18 = "";
    public String lk_doc19 = "";
    public String nm_doc19 = "";
    public String lk_doc20 = "";
    public String nm_doc20 = "";
    public String lk_doc21 = "";
    public String nm_doc21 = "";
    public String lk_doc22 = "";
    public String nm_doc22 = "";
    public String lk_doc23 = "";
    public String nm_doc23 = "";
    public String lk_doc24 = "";
    public String nm_doc24 = "";
    public String lk_doc25 = "";
    public String nm_doc25 = "";
    public String lk_doc26 = "";
    public String nm_doc26 = "";
    public String lk_doc27 = "";
    public String nm_doc27 = "";
    public String lk_doc28 = "";
    public String nm_doc28 = "";
    public String lk_doc29 = "";
    public String nm_doc29 = "";
    public String lk_doc30 = "";
    public String nm_doc30 = "";
    public String lk_doc31 = "";
    public String nm_doc31 = "";
    public String lk_doc32 = "";
    public String nm_doc32 = "";
    public String lk_doc33 = "";
    public String nm_doc33 = "";
    public String lk_doc34 = "";
    public String nm_doc34 = "";
    public String lk_doc35 = "";
    public String nm_doc35 = "";
    public String lk_doc36 = "";
    public String nm_doc36 = "";
    public String lk_doc37 = "";
    public String nm_doc37 = "";
    public String lk_doc38 = "";
    public String nm_doc38 = "";
    public String lk_doc39 = "";
    public String nm_doc39 = "";
    public String lk_doc40 = "";
    public String nm_doc40 = "";

    /**
     * Created during activity construction, so it is bound to the main thread's looper, and
     * runnables posted from the timer thread run on the UI thread.
     */
    final Handler handlerstats = new Handler();
    /**
     * Holds the last stats reply, or "NO_CONNECT" when reading the reply failed; EnvoiStats clears
     * it before each request.
     */
    public String retour_DownloadTask = "";
    public static final String TAG = "Network Connect";
    /**
     * Exact number of bytes loadFromNetwork reads from a reply, whatever the reply's real length.
     */
    public int max_size_download = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must define button1 to button10, imageView20 and adView, because the lookups
		// below are cast and used without null checks.
		setContentView(R.layout.activity_mediterranee);

        button1= (Button) findViewById(R.id.button1);button2= (Button) findViewById(R.id.button2);button3= (Button) findViewById(R.id.button3);button4= (Button) findViewById(R.id.button4);
        button5= (Button) findViewById(R.id.button5);button6= (Button) findViewById(R.id.button6);button7= (Button) findViewById(R.id.button7);button8= (Button) findViewById(R.id.button8);
        button9= (Button) findViewById(R.id.button9);button10= (Button) findViewById(R.id.button10);
        imageclicable20 = (ImageView) findViewById(R.id.imageView20);


        // Après 15h GMT et avant 3h GMT, on utilise les cartes du run de 12 UTC
        if (GetHeureGMTRonde() > 15 || GetHeureGMTRonde() < 3) {

            // Only the "00_UKMet" prefix is rewritten, so lk_doc9 and lk_doc10 are unchanged and
            // the button labels keep "00/12". For example, at 17 GMT lk_doc1 becomes
            // ".../12_UKMet_Boden+00.gif#...", while at 10 GMT it stays on the 00 run; the choice
            // is made once per onCreate.
            lk_doc1 = lk_doc1.replace("00_UKMet", "12_UKMet");
            lk_doc2 = lk_doc2.replace("00_UKMet", "12_UKMet");
            lk_doc3 = lk_doc3.replace("00_UKMet", "12_UKMet");
            lk_doc4 = lk_doc4.replace("00_UKMet", "12_UKMet");
            lk_doc5 = lk_doc5.replace("00_UKMet", "12_UKMet");
            lk_doc6 = lk_doc6.replace("00_UKMet", "12_UKMet");
            lk_doc7 = lk_doc7.replace("00_UKMet", "12_UKMet");
            lk_doc8 = lk_doc8.replace("00_UKMet", "12_UKMet");
        }

        button1.setText(nm_doc1);button2.setText(nm_doc2);button3.setText(nm_doc3);button4.setText(nm_doc4);
        button5.setText(nm_doc5);button6.setText(nm_doc6);button7.setText(nm_doc7);button8.setText(nm_doc8);
        button9.setText(nm_doc9);button10.setText(nm_doc10);

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each listener passes its own fixed index, which Envoi maps to the lk_doc field
                // of the same number.
                Envoi(1);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(2);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(3);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(4);
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(5);
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(6);
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(7);
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(8);
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(9);
            }
        });
        button10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Envoi(10);
            }
        });

        // The image opens an external web page through OnImage20 rather than a chart.
        imageclicable20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnImage20();
            }
        });

        // Pas de publicité si le fichier de réglage contient le code de déblocage
        String msg_pub = LectureFichier(num_volume+"_adds.ini");
        // contentEquals needs an exact match. LectureFichier joins lines without separators, so a
        // file holding only that line matches, but extra spaces or a second line do not. A missing
        // file yields "" and ads stay on.
        if(msg_pub.contentEquals("SIDEQUADBIKE")){
            no_pub = true;           }


        // The request is always built, but it is only sent when no_pub is still false.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!no_pub) {
            mAdView.loadAd(adRequest);
        }

        // A repeat of 0 makes this a single stats ping one second after creation.
        StartTimerStats(1000, 0);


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

		boolean retour = true;
		// The settings item opens the options activity; any other item falls through to the
		// default handling, whose result is returned.
		if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, options.class);
            startActivity(intent);
		} else {
			retour = super.onOptionsItemSelected(item);
		}
		return  retour;
	}

    /**
     * Builds an Intent for Document carrying the chosen link under "url". An index outside 1 to 40
     * matches no case, so Document still starts but without a "url" extra.
     */
    public void Envoi(int bout) {
        Intent intent = new Intent(this, Document.class);
        switch(bout) {
            case 1:
                intent.putExtra("url", lk_doc1);
                break;
            case 2:
                intent.putExtra("url", lk_doc2);
                break;
            case 3:
                intent.putExtra("url", lk_doc3);
                break;
            case 4:
                intent.putExtra("url", lk_doc4);
                break;
            case 5:
                intent.putExtra("url", lk_doc5);
                break;
            case 6:
                intent.putExtra("url", lk_doc6);
                break;
            case 7:
                intent.putExtra("url", lk_doc7);
                break;
            case 8:
                intent.putExtra("url", lk_doc8);
                break;
            case 9:
                intent.putExtra("url", lk_doc9);
                break;
            case 10:
                intent.putExtra("url", lk_doc10);
                break;
            case 11:
                intent.putExtra("url", lk_doc11);
                break;
            case 12:
                intent.putExtra("url", lk_doc12);
                break;
            case 13:
                intent.putExtra("url", lk_doc13);
                break;
            case 14:
                intent.putExtra("url", lk_doc14);
                break;
            case 15:
                intent.putExtra("url", lk_doc15);
                break;
            case 16:
                intent.putExtra("url", lk_doc16);
                break;
            case 17:
                intent.putExtra("url", lk_doc17);
                break;
            case 18:
                intent.putExtra("url", lk_doc18);
                break;
            case 19:
                intent.putExtra("url", lk_doc19);
                break;
            case 20:
                intent.putExtra("url", lk_doc20);
                break;
            case 21:
                intent.putExtra("url", lk_doc21);
                break;
            case 22:
                intent.putExtra("url", lk_doc22);
                break;
            case 23:
                intent.putExtra("url", lk_doc23);
                break;
            case 24:
                intent.putExtra("url", lk_doc24);
                break;
            case 25:
                intent.putExtra("url", lk_doc25);
                break;
            case 26:
                intent.putExtra("url", lk_doc26);
                break;
            case 27:
                intent.putExtra("url", lk_doc27);
                break;
            case 28:
                intent.putExtra("url", lk_doc28);
                break;
            case 29:
                intent.putExtra("url", lk_doc29);
                break;
            case 30:
                intent.putExtra("url", lk_doc30);
                break;
            case 31:
                intent.putExtra("url", lk_doc31);
                break;
            case 32:
                intent.putExtra("url", lk_doc32);
                break;
            case 33:
                intent.putExtra("url", lk_doc33);
                break;
            case 34:
                intent.putExtra("url", lk_doc34);
                break;
            case 35:
                intent.putExtra("url", lk_doc35);
                break;
            case 36:
                intent.putExtra("url", lk_doc36);
                break;
            case 37:
                intent.putExtra("url", lk_doc37);
                break;
            case 38:
                intent.putExtra("url", lk_doc38);
                break;
            case 39:
                intent.putExtra("url", lk_doc39);
                break;
            case 40:
                intent.putExtra("url", lk_doc40);
                break;
        }
        // Started unconditionally, including for empty links and unmatched indexes.
        startActivity(intent);
    }

    /**
     * Formats the current time as the two-digit GMT hour "00" to "23" and maps the string to an
     * int through the chain below. For example, 16:40 GMT gives "16", then 16. A string matching
     * no branch would leave the default 0.
     */
    public int GetHeureGMTRonde(){
        DateFormat dateFormat = new SimpleDateFormat("HH");
        // Heure courante en GMT
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0000"));
        Date date = new Date();String Hgmt = dateFormat.format(date);
        int Hgmti = 0;
        if (Hgmt.contentEquals("00")) {  Hgmti = 0;}
        else if (Hgmt.contentEquals("01")) {  Hgmti = 1; }
        else if (Hgmt.contentEquals("02")) {  Hgmti = 2; }
        else if (Hgmt.contentEquals("03")) {  Hgmti = 3; }
        else if (Hgmt.contentEquals("04")) {  Hgmti = 4; }
        else if (Hgmt.contentEquals("05")) {  Hgmti = 5; }
        else if (Hgmt.contentEquals("06")) {  Hgmti = 6; }
        else if (Hgmt.contentEquals("07")) {  Hgmti = 7; }
        else if (Hgmt.contentEquals("08")) {  Hgmti = 8; }
        else if (Hgmt.contentEquals("09")) {  Hgmti = 9; }
        else if (Hgmt.contentEquals("10")) {  Hgmti = 10;}
        else if (Hgmt.contentEquals("11")) {  Hgmti = 11;}
        else if (Hgmt.contentEquals("12")) {  Hgmti = 12;}
        else if (Hgmt.contentEquals("13")) {  Hgmti = 13;}
        else if (Hgmt.contentEquals("14")) {  Hgmti = 14;}
        else if (Hgmt.contentEquals("15")) {  Hgmti = 15;}
        else if (Hgmt.contentEquals("16")) {  Hgmti = 16;}
        else if (Hgmt.contentEquals("17")) {  Hgmti = 17;}
        else if (Hgmt.contentEquals("18")) {  Hgmti = 18;}
        else if (Hgmt.contentEquals("19")) {  Hgmti = 19;}
        else if (Hgmt.contentEquals("20")) {  Hgmti = 20;}
        else if (Hgmt.contentEquals("21")) {  Hgmti = 21;}
        else if (Hgmt.contentEquals("22")) {  Hgmti = 22;}
        else if (Hgmt.contentEquals("23")) {  Hgmti = 23;}
        return Hgmti;
    }

public void OnImage20(){
    // Opened with ACTION_VIEW, so whichever app handles web links on the device shows the page,
    // outside this activity.
    String url = "http://www.weatherfax-app.example/en/app/index.php?ac=app_23594";
    Intent i = new Intent(Intent.ACTION_VIEW);
    Uri u = Uri.parse(url);
    i.setData(u);
    startActivity(i);
}

    //########################################################
    //### gestion fichiers
    //#########################################################


    private void EcritureFichier(String nomFichier, String monText){
        // Writes monText to a file in the private "MesFichiers" directory that LectureFichier
        // reads from.
        BufferedWriter writer = null;
        try
        {
            // getDir creates the private directory when it does not exist yet, so the file path
            // below has a parent.
            File dir = getDir("MesFichiers", Context.MODE_PRIVATE);

            File newfile = new File(dir.getAbsolutePath() + File.separator + nomFichier);
            newfile.createNewFile();
            // FileOutputStream without append mode truncates an existing file, so the call
            // replaces the whole content rather than adding to it.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newfile)));
            writer.write(monText);
        }
        catch (Exception e)
        {
            // Failures are only printed; the caller gets no sign that nothing was written.
            e.printStackTrace();
        }
        finally
        {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private String LectureFichier(String nomFichier){
        // Uses the same directory and naming as EcritureFichier, so a name written there can be
        // read back here.
        File dir = getDir("MesFichiers", Context.MODE_PRIVATE);
        File newfile = new File(dir.getAbsolutePath() + File.separator + nomFichier);
        String monText = "";
        BufferedReader input = null;
        try
        {
            input = new BufferedReader(new InputStreamReader(new FileInputStream(newfile)));
            StringBuffer buffer = new StringBuffer();
            String ligne;
            while ((ligne = input.readLine()) != null)
            {
                // readLine strips line terminators, so lines are joined directly: a file holding
                // "AB" and "CD" on two lines returns "ABCD".
                buffer.append(ligne);
            }
            monText = buffer.toString();
        }
        catch (Exception e)
        {
            // A missing or unreadable file lands here and the method returns "", or whatever was
            // read before the failure is discarded because monText is only set after the loop.
            e.printStackTrace();
        }
        finally
        {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return monText;
    }


    //##########################################################
    //### Gerer le telechargement du fichier
    //##########################################################

    public void StartTimerStats(long time_initial, long time_repet){
        Timer myTimer = new Timer();
        // A repeat of 0 means one run after time_initial milliseconds. Any other value repeats
        // every time_repet milliseconds. Each call creates a new Timer; a one-shot one is cancelled
        // after its task.
        if(time_repet == 0L){
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so OnTimerStart must hop to the main thread
                    // before touching the AsyncTask.
                    OnTimerStart();
                    myTimer.cancel();
                }
            },time_initial); }
        else{
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                OnTimerStart();
            }
        },time_initial,time_repet);}
    }

    private void OnTimerStart(){
        // Posting to handlerstats moves the work to the main thread, where AsyncTask.execute has
        // to be called.
        handlerstats.post(new Runnable() {
            public void run() {
                EnvoiStats();
            }
        });
    }

    public void EnvoiStats(){
        // Builds "Apli=33851_Mediterrannee". The replacements below turn '/' into '|', " - " into
        // "-", " :" into ":" and spaces into '_'; this value contains none of them, so it is sent
        // as is.
        String parametre = "Apli=" + num_volume+"_Mediterrannee";
        parametre = parametre.replace("/","|");parametre = parametre.replace(" - ","-");parametre = parametre.replace(" :",":");
        parametre = parametre.replace(" ","_");
        retour_DownloadTask = "";
        // Fire and forget: the reply only reaches retour_DownloadTask and the log.
        new DownloadTask().execute("http://www.stats-host.example/stats/stats2010_hor_java.php?"+parametre);

    }

    private String loadFromNetwork(String urlString) throws IOException {
        InputStream stream = null;
        String result = null;
        try {
            stream = downloadUrl(urlString);
            // The buffer always has max_size_download slots, and every slot is filled whatever the
            // reply length.
            char[] reponse = new char[max_size_download];
            for (int i=0; i<max_size_download; i++){char caractere;
                // read returns an int and the end of stream is -1, which casts to char 65535. The
                // check below turns that value, and zero bytes, into spaces, so a 2-byte reply
                // "OK" becomes "OK" followed by 498 spaces.
                caractere = (char) stream.read();
                // Bytes are taken one by one as chars, with no charset decoding, so multi-byte
                // characters come through as their separate byte values.
                if(caractere > 255 || caractere < 1){caractere = ' ';}
                reponse[i] = caractere;
            }
            result = new String(reponse);
            // Collapses runs of spaces. The "OK" example above ends as "OK " with a single
            // trailing space.
            while(result.contains("  ")) // Enlève les doubles espaces
            {result = result.replace("  "," ");}

        } finally {
            if (stream != null) {
                stream.close();
            }
            retour_DownloadTask = "NO_CONNECT";
        }
        retour_DownloadTask = result;
        return result;
    }

    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Waits up to 15 s to connect and up to 20 s between reads; a timeout surfaces as an
        // IOException and ends as "NO_CONNECT".
        conn.setReadTimeout(20000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // For HTTP error statuses, HttpURLConnection throws an IOException here instead of
        // returning a body, so those replies also become "NO_CONNECT".
        InputStream stream = conn.getInputStream();
        return stream;
    }

    /**
     * Runs loadFromNetwork off the main thread with the first URL given to execute; other URLs are
     * ignored.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            // Every failure path gives "NO_CONNECT", so onPostExecute never receives null.
            String resultat = "NO_CONNECT";
            try {
                resultat =  loadFromNetwork(urls[0]);
            } catch (IOException e) {
                resultat = "NO_CONNECT";
            }
            return resultat;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread after the fetch; the reply is only written to the log under
            // TAG.
            Log.i(TAG, result);
        }
    }





    }
