/*
 * Checks subjectpdf on each of its sources. GATE Questions loads from an asset, and Handwritten
 * Notes is downloaded from the local HTTPS storage server. The tests also cover a 404, no server
 * at all, and the offline dialog. Each test routes AsyncTask work into a paused executor. open
 * then runs the queued jobs and idles the main looper, so a download's result has reached the
 * viewer before the page count is read.
 */
package com.app.infonium.gatecsepapersolutions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Path;

import stubs.FirebaseStorageServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectpdfTest {

    @Rule
    public final TemporaryFolder emptyStorage = new TemporaryFolder();

    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void runDownloadsWhenAsked() {
        // Set before each test so no download can run until open calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Opens the chapter as the launcher does, and lets a download finish. */
    private subjectpdf open(String chapterName, String genre) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), subjectpdf.class)
                .putExtra("ChapterName", chapterName).putExtra("Genre", genre);
        subjectpdf activity = Robolectric.buildActivity(subjectpdf.class, intent).setup().get();
        background.runAll();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gateQuestionsShowTheChaptersAsset() {
        assertEquals(1, open("Theory of Computation", "GATE Questions").pdfv.getPageCount());
        // The log confirms that Theory of Computation with GATE Questions maps to the asset
        // tocgate.pdf.
        assertTrue(PDFTest.logged("PDFView", "loaded tocgate.pdf"));
    }

    @Test
    public void handwrittenNotesAreDownloadedFromStorage() throws Exception {
        HttpsServer storage = FirebaseStorageServer.start(Path.of("stubs/storage"));
        try {
            // Passes only if the Computer Networks notes exist as a one-page file under
            // stubs/storage.
            assertEquals(1, open("Computer Networks", "Handwritten Notes").pdfv.getPageCount());
        } finally {
            storage.stop(0);
        }
    }

    @Test
    public void aMissingObjectOrNoServerLeavesTheViewerEmpty() throws Exception {
        HttpsServer storage = FirebaseStorageServer.start(emptyStorage.getRoot().toPath());
        try {
            // The server is up but has no files, so the request gets 404 and the viewer keeps zero
            // pages.
            assertEquals(0, open("Databases", "Handwritten Notes").pdfv.getPageCount());
        } finally {
            storage.stop(0);
        }
        // The server is stopped before this second open, so the connection itself fails, and the
        // viewer still ends with zero pages.
        assertEquals(0, open("Databases", "Handwritten Notes").pdfv.getPageCount());
        // PDFTest.logged matches a prefix anywhere in the log, so this passes if either open
        // handed the viewer a stream source that then failed to load.
        assertTrue(PDFTest.logged("PDFView", "load error for stream"));
    }

    @Test
    public void offlineTheDialogRetriesTheSameChapter() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the activity treat the device as offline and show
        // its dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        subjectpdf activity = open("Databases", "GATE Questions");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Notification", shadowOf(dialog).getTitle().toString());
        // btnyes lives in the dialog's own layout. Clicking it must dismiss the dialog and restart
        // subjectpdf with the same ChapterName and Genre.
        dialog.findViewById(R.id.btnyes).performClick();

        assertFalse(dialog.isShowing());
        Intent retry = shadowOf(activity).getNextStartedActivity();
        assertEquals(subjectpdf.class.getName(), retry.getComponent().getClassName());
        assertEquals("Databases", retry.getStringExtra("ChapterName"));
        assertEquals("GATE Questions", retry.getStringExtra("Genre"));
    }
}
