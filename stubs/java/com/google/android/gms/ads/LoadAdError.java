// Stand-in for Google Mobile Ads' LoadAdError, which no registry here serves (see README).
package com.google.android.gms.ads;

/** Why an ad failed to load; the stand-in's loads never fail. */
public class LoadAdError {
}
