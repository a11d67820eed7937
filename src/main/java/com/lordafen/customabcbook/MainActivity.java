/*
 * Serves as the home menu: taps on its tiles and icons open the alphabet, counting, matching, game
 * and parental screens, or run the share, web and app helpers. Every tap goes through
 * GotoActivity, which counts taps in persisted preferences and on every third tap shows an
 * interstitial ad. In that case navigation waits for the ad's close callback, so the tapped view
 * id is kept in ClickedID for LoadActivity to act on later. onCreate also sets up a looping
 * background track, plays a spoken instruction once and drives a rate prompt from a second
 * persisted counter. onResume restarts the background loop and a bounce cycle across the three
 * learning tiles.
 */
package com.lordafen.customabcbook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the last tapped view. It is kept as a field because LoadActivity may run later from
     * onAdClosed, which gets no view.
     */
    int ClickedID;
    LinearLayout llBookSetting;
    LinearLayout llAlphabets;
    LinearLayout llDigitCounting;
    LinearLayout llMatching;
    LinearLayout llOpenMoreApp;
    ImageView ivGame;
    /**
     * In-memory copy of the persisted tap counter. It starts at the stored value (default 1) and
     * is written back on every tap, so the ad cadence carries across launches.
     */
    int interstitial_counter;
    /**
     * Ad cadence: an interstitial is tried whenever the counter is a multiple of this value.
     */
    int activity_counter_limit =3;
    MediaPlayer mediaPlayerBG;
    MediaPlayer mediaPlayerInstruction;
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GenericUtility.FullScreencall(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // With the default of 1, the first two taps on a fresh install navigate directly and the
        // third tries an ad.
        interstitial_counter=SharedPreferenceHelper.getSharedPreferenceInt(this,Global.Interstitial_Main_Count,1);
        // Requested before any tap so an ad can be ready by the third one; the listener installed
        // here also performs the deferred navigation.
        loadAd();

        LinearLayout lp=findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,lp);

        llBookSetting =findViewById(R.id.llBookSetting);
        llBookSetting.setOnClickListener(this);

        ivGame=findViewById(R.id.ivGame);
        ivGame.setOnClickListener(this);

        llAlphabets =findViewById(R.id.llAlphabets);
        llAlphabets.setOnClickListener(this);

        llDigitCounting =findViewById(R.id.llDigitCounting);
        llDigitCounting.setOnClickListener(this);

        llMatching =findViewById(R.id.llMatching);
        llMatching.setOnClickListener(this);

        ImageView ivWeb=findViewById(R.id.ivWeb);
        ivWeb.setOnClickListener(this);

        ImageView ivShare=findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);

        // The background player exists only when sound was on at creation. onPause and onResume
        // check the same setting, and that the player exists, before using it.
        if(SharedPreferenceHelper.IsSoundPlay(this))
        {
            this.mediaPlayerBG=MediaPlayer.create(this,R.raw.main_bg);
            this.mediaPlayerBG.setVolume(0.1f,0.15f);
            mediaPlayerBG.setLooping(true);
        }

        // Created whatever the sound setting is and started only here; onPause stops it and this
        // class never restarts it, so it plays once per creation of the screen.
        this.mediaPlayerInstruction=MediaPlayer.create(this,R.raw.choose_option);
        this.mediaPlayerInstruction.setVolume(0.5f,0.5f);
        mediaPlayerInstruction.start();

        llOpenMoreApp=findViewById(R.id.llOpenMoreApp);
        llOpenMoreApp.setOnClickListener(this);

        // handling open Rate Dialog here
        if(SharedPreferenceHelper.getSharedPreferenceBoolean(this,Global.IS_Rate_Dialog_Show,true)) {
            int time_counter = SharedPreferenceHelper.getSharedPreferenceInt(this, Global.Rate_Dialog_Count, 1);
            // Trace from the default: the first creation stores 2, the second stores 3, and the
            // third finds 3 and shows the dialog. Showing it leaves the count at 3, so the dialog
            // returns on every later creation until one of its buttons resets the count or turns
            // the prompt off.
            if (time_counter == 3) {
                // Dialog will Be show here;
                ShowDialog();
            } else {
                time_counter++;
                SharedPreferenceHelper.setSharedPreferenceInt(this, Global.Rate_Dialog_Count, time_counter);
            }
        }
    }

    /**
     * Each button updates the preferences read in onCreate. Rate it and no thanks turn the prompt
     * off for good. Remind me later sets the count back to 1, so the dialog reappears on the third
     * creation after that.
     */
    private void ShowDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rd_title)
                .setMessage(R.string.rd_message)
                .setPositiveButton(R.string.rd_rate_it, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferenceHelper.setSharedPreferenceBoolean(MainActivity.this,Global.IS_Rate_Dialog_Show,false);
                        GenericUtility.OpenAppAtPlayStore(MainActivity.this);
                    }
                })
                .setNegativeButton(R.string.rd_remind_me_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferenceHelper.setSharedPreferenceInt(MainActivity.this,Global.Rate_Dialog_Count,1);
                    }
                })
                .setNeutralButton(R.string.rd_no_thanks, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferenceHelper.setSharedPreferenceBoolean(MainActivity.this,Global.IS_Rate_Dialog_Show,false);
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * Starts a bounce cycle across the three learning tiles. Each animation's end listener hands
     * on to the next tile, in the order alphabets, digit counting, matching and back to alphabets.
     * Each step loads a fresh Animation so every tile has its own instance and listener.
     */
    private void setAnimationABC() {
        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        llAlphabets.setAnimation(bounceAnimation);

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hands the cycle on to the digit counting tile.
                setAnimation123();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setAnimation123() {
        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        llDigitCounting.setAnimation(bounceAnimation);

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimationMatching();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setAnimationMatching() {
        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        llMatching.setAnimation(bounceAnimation);

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the loop back to the alphabet tile, which keeps the cycle going.
                setAnimationABC();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // mediaPlayerBG is null when sound was off at creation, so both conditions guard the
        // pause.
        if(SharedPreferenceHelper.IsSoundPlay(this) && mediaPlayerBG != null) {
            this.mediaPlayerBG.pause();
        }
        mediaPlayerInstruction.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One loaded animation instance is started on both the settings tile and the game icon.
        Animation bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce_trophy);

        llBookSetting.startAnimation(bounceAnimation);
        ivGame.startAnimation(bounceAnimation);
        // Runs on each resume, so the tile cycle is set up again whenever the screen returns to
        // the front.
        setAnimationABC();

        // Resumes the loop paused in onPause, behind the same two guards.
        if(SharedPreferenceHelper.IsSoundPlay(this) && mediaPlayerBG != null)
            this.mediaPlayerBG.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both players; mediaPlayerBG may be null here when sound was off at creation.
        MediaHelper.releasePlayers(mediaPlayerBG, mediaPlayerInstruction);
    }

    @Override
    public void onClick(View v) {

        // Animates the tapped view, then records its id before GotoActivity decides whether to
        // navigate now or after an ad.
        int id=v.getId();
        GenericUtility.animateView(v);
        ClickedID=id;

        GotoActivity();
    }

    /**
     * Dispatches on ClickedID rather than on a parameter, so both GotoActivity and onAdClosed can
     * call it. Ids not listed do nothing.
     */
    private void LoadActivity() {
        int id=this.ClickedID;
        if (id == R.id.llBookSetting) {
            LoadParentalControlActivity();
        } else if (id == R.id.llAlphabets) {
            LoadABCActivity();
        } else if (id == R.id.llDigitCounting) {
            LoadCountingActivity();
        } else if (id == R.id.llMatching) {
            LoadMatchingActivity();
        } else if (id == R.id.ivWeb) {
            GenericUtility.OpenWeb(this);
        } else if (id == R.id.ivShare) {
            GenericUtility.ShareApp(this);
        } else if (id == R.id.ivGame) {
            LoadGameActivity();
        } else if(id == R.id.llOpenMoreApp) {
            GenericUtility.OpenApp(this);
        }
    }

    private void LoadMatchingActivity() {

        startActivity(new Intent(getBaseContext(), MatchingActivity.class));
    }

    private void LoadCountingActivity() {

        startActivity(new Intent(getBaseContext(), DigitCountingActivity.class));
    }

    private void LoadParentalControlActivity() {

        Intent intent =new Intent(getBaseContext(), ParentControlActivity.class);
        startActivity(intent);

    }

    private void LoadABCActivity() {

        startActivity(new Intent(getBaseContext(), ABCListActivity.class));
    }
    private void LoadGameActivity() {
        startActivity(new Intent(getBaseContext(), GameActivity.class));
    }

    /**
     * Creates one interstitial for the life of this screen and requests its first ad. If a load
     * fails, isLoaded stays false and GotoActivity navigates without an ad.
     */
    private void loadAd() {

       mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // This is the only callback with behaviour: it loads the next ad, as a shown ad is used
            // up, and finishes the navigation that the tap deferred while the ad was showing.
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                LoadActivity();
            }
        });
    }

    // Every activity_counter_limit-th click shows the interstitial before opening the target
    private void GotoActivity() {
        // Trace from the stored counter: 1 navigates and stores 2, 2 navigates and stores 3, and 3
        // is a multiple of 3, so the ad is tried and the counter goes back to 1. The reset happens
        // whether or not an ad was ready.
        if(interstitial_counter%activity_counter_limit==0)
        {

            if(mInterstitialAd.isLoaded()) {
                // No navigation here; it happens in onAdClosed once the user dismisses the ad.
                mInterstitialAd.show();
            }
            else
            {
                LoadActivity();
            }
            // The reset is stored at once, before the ad closes, so leaving during the ad still
            // restarts the cadence.
            SharedPreferenceHelper.setSharedPreferenceInt(this,Global.Interstitial_Main_Count,1);
            interstitial_counter=1;
        }
        else
        {
            interstitial_counter++;
            SharedPreferenceHelper.setSharedPreferenceInt(this,Global.Interstitial_Main_Count,interstitial_counter);
            LoadActivity();
        }
    }

}
