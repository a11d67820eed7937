/*
 * Shows one digit page, 1 to 10, where the child taps an add area to reveal counting images one by
 * one until their number equals the digit. The field current counts the revealed images.
 * countingDigits advances it, shows the matching image with a short pop-in scale and plays the
 * number's sound, and when current reaches orderNo it hides the add area, pops the digit and shows
 * a refresh button. Refresh hides every image and resets the counter, so counting can start over.
 * The two scale animations are built in onCreate and reused by every tap.
 */
package com.lordafen.customabcbook.frag;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.customscallib.CustomScale;
import com.lordafen.customabcbook.R;
import com.lordafen.customabcbook.model.SoundInfo;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;

import java.io.FileInputStream;

public class DigitFragment extends Fragment implements View.OnClickListener{

    private int orderNo;
    private int pageNo;
    /**
     * Number of images revealed so far; it is reset to 0 whenever the view is inflated or
     * refreshed and kept at or below orderNo.
     */
    private int current = 0;
    TextView tvPlus;
    ImageView ivSound, ivImage, ivDice, ivRefresh, ivPhonics;
    TextView tvDigit;
    MediaPlayer player;

    LinearLayout llAddDice;
    private boolean isAdmin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderNo = getArguments().getInt(Global.CURRENT_GAGE);
            pageNo = orderNo;
        }

        // Grows a view from nothing to full size about its centre in 50 ms; each revealed counting
        // image uses it.
        scale = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(50);
        scale.setInterpolator(new OvershootInterpolator());



        // A slower 300 ms version of the same pop, played on the digit once counting is complete.
        scale2 = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale2.setDuration(300);
        scale2.setInterpolator(new OvershootInterpolator());


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The count starts over each time the view is inflated, so it matches the new image views.
        current = 0;
        View rootView = inflater.inflate(R.layout.fragment_digit, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout llParent = rootView.findViewById(R.id.llParent);
        CustomScale.scaleContents(llParent, screenHeight, screenWidth);

        TextView text = rootView.findViewById(R.id.tvHeadingCategory);

        TextView textPageNo = rootView.findViewById(R.id.tvPageNo);
        // The page count is fixed at 10, so orderNo 4 shows "4/10".
        textPageNo.setText(pageNo + "/" + 10);
        ImageView ivBack = rootView.findViewById(R.id.ivBackButton);
        ivBack.setOnClickListener(this);
        LoadFragment(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Animation bounceAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_trophy);
        ivDice.startAnimation(bounceAnim);
    }

    private void LoadFragment(View rootView) {

        tvDigit = rootView.findViewById(R.id.tvDigit);
        String value = "" + orderNo;
        tvDigit.setText(value);
        tvDigit.setOnClickListener(this);

        // Looks up the drawable named by Global.selectedCountingImage; all ten counting slots and
        // the bouncing ivDice show that same image.
        int ivID = getResource(Global.selectedCountingImage);

        ivDice1 = rootView.findViewById(R.id.ivDice1);
        ivDice1.setImageResource(ivID);

        ivDice2 = rootView.findViewById(R.id.ivDice2);
        ivDice2.setImageResource(ivID);

        ivDice3 = rootView.findViewById(R.id.ivDice3);
        ivDice3.setImageResource(ivID);

        ivDice4 = rootView.findViewById(R.id.ivDice4);
        ivDice4.setImageResource(ivID);

        ivDice5 = rootView.findViewById(R.id.ivDice5);
        ivDice5.setImageResource(ivID);

        ivDice6 = rootView.findViewById(R.id.ivDice6);
        ivDice6.setImageResource(ivID);

        ivDice7 = rootView.findViewById(R.id.ivDice7);
        ivDice7.setImageResource(ivID);

        ivDice8 = rootView.findViewById(R.id.ivDice8);
        ivDice8.setImageResource(ivID);

        ivDice9 = rootView.findViewById(R.id.ivDice9);
        ivDice9.setImageResource(ivID);

        ivDice10 = rootView.findViewById(R.id.ivDice10);
        ivDice10.setImageResource(ivID);

        // onResume bounces this view, so it must be bound here first.
        ivDice = rootView.findViewById(R.id.ivDice);
        ivDice.setImageResource(ivID);

        llAddDice = rootView.findViewById(R.id.llAddDice);
        llAddDice.setOnClickListener(this);


        ivRefresh = rootView.findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap except refresh gets the click animation.
        if (v.getId() != R.id.ivRefresh) {
            GenericUtility.animateView(v);
        }
        switch (v.getId()) {
            case R.id.ivBackButton:
                Global.IS_BACK_Ok = true;
                getActivity().onBackPressed();
                break;


            case R.id.tvDigit:
                PlayCurrentSound();
                break;
            case R.id.ivRefresh:
                RefreshDigits();
                break;
            case R.id.llAddDice:
                countingDigits();
                break;
        }
    }

    private int getResource(String selectedImageName) {

        // Resolves a drawable by name within this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        return getResources().getIdentifier(selectedImageName, "drawable", getActivity().getPackageName());
    }

    private void RefreshDigits() {
        clearAll();
        // Resetting to 0 makes the next add tap reveal ivDice1 again; it pairs with clearAll
        // having hidden all ten images.
        current = 0;
        llAddDice.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.INVISIBLE);

    }

    ImageView ivDice1, ivDice2, ivDice3, ivDice4, ivDice5, ivDice6, ivDice7, ivDice8, ivDice9, ivDice10;
    ScaleAnimation scale,scale2;

    private void countingDigits() {
        // The counter is incremented before the check. For orderNo 3, taps give 1, 2 and 3,
        // revealing ivDice1 to ivDice3, and the third tap ends the count; any extra tap would give
        // 4, fail the check and do nothing.
        current = current + 1;
        if(current<=orderNo) {

            // Only counts 1 to 10 have an image slot; a higher count would reveal no image but
            // still play its sound.
            switch (current) {
                case 1:
                    ivDice1.setVisibility(View.VISIBLE);
                    ivDice1.startAnimation(scale);
                    break;
                case 2:
                    ivDice2.setVisibility(View.VISIBLE);
                    ivDice2.startAnimation(scale);
                    break;
                case 3:
                    ivDice3.setVisibility(View.VISIBLE);
                    ivDice3.startAnimation(scale);
                    break;
                case 4:
                    ivDice4.setVisibility(View.VISIBLE);
                    ivDice4.startAnimation(scale);
                    break;
                case 5:
                    ivDice5.setVisibility(View.VISIBLE);
                    ivDice5.startAnimation(scale);
                    break;
                case 6:
                    ivDice6.setVisibility(View.VISIBLE);
                    ivDice6.startAnimation(scale);
                    break;
                case 7:
                    ivDice7.setVisibility(View.VISIBLE);
                    ivDice7.startAnimation(scale);
                    break;
                case 8:
                    ivDice8.setVisibility(View.VISIBLE);
                    ivDice8.startAnimation(scale);
                    break;
                case 9:
                    ivDice9.setVisibility(View.VISIBLE);
                    ivDice9.startAnimation(scale);
                    break;
                case 10:
                    ivDice10.setVisibility(View.VISIBLE);
                    ivDice10.startAnimation(scale);
                    break;
            }

            // Plays the spoken number for the count just reached, not for the page's digit.
            MediaHelper.PalySoundByResId(new SoundInfo(GenericUtility.getDigitSound(current), getContext()));
            // Reaching the digit hides the add area so no further counting is possible, pops the
            // digit and offers refresh.
            if (current == orderNo) {
                llAddDice.setVisibility(View.INVISIBLE);
                tvDigit.startAnimation(scale2);
                ivRefresh.setVisibility(View.VISIBLE);
            }
        }
    }
    private void PlayCurrentSound() {

        // Tapping the digit always says the page's own number, whatever the current count.
        MediaHelper.PalySoundByResId(new SoundInfo(GenericUtility.getDigitSound(orderNo), getContext()));
    }

    /**
     * Hides all ten slots regardless of how many were revealed.
     */
    private void clearDigits()
    {
        ivDice1.setVisibility(View.INVISIBLE);
        ivDice2.setVisibility(View.INVISIBLE);
        ivDice3.setVisibility(View.INVISIBLE);
        ivDice4.setVisibility(View.INVISIBLE);
        ivDice5.setVisibility(View.INVISIBLE);
        ivDice6.setVisibility(View.INVISIBLE);
        ivDice7.setVisibility(View.INVISIBLE);
        ivDice8.setVisibility(View.INVISIBLE);
        ivDice9.setVisibility(View.INVISIBLE);
        ivDice10.setVisibility(View.INVISIBLE);

    }



    private void clearAll()
    {
        clearDigits();

    }


    /**
     * Plays the file behind the first stream's descriptor on a background thread, releasing and
     * replacing player; at least one stream must be passed, since the code reads params[0].
     */
    public class BackgroundSound extends AsyncTask<FileInputStream, Void, Void> {

        @Override
        protected Void doInBackground(FileInputStream... params) {
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            try {
                player.reset();
                player.setDataSource(params[0].getFD());
                player.setVolume(1f, 1f);
                player.prepare();
                player.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
