/*
 * Builds the launcher screen from three pieces. A welcome dialog is guarded by PrefManager's
 * first-launch flag. A papers list starts PDF with the key at the tapped position. A subjects list
 * first opens a genre picker, then starts subjectpdf with the row's text and the picked genre.
 * Only the key and genre arrays are read here, so paper_keys must match the shown list index by
 * index; a position past its end throws ArrayIndexOutOfBoundsException.
 */
package com.app.infonium.gatecsepapersolutions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It lists the past papers and the subjects: a paper opens PDF with its key, and a
 * subject opens subjectpdf once GATE Questions or Handwritten Notes is picked. A welcome shows on
 * the first launch only.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PrefManager prefManager = new PrefManager(this);
        // The flag is cleared right after show, so the welcome appears once even if OK is never
        // tapped. The OK button has no listener and only dismisses the dialog.
        if (prefManager.isFirstTimeLaunch()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.welcome_title)
                    .setMessage(R.string.welcome_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            prefManager.setFirstTimeLaunch(false);
        }

        // The list shows paper_names; the key at the same position is the "PDF" extra.
        final String[] paperKeys = getResources().getStringArray(R.array.paper_keys);
        ListView papers = findViewById(R.id.papers);
        papers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, PDF.class);
                // The position picks the key. For example, row 11 ("GATE 2014 Paper 2") sends
                // "201402", which PDF maps to its asset.
                i.putExtra("PDF", paperKeys[position]);
                startActivity(i);
            }
        });

        final String[] genres = getResources().getStringArray(R.array.genres);
        ListView subjects = findViewById(R.id.subjects);
        subjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's displayed text itself becomes ChapterName, so subjectpdf must match
                // that exact string, for example "Databases".
                final String chapterName = parent.getItemAtPosition(position).toString();
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(chapterName)
                        .setItems(genres, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(MainActivity.this, subjectpdf.class);
                                i.putExtra("ChapterName", chapterName);
                                // which indexes the same genres array the dialog lists, so picking
                                // the second entry sends "Handwritten Notes".
                                i.putExtra("Genre", genres[which]);
                                startActivity(i);
                            }
                        })
                        .show();
            }
        });
    }
}
