/*
 * Checks MainActivity under Robolectric: the welcome shows on the first launch only, and each list
 * builds the right intent. launch sets up a fresh activity and idles the main looper so dialogs
 * and posted work have settled before the assertions read them.
 */
package com.app.infonium.gatecsepapersolutions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void welcomeShowsOnTheFirstLaunchOnly() {
        MainActivity first = launch();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.welcome_message), shadowOf(welcome).getMessage().toString());

        // The second launch shares the same stored preferences within this test, so the flag is
        // already cleared. The latest dialog staying the same object proves no second welcome was
        // shown.
        launch();
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPaperOpensPDFWithItsKey() {
        MainActivity activity = launch();
        ListView papers = activity.findViewById(R.id.papers);
        // Checks the row text at 11 first, so the key assertion below pins the pairing of row and
        // key, not just an index.
        assertEquals("GATE 2014 Paper 2", papers.getItemAtPosition(11).toString());

        papers.performItemClick(null, 11, 11);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDF.class.getName(), started.getComponent().getClassName());
        assertEquals("201402", started.getStringExtra("PDF"));
    }

    @Test
    public void aSubjectOpensSubjectpdfWithThePickedGenre() {
        MainActivity activity = launch();
        ListView subjects = activity.findViewById(R.id.subjects);

        subjects.performItemClick(null, 3, 3);
        // clickOnItem(1) picks the second genre listed in the dialog, which must arrive as
        // "Handwritten Notes".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(subjectpdf.class.getName(), started.getComponent().getClassName());
        assertEquals("Databases", started.getStringExtra("ChapterName"));
        assertEquals("Handwritten Notes", started.getStringExtra("Genre"));
    }
}
