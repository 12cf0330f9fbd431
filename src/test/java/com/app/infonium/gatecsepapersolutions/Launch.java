/*
 * Runs the app from the command line. It starts a local HTTPS server over the stubs/storage folder
 * and routes AsyncTask work into a paused executor. It also sends log output to standard out, then
 * shows the launcher. show builds an activity from an intent, drains background jobs and the main
 * looper, and prints the visible tree plus any dialogs new to that launch. tap searches a view
 * tree for a list row by text and clicks it. When a second item is given, it is matched in the
 * newest AlertDialog's list, and the activity the taps started is shown next.
 */
package com.app.infonium.gatecsepapersolutions;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Path;
import java.util.Arrays;

import stubs.FirebaseStorageServer;

/**
 * Starts the app here, with Robolectric as its host and the storage stand-in up: launches the
 * manifest's launcher and prints what its screen shows. With -Dtap="item[;dialog item]" it taps
 * that list item, picks from the dialog that opens, and prints the screen that opens then.
 * Not a test: the README's start command runs it alone (mvn -q test -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Shared by the override in launch and by show. AsyncTask jobs queue here until runAll, so
     * each screen's background loads finish before it is printed.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void launch() throws Exception {
        HttpsServer storage = FirebaseStorageServer.start(Path.of("stubs/storage"));
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Sends viewer and ad log lines, such as "loaded tocgate.pdf", into the printed output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so whichever activity it names is shown
        // rather than a fixed class.
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        String tap = System.getProperty("tap");
        if (tap != null) {
            // For example, tap="Databases;Handwritten Notes" splits into two items. The first is
            // clicked on the screen and the second in the dialog that click opens.
            String[] items = tap.split(";");
            tap(screen.getWindow().getDecorView(), items[0]);
            if (items.length > 1) {
                // Only the most recent AlertDialog is searched, which is the picker the first tap
                // just opened.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                tap(dialog.getListView(), items[1]);
            }
            // getNextStartedActivity pops the intent the taps started, and show builds it as a
            // fresh activity.
            show(shadowOf(screen).getNextStartedActivity());
        }
        storage.stop(0);
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so the intent must be explicit.
        // asSubclass throws if it names a non-Activity class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Counted before setup so the loop below prints only dialogs shown by this launch, not
        // ones from an earlier screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Background jobs run first, then the main looper drains whatever they posted back. A
        // result delivered to the main thread is therefore in the views before printing.
        background.runAll();
        shadowOf(getMainLooper()).idle();
        // The extras Bundle is printed with its toString only when the intent has extras.
        System.out.println("== " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        print(activity.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        return activity;
    }

    private static void print(View view, String indent) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView falls through the other branches. A TextView is not a ViewGroup, so it
        // then prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof PDFView) {
            System.out.println(indent + "(PDF viewer: " + ((PDFView) view).getPageCount() + " page(s))");
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Items come from the adapter, so off-screen rows print too, and the list's child
            // views are not visited.
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "- " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Taps the item of a list under view whose text is item. */
    private static boolean tap(View view, String item) {
        // A row matches by exact equality with its item's toString. performItemClick gets a null
        // view and uses the index as both position and id.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).toString().equals(item)) {
                    return list.performItemClick(null, i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, and it stops at the first list that
                // had a matching row.
                if (tap(((ViewGroup) view).getChildAt(i), item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
