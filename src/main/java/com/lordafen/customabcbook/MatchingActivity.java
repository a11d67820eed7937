/*
 * Shows the matching categories. Each of the ten category tiles, or the all-objects label, stores
 * a category number in Global.selectedCategoryMatching and then starts CrossMatchingActivity.
 * onResume refreshes the trophy count from the persisted WINNER value and bounces the trophy. As
 * on the home screen, the looping background track exists only when sound was on at creation, and
 * a spoken instruction plays once when the screen is created.
 */
package com.lordafen.customabcbook;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

public class MatchingActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llAnimals;
    LinearLayout llBirds;
    LinearLayout llColors;
    LinearLayout llShapes;
    LinearLayout llFoods;
    LinearLayout llFruits;
    LinearLayout llVegitables;
    LinearLayout llTransportation;
    LinearLayout llStationary;
    LinearLayout llOthers;
    TextView tvAllObjects;

    /**
     * Shows the persisted win count. It is set in onResume rather than onCreate, so it is current
     * each time the screen returns.
     */
    TextView tvCount;
    LinearLayout llTrophy;
    MediaPlayer mediaPlayerBG;
    MediaPlayer mediaPlayerInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        GenericUtility.FullScreencall(this);
        Global.First_Time_Matching=true;

        LinearLayout lp=findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,lp);

        tvCount =findViewById(R.id.tvCount);
        llTrophy =findViewById(R.id.llTrophy);

        ImageView ivBackButton=findViewById(R.id.ivBackButton);
        ivBackButton.setOnClickListener(this);

        llAnimals =findViewById(R.id.llAnimals);
        llAnimals.setOnClickListener(this);

        llBirds =findViewById(R.id.llBirds);
        llBirds.setOnClickListener(this);

        llColors =findViewById(R.id.llColors);
        llColors.setOnClickListener(this);

        llShapes =findViewById(R.id.llShapes);
        llShapes.setOnClickListener(this);

        llFoods =findViewById(R.id.llFoods);
        llFoods.setOnClickListener(this);

        llFruits =findViewById(R.id.llFruits);
        llFruits.setOnClickListener(this);

        llVegitables =findViewById(R.id.llVegitables);
        llVegitables.setOnClickListener(this);

        llTransportation =findViewById(R.id.llTransportation);
        llTransportation.setOnClickListener(this);

        llStationary =findViewById(R.id.llStationary);
        llStationary.setOnClickListener(this);

        llOthers =findViewById(R.id.llOthers);
        llOthers.setOnClickListener(this);

        tvAllObjects =findViewById(R.id.tvAllObjects);
        tvAllObjects.setOnClickListener(this);

        // The background player is created only when sound is on at creation; onPause and onResume
        // check the same setting before using it.
        if(SharedPreferenceHelper.IsSoundPlay(this))
        {
            this.mediaPlayerBG=MediaPlayer.create(this,R.raw.main_bg);
            this.mediaPlayerBG.setVolume(0.1f,0.15f);
            mediaPlayerBG.setLooping(true);
        }
        // Plays once per creation: onPause stops it and onResume does not restart it.
        this.mediaPlayerInstruction=MediaPlayer.create(this,R.raw.choose_category_to_match);
        this.mediaPlayerInstruction.setVolume(0.5f,0.5f);
        mediaPlayerInstruction.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(SharedPreferenceHelper.IsSoundPlay(this)) {
            this.mediaPlayerBG.pause();
        }
        mediaPlayerInstruction.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Defaults to 0 when no win has been stored yet, so a new install shows 0.
        int counts=SharedPreferenceHelper.getSharedPreferenceInt(this,Global.WINNER,0);
        // Concatenating with an empty string turns the int into its decimal text. This avoids
        // setText(int), which would treat the number as a string resource id.
        tvCount.setText(""+counts);

        Animation bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce_trophy);
        llTrophy.startAnimation(bounceAnimation);

        if(SharedPreferenceHelper.IsSoundPlay(this))
            this.mediaPlayerBG.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaHelper.releasePlayers(mediaPlayerBG, mediaPlayerInstruction);
    }

    @Override
    public void onClick(View v) {

        int id=v.getId();
        GenericUtility.animateView(v);
        if (id == R.id.ivBackButton) {
            // The flag is set before the back navigation, as the parental screen's back button
            // also does.
            Global.IS_BACK_Ok=true;
            this.onBackPressed();
        } else if (id == R.id.llAnimals) {
            Global.selectedCategoryMatching=1;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llBirds) {
            Global.selectedCategoryMatching=2;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llColors) {
            Global.selectedCategoryMatching=3;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llShapes) {
            Global.selectedCategoryMatching=4;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llFoods) {
            Global.selectedCategoryMatching=5;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llFruits) {
            Global.selectedCategoryMatching=6;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llVegitables) {
            Global.selectedCategoryMatching=7;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llTransportation) {
            Global.selectedCategoryMatching=8;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llStationary) {
            Global.selectedCategoryMatching=9;
            LoadCrossMatchActivityActivity();
        } else if (id == R.id.llOthers) {
            Global.selectedCategoryMatching=10;
            LoadCrossMatchActivityActivity();
        }  else if (id == R.id.tvAllObjects) {
            Global.selectedCategoryMatching=0;
            LoadCrossMatchActivityActivity();
        }
        
    }

    /**
     * Starts the matching game with no extras; the category is carried only by
     * Global.selectedCategoryMatching.
     */
    private void LoadCrossMatchActivityActivity() {
        startActivity(new Intent(getBaseContext(), CrossMatchingActivity.class));
    }
}
