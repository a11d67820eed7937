/*
 * Gates the settings screen behind a small sum: two different digits from 1 to 9 are shown, and
 * the entered answer must equal their sum. The check runs from either the verify tile or the
 * keyboard's Done action, both through GotoSetting. A match starts SettingActivity as a new task
 * that clears the current one; a mismatch shows an error message. The screen also loads a banner
 * ad, plays a spoken instruction once per creation, bounces the instruction panel on resume and
 * opens the privacy policy in a viewer.
 */
package com.lordafen.customabcbook;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParentControlActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout llVerify;
    EditText etLeft;

    EditText etRight;
    EditText etAnswer;
    /**
     * Shuffled digits 1 to 9; only the first and last entries are used.
     */
    List<Integer> list = null;
    /**
     * Expected sum of the two shown digits, from 3 (1+2) to 17 (8+9).
     */
    int answer;
    private AdView mAdView;

    LinearLayout llInstructions;
    MediaPlayer mediaPlayerInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_control);
        GenericUtility.FullScreencall(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        LinearLayout lp=findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,lp);

        ImageView ivBackButton=findViewById(R.id.ivBackButton);
        ivBackButton.setOnClickListener(this);

        llVerify=findViewById(R.id.llVerify);
        llVerify.setOnClickListener(this);
        llInstructions=findViewById(R.id.llInstructions);

        etLeft=findViewById(R.id.etLeft);
        etRight=findViewById(R.id.etRight);
        etAnswer=findViewById(R.id.etAnswer);
        // Focus goes to the answer field so the parent can type straight away.
        etAnswer.requestFocus();
        etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action so it is not also handled by default.
                if(actionId== EditorInfo.IME_ACTION_DONE)
                {
                    GotoSetting();
                    return true;
                }
                return false;
            }
        });

        // Two distinct digits 1..9 form the sum the parent has to enter
        list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add(i);
        }
        // The nine digits are distinct, so the first and last entries after shuffling always
        // differ; for example, 4 and 7 give an answer of 11.
        Collections.shuffle(list);

        int leftValue=list.get(0);
        int rightValue=list.get(8);
        answer=leftValue+rightValue;

        etLeft.setText(""+leftValue);
        etRight.setText(""+rightValue);

        this.mediaPlayerInstruction=MediaPlayer.create(this,R.raw.parental_control);
        this.mediaPlayerInstruction.setVolume(0.5f,0.5f);

            mediaPlayerInstruction.start();

        ImageView ivPrivacyPolicy=findViewById(R.id.ivPrivacyPolicy);
        ivPrivacyPolicy.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        Animation bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce_trophy);
        llInstructions.startAnimation(bounceAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the instruction, which onResume does not restart, so it plays only once per
        // creation.
        mediaPlayerInstruction.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaHelper.releasePlayers(mediaPlayerInstruction);
    }

    @Override
    public void onClick(View v) {

        int id=v.getId();
        GenericUtility.animateView(v);
        if (id == R.id.llVerify) {
           GotoSetting();
        } else if (id == R.id.ivBackButton) {
            Global.IS_BACK_Ok=true;
            this.onBackPressed();
        }
        else if (id == R.id.ivPrivacyPolicy) {
            Global.IS_BACK_Ok=true;
            ViewLinkPrivacyPolicy();
        }
    }

    private void GotoSetting() {
        // Compares text, not numbers: with an answer of 11 only exactly "11" passes, so " 11" or
        // "011" is rejected.
        if((""+answer).equals(etAnswer.getText().toString()))
            LoadSettingActivity();
        else
        {
            Message.ShowLong(this,getString(R.string.invalid_code));
        }
    }

    private void ViewLinkPrivacyPolicy() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing"));
        startActivity(i);
    }
    private void LoadSettingActivity() {
        // Both globals are set before startActivity, so they are already in place when
        // SettingActivity is created.
        Global.First_Time_Setting=true;
        Global.ScroolPosition=1;
        Intent intent =new Intent(this, SettingActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, including
        // this one and the home menu, before SettingActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
