/*
 * Opens the notes for one subject, chosen by the "ChapterName" and "Genre" extras of the launching
 * intent. Question collections load from bundled assets, while handwritten notes download over
 * HTTP from Firebase Storage. onCreate first checks connectivity and, if offline, shows a dialog
 * whose button restarts this activity with the same extras; the check does not halt onCreate.
 * Downloads run in the inner RetrievePDFStream task, which opens the connection off the main
 * thread and hands the resulting stream back to the shared PDF view on the main thread.
 */
package com.app.infonium.gatecsepapersolutions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class subjectpdf extends AppCompatActivity {

    PDFView pdfv;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectpdf);

        getSupportActionBar().setTitle(R.string.subject);

        // Runs before the view is looked up; when offline it only shows the dialog, and the code
        // below still picks and requests the document.
        checkConnection();

        pdfv = findViewById(R.id.pdfview);

        // Shown on every open; the handwritten branches add two more long toasts, which Android
        // queues and shows one after another.
        Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                .show();

        Intent intent=getIntent();

        // Both extras are compared with equals on the extra itself, so each branch needs an exact
        // match of both strings.
        String ChapterName=intent.getStringExtra("ChapterName");
        String Genre=intent.getStringExtra("Genre");

        // Each subject has up to two branches: "GATE Questions" loads a bundled asset and
        // "Handwritten Notes" starts a download. Operating System and Computer Organization have
        // only the handwritten branch, so asking for their GATE Questions, or any unlisted pair,
        // matches nothing and the viewer stays empty.
        if(ChapterName.equals("Engineering Mathematics") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("mathsgate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Engineering Mathematics") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            // The object path is URL-encoded: %2F is the slash between the Handwritten folder and
            // the file name, and %20 is a space, matching the STORAGE_PATH_UPLOADS prefix in
            // Constants. alt=media asks Firebase Storage for the file contents rather than its
            // metadata.
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FEngineering%20Mathematics.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");


        }
        else if(ChapterName.equals("Programming and Data Structure") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("datagate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Programming and Data Structure") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FProgramming%20and%20Data%20Structure.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Theory of Computation") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("tocgate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Theory of Computation") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FTheory%20of%20Computation.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Databases") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("dbgate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Databases") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FDatabases.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Digital Logic") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("dlgate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Digital Logic") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FDigital%20Logic.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Compiler Design") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("cdgate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Compiler Design") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FCompiler%20Design.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Computer Networks") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("cngate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Computer Networks") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FComputer%20Networks.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Design Analysis and Algorithm") && Genre.equals("GATE Questions"))
        {
            pdfv.fromAsset("daagate.pdf")
                    .load();
        }
        else if(ChapterName.equals("Design Analysis and Algorithm") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FDesign%20Analysis%20and%20Algorithm.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Operating System") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FOperating%20System.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        else if(ChapterName.equals("Computer Organization") && Genre.equals("Handwritten Notes"))
        {
            Toast.makeText(getApplicationContext(), "Loading....", Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(), "Please Wait....It may take time depending on Internet Speed",
                    Toast.LENGTH_LONG)
                    .show();
            new RetrievePDFStream().execute("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID."
                    + "appspot.com/o/Handwritten%2FComputer%20Organization.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
    }

    /**
     * Returns true when the active network is connected or still connecting, so a connection in
     * progress counts as online; with no active network it returns false.
     */
    protected boolean isOnline(){

        ConnectivityManager cm=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo=cm.getActiveNetworkInfo();

        if(netInfo!=null && netInfo.isConnectedOrConnecting()){

            return true;

        }

        else{

            return false;

        }

    }

    /**
     * Only the offline case acts; the empty online branch means nothing happens when a network is
     * present.
     */
    public void checkConnection(){

        if(isOnline()){
        }

        else{

            noInternet();

        }
    }

    /**
     * Builds the dialog from the internet layout and looks up its retry button before show(),
     * keeping the button reference for the listener below.
     */
    private void noInternet() {

        AlertDialog.Builder builder=new AlertDialog.Builder(this);

        View view=getLayoutInflater().inflate(R.layout.internet, null);

        builder.setView(view);

        Button btnyes=view.findViewById(R.id.btnyes);

        builder.setTitle("Internet Notification");

        // Declared final so the anonymous click listener can dismiss it.
        final AlertDialog dialog=builder.create();

        dialog.show();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Retrying starts a fresh instance of this activity that carries every extra of
                // the current intent. The new instance therefore resolves the same ChapterName and
                // Genre and rechecks connectivity in its own onCreate, while the current instance
                // stays beneath it.
                Intent i=new Intent(subjectpdf.this,subjectpdf.class);
                i.putExtras(getIntent());
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same share handling as the paper viewer: a plain-text send through a chooser, after
        // which the default handling still runs for every item.
        if(item.getItemId()==R.id.menu_share){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = "Heyy Friends....\n\nI am using Android Application named 'GATE Computer Science Engineering Paper Solutions' that provides solutions of Previous Year Papers from starting. It is really helpful and awesome. \n\nOnce installed no more internet needed. It resolves all my queries regarding any kind of solutions required related to GATE and other related competitive exams.  \n\nDownload it from Playstore : https://share.example/app\n\nALso share to your friends and colleagues if you really like it.";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent,"Suggest to Friends"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Only defers to the default back behaviour; unlike the paper viewer, no interstitial is
        // involved here.
        super.onBackPressed();
    }

    /**
     * An inner (non-static) class, so onPostExecute can reach pdfv and the activity's context.
     * doInBackground runs on a worker thread and onPostExecute on the main thread, which keeps
     * network I/O off the UI thread while the view is touched only on it. Each download needs a
     * new instance, because an AsyncTask can be executed only once.
     */
    class RetrievePDFStream extends AsyncTask<String, Void, InputStream>{
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream=null;
            try{

                // Only the first argument is used; every execute call above passes exactly one
                // URL.
                URL url=new URL(strings[0]);
                HttpURLConnection urlConnection=(HttpURLConnection) url.openConnection();
                // getResponseCode performs the request. Only status 200 yields a stream; any other
                // status disconnects and leaves inputStream null, the same result as an
                // IOException.
                if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    // The connection stays open on success because the viewer reads from this
                    // stream after the task returns.
                    inputStream=new BufferedInputStream(urlConnection.getInputStream());
                }else{
                    urlConnection.disconnect();
                }

            }
            catch(IOException e)
            {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // A null stream means a non-200 status or an I/O failure, and the user is told the
            // download did not succeed.
            if(inputStream==null){
                Toast.makeText(getApplicationContext(), "Could not download the notes. Please try again.",
                        Toast.LENGTH_LONG).show();
            }
            pdfv.fromStream(inputStream).load();
        }
    }


}
