// Stand-in for Google Mobile Ads' banner view, which no registry here serves (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** A banner that takes the request and logs it; no ad service is reached. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "AdView loadAd");
    }
}
