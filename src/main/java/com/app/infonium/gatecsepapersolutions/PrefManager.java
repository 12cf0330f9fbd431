/*
 * Wraps a private SharedPreferences file that remembers whether the app has been launched before.
 * The constructor opens the file and one editor, and setFirstTimeLaunch writes the flag through
 * that editor with a synchronous commit. isFirstTimeLaunch reads the flag and returns true when it
 * has never been written.
 */
package com.app.infonium.gatecsepapersolutions;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "androidhive-welcome";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


    public PrefManager(Context context) {

        this._context = context;

        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        editor = pref.edit();

    }


    public void setFirstTimeLaunch(boolean isFirstTime) {

        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);

        editor.commit();

    }


    public boolean isFirstTimeLaunch() {

        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);

    }


}
