/*
 * Checks the PDF activity, and the share menu of both viewers. open starts PDF with a key in the
 * "PDF" extra. logged scans Robolectric's captured log for a tag and message prefix. Since the
 * viewer draws nothing, assertions rest on its page count and log lines, and on ad log lines.
 */
package com.app.infonium.gatecsepapersolutions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PDFTest {

    private static PDF open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDF.class).putExtra("PDF", key);
        return Robolectric.buildActivity(PDF.class, intent).setup().get();
    }

    /**
     * Package-private and static so SubjectpdfTest can reuse it. Matching by prefix ignores the
     * varying tail that PDFView appends, such as page and byte counts.
     */
    static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPaperKeyShowsItsAsset() {
        PDF activity = open("201402");

        assertEquals(1, activity.pdfv.getPageCount());
        // Key "201402" must load the asset CS2014Paper02.pdf.
        assertTrue(logged("PDFView", "loaded CS2014Paper02.pdf"));
        assertEquals(activity.getString(R.string.pdf), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void anUnknownKeyLeavesTheViewerEmptyWithoutError() {
        PDF activity = open("1999");

        assertEquals(0, activity.pdfv.getPageCount());
        // PDFView's load always logs, either "loaded" or "load error". An empty PDFView log
        // therefore means load was never called for this key.
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
    }

    @Test
    public void theBannerLoadsAndBackShowsTheLoadedInterstitial() {
        PDF activity = open("2004");
        // The banner request is made during setup, with no idling needed.
        assertTrue(logged("Ads", "AdView loadAd"));

        // Advancing the main looper by LOAD_MILLIS (1000 ms) runs the delayed load callback, so
        // the interstitial is held before back is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(logged("Ads", "InterstitialAd show"));
    }

    @Test
    public void backBeforeTheInterstitialHasLoadedOnlyLogs() {
        PDF activity = open("2004");

        // Nothing has idled yet, so the delayed load has not fired. Back must still finish the
        // activity, logging under "TAG" instead of showing an ad.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(logged("TAG", "The interstitial ad wasn't ready yet."));
        assertFalse(logged("Ads", "InterstitialAd show"));
    }

    @Test
    public void theShareItemOfBothViewersOpensTheChooser() {
        Intent chapter = new Intent(RuntimeEnvironment.getApplication(), subjectpdf.class)
                .putExtra("ChapterName", "Databases").putExtra("Genre", "GATE Questions");
        // The chapter intent carries the two extras subjectpdf reads, so both viewers are checked
        // by the same assertions.
        Activity[] viewers = {open("2004"), Robolectric.buildActivity(subjectpdf.class, chapter).setup().get()};
        for (Activity activity : viewers) {
            // Pending main-thread work is run before the options menu is read.
            shadowOf(getMainLooper()).idle();
            activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share));

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Suggest to Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
            // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its plain text must
            // contain the app's full name.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("GATE Computer Science Engineering Paper Solutions"));
        }
    }
}
