/*
 * Shows digit-counting pages in a ViewPager fed by DigitCountPageAdapter, with looping background
 * music when sound is enabled and a spoken instruction played on every creation. onPause and
 * onResume pause and restart the music, onPause also stops the instruction, and onDestroy releases
 * both players.
 */
package com.lordafen.customabcbook;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lordafen.customabcbook.adap.DigitCountPageAdapter;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

public class DigitCountingActivity extends FragmentActivity {

    MediaPlayer mediaPlayerBG, mediaPlayerInstruction;
    DigitCountPageAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digit_counting);
        GenericUtility.FullScreencall(this);
        ViewPager pager = findViewById(R.id.pager);
        // Keeps up to 20 pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        pager.setOffscreenPageLimit(20);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new DigitCountPageAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
        if (SharedPreferenceHelper.IsSoundPlay(DigitCountingActivity.this)){
            mediaPlayerBG = MediaPlayer.create(DigitCountingActivity.this, R.raw.main_bg);
            mediaPlayerBG.setVolume((float) 0.03, (float) 0.05);
            mediaPlayerBG.setLooping(true);
        }

        // Unlike the music, the instruction is created and played whatever the sound setting, and
        // onPause stops it in the same way.
        mediaPlayerInstruction = MediaPlayer.create(DigitCountingActivity.this, R.raw.click_picture_to_count);
        mediaPlayerInstruction.setVolume((float) 0.5, (float) 0.5);
        mediaPlayerInstruction.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen makes the pager query the adapter
        // again.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPreferenceHelper.IsSoundPlay(DigitCountingActivity.this)){
            mediaPlayerBG.pause();
        }
        mediaPlayerInstruction.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferenceHelper.IsSoundPlay(DigitCountingActivity.this)){
            mediaPlayerBG.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaHelper.releasePlayers(mediaPlayerBG, mediaPlayerInstruction);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
