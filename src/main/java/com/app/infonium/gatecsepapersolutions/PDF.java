/*
 * Shows one solved exam paper, bundled with the app, in a PDF viewer. The paper is chosen by the
 * "PDF" string extra of the launching intent, and a banner ad, an interstitial ad and a share menu
 * surround it. onCreate starts both ad loads, then maps the extra to an asset file name and loads
 * that file into the viewer. The interstitial arrives later through a callback that stores it in a
 * field. onBackPressed reads that field, so the interstitial appears only if its load has finished
 * successfully before the user presses back.
 */
package com.app.infonium.gatecsepapersolutions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PDF extends AppCompatActivity {

    PDFView pdfv;
    /**
     * Null until the load callback supplies an ad, and set back to null if loading fails;
     * onBackPressed tests it for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        getSupportActionBar().setTitle(R.string.pdf);

        // Banner ad

        mAdView = findViewById(R.id.adView);
        // The banner request uses default options and loads asynchronously into the view taken
        // from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // InterstitialAds

        AdRequest adRequest2 = new AdRequest.Builder().build();

        // The interstitial load is asynchronous and keyed by the ad unit string resource; onCreate
        // carries on at once, and the outcome is delivered later to one of the two callbacks
        // below.
        InterstitialAd.load(this, getString(R.string.fullscreen2), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    // A failed load leaves nothing to show, so the field is cleared and back
                    // navigation skips the interstitial.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        pdfv = findViewById(R.id.pdfview);

        // The key is read once, and the chain below compares it by exact string equality, so case
        // and whitespace must match the literals.
        String PaperName = getIntent().getStringExtra("PDF");

        // Four-character keys are plain years and map to CS<year>.pdf, e.g. "2008" loads
        // CS2008.pdf. Six-character keys are a year plus a two-digit index, so "201402" loads the
        // second 2014 paper, CS2014Paper02.pdf. A key that matches no branch loads nothing and
        // leaves the viewer empty.
        if(PaperName.equals("2004"))
        {
            pdfv.fromAsset("CS2004.pdf")
                    .load();
        }
        else if(PaperName.equals("2005"))
        {
            pdfv.fromAsset("CS2005.pdf")
                    .load();
        }
        else if(PaperName.equals("2006"))
        {
            pdfv.fromAsset("CS2006.pdf")
                    .load();
        }
        else if(PaperName.equals("2007"))
        {
            pdfv.fromAsset("CS2007.pdf")
                    .load();
        }
        else if(PaperName.equals("2008"))
        {
            pdfv.fromAsset("CS2008.pdf")
                    .load();
        }
        else if(PaperName.equals("2009"))
        {
            pdfv.fromAsset("CS2009.pdf")
                    .load();
        }
        else if(PaperName.equals("2010"))
        {
            pdfv.fromAsset("CS2010.pdf")
                    .load();
        }
        else if(PaperName.equals("2011"))
        {
            pdfv.fromAsset("CS2011.pdf")
                    .load();
        }
        else if(PaperName.equals("2012"))
        {
            pdfv.fromAsset("CS2012.pdf")
                    .load();
        }
        else if(PaperName.equals("2013"))
        {
            pdfv.fromAsset("CS2013.pdf")
                    .load();
        }
        else if(PaperName.equals("201401"))
        {
            pdfv.fromAsset("CS2014Paper01.pdf")
                    .load();
        }
        else if(PaperName.equals("201402"))
        {
            pdfv.fromAsset("CS2014Paper02.pdf")
                    .load();
        }
        else if(PaperName.equals("201403"))
        {
            pdfv.fromAsset("CS2014Paper03.pdf")
                    .load();
        }
        else if(PaperName.equals("201501"))
        {
            pdfv.fromAsset("CS2015Paper01.pdf")
                    .load();
        }
        else if(PaperName.equals("201502"))
        {
            pdfv.fromAsset("CS2015Paper02.pdf")
                    .load();
        }
        else if(PaperName.equals("201503"))
        {
            pdfv.fromAsset("CS2015Paper03.pdf")
                    .load();
        }
        else if(PaperName.equals("201601"))
        {
            pdfv.fromAsset("CS2016Paper01.pdf")
                    .load();
        }
        else if(PaperName.equals("201602"))
        {
            pdfv.fromAsset("CS2016Paper02.pdf")
                    .load();
        }
        else if(PaperName.equals("201701"))
        {
            pdfv.fromAsset("CS2017Paper01.pdf")
                    .load();
        }
        else if(PaperName.equals("201702"))
        {
            pdfv.fromAsset("CS2017Paper02.pdf")
                    .load();
        }
        else if(PaperName.equals("2018"))
        {
            pdfv.fromAsset("CS2018.pdf")
                    .load();
        }
        else if(PaperName.equals("201901"))
        {
            // From 2019 on, the two-digit index picks one of several solution files for the same
            // year rather than a paper number, e.g. "202103" is the third 2021 file.
            pdfv.fromAsset("CS2019MadeEasy.pdf")
                    .load();
        }
        else if(PaperName.equals("201902"))
        {
            pdfv.fromAsset("CS2019GateForum.pdf")
                    .load();
        }
        else if(PaperName.equals("202001"))
        {
            pdfv.fromAsset("CS2020MadeEasy.pdf")
                    .load();
        }
        else if(PaperName.equals("202002"))
        {
            pdfv.fromAsset("CS2020GateForum.pdf")
                    .load();
        }
        else if(PaperName.equals("202101"))
        {
            pdfv.fromAsset("CS2021ACE1.pdf")
                    .load();
        }
        else if(PaperName.equals("202102"))
        {
            pdfv.fromAsset("CS2021ACE2.pdf")
                    .load();
        }
        else if(PaperName.equals("202103"))
        {
            pdfv.fromAsset("CS2021MadeEasy01.pdf")
                    .load();
        }
        else if(PaperName.equals("202104"))
        {
            pdfv.fromAsset("CS2021MadeEasy02.pdf")
                    .load();
        }
        else if(PaperName.equals("202105"))
        {
            pdfv.fromAsset("CS2021GateForum01.pdf")
                    .load();
        }
        else if(PaperName.equals("202106"))
        {
            pdfv.fromAsset("CS2021GateForum02.pdf")
                    .load();
        }
        else if(PaperName.equals("202201"))
        {
            pdfv.fromAsset("CS2022ACE01.pdf")
                    .load();
        }
        else if(PaperName.equals("202202"))
        {
            pdfv.fromAsset("CS2022MadeEasy01.pdf")
                    .load();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, which holds the share item handled below.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item gets its own handling; the method then returns the default
        // handling's result for every item, share included.
        if(item.getItemId()==R.id.menu_share){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = "Heyy Friends....\n\nI am using Android Application named 'GATE Computer Science Engineering Paper Solutions' that provides solutions of Previous Year Papers from starting. It is really helpful and awesome. \n\nOnce installed no more internet needed. It resolves all my queries regarding any kind of solutions required related to GATE and other related competitive exams.  \n\nDownload it from Playstore : https://share.example/app\n\nALso share to your friends and colleagues if you really like it.";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser makes the user pick the receiving app each time instead of using a
            // remembered default.
            startActivity(Intent.createChooser(intent,"Suggest to Friends"));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed()
    {
        // The default back handling runs first, so the interstitial is shown while the activity is
        // being finished.
        super.onBackPressed();

        // The field is non-null only after onAdLoaded has run; a press before the load completes,
        // or after a failed load, only logs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    
    
}
