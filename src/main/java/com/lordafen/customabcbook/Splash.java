/*
 * Shows the splash screen, seeds the database on first run, then moves on to MainActivity.
 * onCreate resets the shared selected item to 0 and starts an AsyncTask that fills the database in
 * the background while a progress dialog is visible. When the task finishes, a separate thread
 * waits three seconds and then starts MainActivity in a cleared task. Seeding creates one
 * MultimediaM row per entry of the alphabets array, all at Global.LEVEL_1 and Global.CAT_ID,
 * inside a single ActiveAndroid transaction.
 */
package com.lordafen.customabcbook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;

public class Splash extends BaseActivity {

    /**
     * Milliseconds. The wait starts only after the database work ends, so the splash stays up for
     * the work time plus three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        GenericUtility.FullScreencall(Splash.this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Global.Selected_Item_No=0;

        // The string argument is ignored by doInBackground.
        new AsyncTaskStart().execute("");//Initialize the data

    }

    /****
     * * AsyncTask to initialize the default data
     *
     ****/
    private class AsyncTaskStart extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Runs off the main thread, so seeding many rows does not freeze the splash.
            InitializationDBDefaultValues();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            hideProgressDialog();
            // Called after the dialog is hidden, so the three-second wait begins once seeding is
            // done.
            StartActivity();
        }
    }

    private void StartActivity(){
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeping on a new thread keeps the main thread free. If the sleep is
                    // interrupted, the finally block still starts MainActivity.
                    sleep(SPLASH_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Splash.this.startActivity(intent);
                }
            }
        };
        thread.start();
    }

    /***
     * Set Default values to the database
     */
    private void InitializationDBDefaultValues()
    {
        // ActiveAndroid must be initialised before the count query and saves below.
        ActiveAndroid.initialize(getApplication());
        //Check preference
        SharedPreferences prefs = getSharedPreferences(Global.MyPREFERENCES, MODE_PRIVATE);
        // Seeding runs only when this key is missing and no row yet exists for LEVEL_1 and CAT_ID.
        // A later launch finds the rows and skips it.
        String VersionCodeValue = prefs.getString(Global.INITVALUE, null);

        //If Value is already not set
        if(VersionCodeValue==null && MultimediaM.geCountByCriteria(Global.LEVEL_1,Global.CAT_ID)<1)
        {
            int _id =0;
            //Set Alphabets
            String[] alphabet = getResources().getStringArray(R.array.alphabets);
            String[] sound = getResources().getStringArray(R.array.sounds);

            try
            {
                ActiveAndroid.beginTransaction();

                for (String al : alphabet)
                {
                    MultimediaM multimedia = new MultimediaM();
                    // The counter starts at 0 and is incremented before use, so order numbers run
                    // from 1 upward; 26 letters give 1 to 26.
                    _id++;

                    multimedia.level = Global.LEVEL_1;
                    multimedia.categoryID=Global.CAT_ID;
                    multimedia.orderNumber =_id;

                    multimedia.save();
                }

                // Reached only if every save succeeded. endTransaction in the finally block then
                // commits the rows; otherwise it rolls all of them back, so a failure leaves no
                // partial set.
                ActiveAndroid.setTransactionSuccessful();
            }
            finally
            {
                ActiveAndroid.endTransaction();
            }
        }

    }




}
