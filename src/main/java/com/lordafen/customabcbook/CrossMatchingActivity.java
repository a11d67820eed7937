/*
 * Runs one round of a drag-and-drop matching game: five images in the top row are dragged onto
 * five images in the bottom row, and a drop counts only when the dragged tag equals the target's
 * tag. init() builds five distinct "number_category" tags, shuffles them separately for each row
 * and loads a raw image per row. onTouch starts the drag and remembers the source view; onDrag
 * compares tags and collects distinct matches. The fifth match raises the stored win count and
 * calls celebrate(), whose animation end calls reload(). reload() either shows an interstitial ad,
 * whose close restarts the activity, or restarts it at once, updating a stored round counter that
 * loadAd() reads on the next creation.
 */
package com.lordafen.customabcbook;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CrossMatchingActivity extends BaseActivity implements View.OnDragListener, View.OnTouchListener {

    /**
     * player2 holds the fail buzzer and is replaced on every missed drop; the other players are
     * created in onCreate, and all but player are released in onDestroy.
     */
    MediaPlayer player,player2, mediaPlayerBG,mediaPlayerWin,mediaPlayerInstruction;
    ImageView iv11, iv12, iv13, iv14, iv15, iv21, iv22, iv23, iv24, iv25;
    /**
     * Holds the numbers 1 to 10 after shuffling; only the first five become tags, so the five
     * numbers in a round are always distinct.
     */
    List<Integer> list = null;
    List<Integer> categoryList = null;
    /**
     * Source view of the latest drag, set in onTouch and read in onDrag to border it when its drop
     * matches.
     */
    View CurrentTuchView;
    /**
     * Distinct target tags matched so far in this round; reaching five ends the round.
     */
    List<String> selectedList = null;
    ScaleAnimation scale;
    DisplayMetrics metrics;
    TextView tvWinningCount;
    private InterstitialAd mInterstitialAd;
    /**
     * Stored round count, default 1; an ad is loaded and shown only when it is a multiple of
     * activity_counter_limit, e.g. counts 5 and 10 with the limit of 5.
     */
    int interstitial_counter;
    int activity_counter_limit = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_matching);
        GenericUtility.FullScreencall(this);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Must be read before loadAd(), which decides from it whether to request an ad.
        interstitial_counter = SharedPreferenceHelper.getSharedPreferenceInt(this,Global.Interstitial_Cross_Match_Count,1);

        loadAd();

        tvWinningCount = findViewById(R.id.tvWinningCount);

        LinearLayout parentLayout = findViewById(R.id.llParent);

        // The returned metrics give the screen height that celebrate() uses for its animation
        // distance.
        metrics =  GenericUtility.ScaleView(this,parentLayout);
        init();
        if (SharedPreferenceHelper.IsSoundPlay(CrossMatchingActivity.this)){
            mediaPlayerBG = MediaPlayer.create(CrossMatchingActivity.this, R.raw.matching_sound);
            mediaPlayerBG.setVolume((float) 0.1, (float) 0.15);
            mediaPlayerBG.setLooping(true);
        }
        // Clearing the shared flag means later creations of this activity, including the restart
        // after each round, skip the spoken instruction.
        if (Global.First_Time_Matching) {
            mediaPlayerInstruction = MediaPlayer.create(CrossMatchingActivity.this, R.raw.left_to_right);
            mediaPlayerInstruction.setVolume((float) 0.5, (float) 0.5);
            mediaPlayerInstruction.start();

            Global.First_Time_Matching = false;
        }
        // The win player exists only when sound is on; celebrate() checks the same setting before
        // starting it.
        if (SharedPreferenceHelper.IsSoundPlay(CrossMatchingActivity.this))
        {
            mediaPlayerWin = MediaPlayer.create(CrossMatchingActivity.this, R.raw.winning_sound);
            mediaPlayerWin.setVolume((float) 0.2, (float) 0.3);
        }

        ImageView ivHome = findViewById(R.id.ivBackButton);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.IS_BACK_Ok = true;
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPreferenceHelper.IsSoundPlay(CrossMatchingActivity.this)){
            mediaPlayerBG.pause();
        }
        // The instruction player is created only on the first-time path, so it may be null here.
        if (mediaPlayerInstruction != null) {
            mediaPlayerInstruction.stop();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferenceHelper.IsSoundPlay(CrossMatchingActivity.this)) {
            mediaPlayerBG.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player2 is included because each missed drop leaves a buzzer player behind.
        MediaHelper.releasePlayers(mediaPlayerBG, mediaPlayerInstruction, mediaPlayerWin, player2);
    }
    private void celebrate() {
        if (SharedPreferenceHelper.IsSoundPlay(CrossMatchingActivity.this)) {
            mediaPlayerBG.pause();
            mediaPlayerWin.start();
        }

        final LinearLayout llCelebration = findViewById(R.id.llCelebration);

        llCelebration.setVisibility(View.VISIBLE);
        // The layout travels from 1.05 screen heights below to 1.05 above, starting and ending off
        // screen; with a height of 2000 px that is from 2100 to -2100.
        ObjectAnimator textViewAnim1 = ObjectAnimator.ofFloat(llCelebration, "translationY", metrics.heightPixels + (int)(metrics.heightPixels * 0.05), -(metrics.heightPixels + (int)(metrics.heightPixels * 0.05)));

        textViewAnim1.setDuration(2500);
        textViewAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
        // The next round starts only after the celebration has crossed the screen, because
        // reload() runs on animation end.
        textViewAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reload();
            }
        });
        textViewAnim1.start();
    }
    private void loadAd() {
        // Uses the same test as reload(), so on ad rounds mInterstitialAd is already created and
        // requested by the time the round is won; on other rounds it stays unset.
        if (interstitial_counter%activity_counter_limit == 0){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {

                }

                // Closing the ad is what starts the next round on ad rounds; the other callbacks
                // do nothing.
                @Override
                public void onAdClosed() {
                    reloadActivity();
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }
    }
    /**
     * Finishing and relaunching with the same intent gives a fresh activity, whose onCreate reads
     * the updated counter and whose init() deals a new shuffle.
     */
    private void reloadActivity(){
        finish();
        startActivity(getIntent());
    }
    private void reload(){
        // On an ad round with a loaded ad, the counter resets to 1 and the restart waits for the
        // ad to close; if the ad is not loaded, the round restarts without changing the stored
        // count, so the next round tries again. Otherwise the count goes up by one, e.g. 4 is
        // stored as 5, making the next round an ad round.
        if (interstitial_counter%activity_counter_limit == 0){
            if (mInterstitialAd.isLoaded()){
                SharedPreferenceHelper.setSharedPreferenceInt(this,Global.Interstitial_Cross_Match_Count,1);
                mInterstitialAd.show();
            } else{
                reloadActivity();
            }
        } else{
            SharedPreferenceHelper.setSharedPreferenceInt(this,Global.Interstitial_Cross_Match_Count,interstitial_counter+1);
            reloadActivity();
        }
    }
    private void init() {
        list = new ArrayList<>();
        categoryList = new ArrayList<>();
        selectedList = new ArrayList<>();
        iv11 = findViewById(R.id.iv11);
        iv12 = findViewById(R.id.iv12);
        iv13 = findViewById(R.id.iv13);
        iv14 = findViewById(R.id.iv14);
        iv15 = findViewById(R.id.iv15);
        iv21 = findViewById(R.id.iv21);
        iv22 = findViewById(R.id.iv22);
        iv23 = findViewById(R.id.iv23);
        iv24 = findViewById(R.id.iv24);
        iv25 = findViewById(R.id.iv25);
        iv11.setOnTouchListener(this);
        iv12.setOnTouchListener(this);
        iv13.setOnTouchListener(this);
        iv14.setOnTouchListener(this);
        iv15.setOnTouchListener(this);
        iv21.setOnDragListener(this);
        iv22.setOnDragListener(this);
        iv23.setOnDragListener(this);
        iv24.setOnDragListener(this);
        iv25.setOnDragListener(this);
        // Arrays.asList returns a fixed-size list backed by the array, which Collections.shuffle
        // can still reorder in place.
        Integer[] arr = {1, 2, 3, 4, 5,6,7,8,9,10};
        list = Arrays.asList(arr);
        Collections.shuffle(list);
        Collections.shuffle(list);
        // Category 0 means mixed: shuffled 1 to 10 gives each of the five tags its own category;
        // any other value gives all five the same category.
        if (Global.selectedCategoryMatching == 0) {
            Integer[] catArr = new Integer[]{1,2,3,4,5,6,7,8,9,10};

            categoryList = Arrays.asList(catArr);
            Collections.shuffle(categoryList);
            }else{
            categoryList = Arrays.asList(Global.selectedCategoryMatching, Global.selectedCategoryMatching, Global.selectedCategoryMatching, Global.selectedCategoryMatching, Global.selectedCategoryMatching);
        }
        // Both lists hold the same five tags but are shuffled separately, so the rows differ in
        // order while each top image still has exactly one bottom image with an equal tag.
        List<String> objectList = new ArrayList<>();
        List<String> objectList2 = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // For example, number 7 with category 3 gives the tag "7_3".
            objectList.add(list.get(i - 1) + "_" + categoryList.get(i - 1));
            objectList2.add(list.get(i - 1) + "_" + categoryList.get(i - 1));
        }
        Collections.shuffle(objectList2);
        Collections.shuffle(objectList);
        for (int i = 1; i <= 5; i++) {
            String obj = objectList.get(i - 1);
            String obj2 = objectList2.get(i - 1);
            switch (i) {
                case 1:
                    // Type 1 selects the top-row image and type 2 the bottom-row image, e.g. "7_3"
                    // gives raw names m_7_3_1 and m_7_3_2.
                    iv11.setImageResource(getResource(obj, 1));
                    iv11.setTag(obj);
                    iv21.setImageResource(getResource(obj2, 2));
                    iv21.setTag(obj2);
                    break;
                case 2:
                    iv12.setImageResource(getResource(obj, 1));
                    iv12.setTag(obj);
                    iv22.setImageResource(getResource(obj2, 2));
                    iv22.setTag(obj2);
                    break;
                case 3:
                    iv13.setImageResource(getResource(obj, 1));
                    iv13.setTag(obj);
                    iv23.setImageResource(getResource(obj2, 2));
                    iv23.setTag(obj2);
                    break;
                case 4:
                    iv14.setImageResource(getResource(obj, 1));
                    iv14.setTag(obj);
                    iv24.setImageResource(getResource(obj2, 2));
                    iv24.setTag(obj2);
                    break;
                case 5:
                    iv15.setImageResource(getResource(obj, 1));
                    iv15.setTag(obj);
                    iv25.setImageResource(getResource(obj2, 2));
                    iv25.setTag(obj2);
                    break;
            }
        }
        // Grows a matched target from nothing to full size around its centre over 300 ms,
        // overshooting slightly.
        scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setInterpolator(new OvershootInterpolator());
    }

    private void PlayFailBuzz() {
        new BackgroundSoundFailBuzz().execute();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only drops are handled, but returning true for every event, including the drag start, is
        // what lets these views receive the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ClipData.Item item = event.getClipData().getItemAt(0);
                String dragData = item.getText().toString();
                // The drag text is the source view's tag, put there by onTouch.
                if (dragData.equals(v.getTag().toString())) {
                    v.startAnimation(scale);
                    v.setBackgroundResource(R.drawable.image_border);
                    CurrentTuchView.setBackgroundResource(R.drawable.image_border);
                    // Dropping onto an already matched target replays the animation but is not
                    // counted again, so a win needs five different targets.
                    if (!selectedList.contains(v.getTag().toString())) {
                        selectedList.add(v.getTag().toString());
                        if (selectedList.size() == 5) {
                            // WINNER is a running total of won rounds across sessions, starting
                            // from 0.
                            int winCounter = SharedPreferenceHelper.getSharedPreferenceInt(this,Global.WINNER,0)+1;

                            SharedPreferenceHelper.setSharedPreferenceInt(this,Global.WINNER,winCounter);

                            tvWinningCount.setText(""+winCounter);

                            celebrate();
                        }
                    }
                } else {
                    PlayFailBuzz();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch event delivered here starts a new drag that carries the touched view's tag as
        // plain text.
        ClipData dragData = ClipData.newPlainText("Tag", v.getTag().toString());
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

        v.startDrag(dragData, myShadow, null, 0);
        CurrentTuchView = v;
        return false;
    }

    private int getResource(String tag, int type) {
        // getIdentifier returns 0 when no raw resource has the built name.
        String fullName = "m_" + tag + "_" + type;
        return getResources().getIdentifier(fullName, "raw", getPackageName());
    }

    /**
     * Plays the fail buzzer from a background task, releasing the previous buzzer first so that
     * player2 refers only to the latest one.
     */
    public class BackgroundSoundFailBuzz extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (player2 != null) {
                player2.release();
            }
            player2 = MediaPlayer.create(CrossMatchingActivity.this, R.raw.fail_buzzer);
            try {
                player2.setVolume(1, 1);
                player2.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
