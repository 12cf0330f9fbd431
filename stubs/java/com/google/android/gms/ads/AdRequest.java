// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves (see README).
package com.google.android.gms.ads;

/** An ad request; the stand-in's requests carry nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
