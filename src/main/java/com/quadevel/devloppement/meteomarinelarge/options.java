/*
 * Options screen that saves a code for turning off the banner ad, cycles through four stored
 * connection modes, opens the app's web page and sends one usage ping about a second after
 * opening. Settings are small text files in the app's private "MesFichiers" directory:
 * EcritureFichier writes them and LectureFichier reads them back. onCreate reads the ad code and
 * the connection mode, then starts a one-shot Timer. Its task posts to the main-thread Handler,
 * which launches a DownloadTask whose result is only logged. num_volume builds every file name,
 * and type_connect holds the current mode for the button, the label and the saved file.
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

public class options extends ActionBarActivity {

	public static final String TAG = "Network Connect";
	Button bouton1;
	Button bouton2;
	EditText editText1;
	EditText editText2;
	public ImageView imageclicable1;
	/**
	 * Prefix of every settings file name, also used in the stats parameter and the web page
	 * address.
	 */
	String num_volume="23594";
	String app_version="3";
	boolean no_pub=false;
	/**
	 * Current connection mode; LectureConnection fills it from the saved file before any button
	 * can cycle it.
	 */
	String type_connect="";
	/**
	 * Created with the activity on the main thread, so runnables posted here from the timer thread
	 * run on that thread.
	 */
	final Handler handlerstats = new Handler();
	public String retour_DownloadTask="";
	/**
	 * Exactly this many chars are taken from every response: shorter replies are padded with
	 * spaces and longer ones are cut.
	 */
	public int max_size_download=500;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		bouton1=(Button)findViewById(R.id.button1);
		bouton2=(Button)findViewById(R.id.button33);
		editText1=(EditText)findViewById(R.id.editText1);
		editText2=(EditText)findViewById(R.id.editText32);
		imageclicable1=(ImageView)findViewById(R.id.imageView2);

		imageclicable1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnImage1();
			}
		});	

		bouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnBouton1();
			}
		});
		bouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnBouton2();
			}
		});

		// LectureFichier returns "" for a missing file, so ads load until the saved text equals
		// this code exactly.
		if (LectureFichier(num_volume+"_adds.ini").contentEquals("SIDEQUADBIKE"))
		{no_pub= true;}

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (no_pub==false) {mAdView.loadAd(adRequest);}
		
		// Must come after editText2 is bound, since it writes the mode label there.
		LectureConnection();
		
		// A repeat of 0 selects the run-once branch, so the ping fires once, 1000 ms after
		// creation.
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
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		boolean valeur=false;
		// The settings item opens a new instance of this same activity.
		if (item.getItemId() ==  R.id.action_settings)
		{Intent monintent= new Intent(this, options.class );
		startActivity(monintent);
		valeur=true;}
		else{valeur=super.onOptionsItemSelected(item);}

		return valeur;
	}

	public void OnBouton1() 
	{
		// The typed text replaces any earlier code, but it is only checked against the ad code in
		// onCreate, so ads change on the next creation.
		EcritureFichier(num_volume+"_adds.ini",editText1.getText().toString());
		editText1.setText("SAVED_OK");
	}
    
    /**
     * Order is server → direct → browser → serverbrowser → server. Each step saves and then
     * re-reads so the label follows the file. A stored value matching none of the four leaves the
     * mode unchanged.
     */
    public void OnBouton2() 
	{
    	// Cycles through the connection modes
    	if (type_connect.contentEquals("connection:server"))
    	{type_connect="connection:direct";
    	EcritureConnection(); LectureConnection();}
    	else if (type_connect.contentEquals("connection:direct"))
    	{type_connect="connection:browser";
    	EcritureConnection(); LectureConnection();}
    	else if (type_connect.contentEquals("connection:browser"))
    	{type_connect="connection:serverbrowser";
    	EcritureConnection(); LectureConnection();}
    	else if (type_connect.contentEquals("connection:serverbrowser"))
    	{type_connect="connection:server";
    	EcritureConnection(); LectureConnection();}	
	}
	
	public void OnImage1() 
	{	String url = "http://www.marine-forecast.example/fr/index.php?ac=app_"+num_volume;
	Intent i = new Intent(Intent.ACTION_VIEW);
	Uri u=Uri.parse(url);
	i.setData(u);
	startActivity(i);

	}

	/**
	 * createNewFile does nothing if the file exists, and FileOutputStream truncates it, so each
	 * call replaces the whole content; errors are only printed.
	 */
	private void EcritureFichier(String nomFichier,String monText)
	{ 

		BufferedWriter out =null;
		try { 
			File dir = getDir("MesFichiers", Context.MODE_PRIVATE); 
			File newfile = new File(dir.getAbsolutePath() + 
					File.separator + nomFichier); 
			newfile.createNewFile();
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newfile))); 
			out.write(monText); 
		} 
		catch(Exception ioError) 
		{ioError.printStackTrace();} 
		finally { 
			if (out != null) { 
				try { 
					out.close(); 
				} catch (IOException e) { 
					e.printStackTrace(); 
				} 
			} 
		}     


	}
	/**
	 * Lines are joined without separators, so "a\nb" comes back as "ab"; any failure, including a
	 * missing file, yields "".
	 */
	private String LectureFichier(String nomFichier)
	{ 
		File dir = getDir("MesFichiers", Context.MODE_PRIVATE); 
		File newfile = new File(dir.getAbsolutePath() + 
				File.separator + nomFichier); 
		BufferedReader reader = null; 
		String monText="";
		try { 
			reader = new BufferedReader(new InputStreamReader( 
					(new FileInputStream(newfile)))); 
			StringBuffer inputBuffer = new StringBuffer(); 
			String line; 
			while ((line = reader.readLine()) != null) { 
				inputBuffer.append(line); 
			}
			monText=inputBuffer.toString(); 
		} 
		catch(Exception ioError) 
		{ioError.printStackTrace();} 
		finally { 
			if (reader != null) { 
				try { 
					reader.close(); 
				} catch (IOException e) { 
					e.printStackTrace(); 
				} 
			} 
		}     

		return monText;
	}
	
	/**
	 * With time_repet 0 the task runs once and cancels its Timer; otherwise it repeats every
	 * time_repet ms after the first delay.
	 */
	public void StartTimerStats(long time_initial, long time_repet)
	{
		Timer myTimer=new Timer();
		if (time_repet==0)
		{myTimer.schedule(new TimerTask() {  @Override public void run() {OnTimerStart(); myTimer.cancel();  }}, time_initial);
		}else
		{myTimer.schedule(new TimerTask() {  @Override public void run() {OnTimerStart();   }}, time_initial, time_repet);
		} 
	}
	
	
	/**
	 * Called on the Timer's background thread; posting moves EnvoiStats to the main thread, where
	 * the AsyncTask is started.
	 */
	private void OnTimerStart() {
		handlerstats.post(new Runnable() {
			public void run() {
			
				EnvoiStats();

			}
		});
	}

	public void EnvoiStats() {
		// For "23594" this gives "Apli=23594_Options", which has none of the replaced characters
		// and so passes through unchanged.
		String parametre="Apli="+num_volume+"_"+"Options";
		parametre=parametre.replace("/","|");
		parametre=parametre.replace(" - ","-");
		parametre=parametre.replace(" :",":");
		parametre = parametre.replace(" ","_");
		retour_DownloadTask="";
		new DownloadTask().execute("http://www.stats-site.example/stats/stats2010_hor_java.php?"+parametre);
	}
	private class DownloadTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			// An IOException keeps this value, so the log shows "NO_CONNECT" rather than a
			// failure.
			String resultat="NO_CONNECT";
			try {
				resultat=loadFromNetwork(urls[0]);
			} catch (IOException e) {

			}
			return resultat;
		}
		// onPostExecute logs the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			Log.i(TAG, result);
		}
	}

	public void LectureConnection() {
		type_connect=LectureFichier(num_volume+"net.ini");
		// Text without "connection", such as the "" from a first run, resets the mode to direct
		// and saves it.
		if (!type_connect.contains("connection"))
		{type_connect="connection:direct"; EcritureFichier(num_volume+"net.ini",type_connect);}
		
		if (type_connect.contentEquals("connection:direct"))
		{editText2.setText("Connexion directe");}
		if (type_connect.contentEquals("connection:server"))
		{editText2.setText("Connexion par serveur relais");}
		if (type_connect.contentEquals("connection:browser"))
		{editText2.setText("Connexion directe dans le navigateur");}
		if (type_connect.contentEquals("connection:serverbrowser"))
		{editText2.setText("Connexion au serveur relais dans le navigateur");}
	}

	public void EcritureConnection() {
		EcritureFichier(num_volume+"net.ini",type_connect);
	}
	
	private String loadFromNetwork(String urlString) throws IOException {
        InputStream stream = null;
         String str ="";

        try {
            stream = downloadUrl(urlString);
            char[] myBuffer = new char[max_size_download];
            for (int i=0;i<max_size_download;i++)
            {    char tmp=(char) stream.read();
            	if ((tmp>255) || (tmp<1)){myBuffer[i]=' ';}
            	else{ myBuffer[i]=tmp;}
            }
            str = new String(myBuffer);
            // Collapses every run of spaces, for example "a    b" to "a b", so the padding ends as
            // at most one trailing space.
            while (str.contains("  "))
            {str=str.replace("  "," ");}
        }finally {
            if (stream != null) {
                stream.close();
            }
            retour_DownloadTask="NO_CONNECT";
        }
        retour_DownloadTask=str;
        return str;
    }

    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Times are in milliseconds: 15 s to connect, 20 s between reads.
        conn.setReadTimeout(20000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();
        InputStream stream = conn.getInputStream();
        return stream;
    }

}
