// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves (see README).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * A full-screen ad: load answers a second later on the main thread with a blank ad, as a load over
 * the network would, and show only logs.
 */
public class InterstitialAd {

    public static final long LOAD_MILLIS = 1000;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        }, LOAD_MILLIS);
    }

    public void show(Activity activity) {
        Log.i("Ads", "InterstitialAd show");
    }
}
