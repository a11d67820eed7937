/*
 * Shows one page of a 26-page alphabet book, with the letter chosen by an integer argument read in
 * onCreate before the view is built. onCreateView scales the layout to the screen, fills the page
 * number and the name from a string array, and picks an image: a random stored multimedia record
 * if one has an image path, otherwise a bundled picture. Taps on the letter, phonics, sound, image
 * and name views play short clips through one shared MediaPlayer, and each play releases the
 * previous clip first. onDestroy releases both players, and onResume animates the image view that
 * LoadFragment bound earlier.
 */
package com.lordafen.customabcbook.frag;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.customscallib.CustomScale;
import com.lordafen.customabcbook.R;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.Message;

import java.io.FileInputStream;

public class ABCFragment extends Fragment implements View.OnClickListener{

    /**
     * Letter position taken from the arguments; it drives the name, image and sound lookups and
     * stays 0 when no arguments are supplied.
     */
    private int orderNo;
    private int pageNo;

    ImageView ivAlphabit, ivSound, ivImage, ivPhonics;
    TextView tvName;


    /**
     * player belongs to BackgroundSound and player2 to the three play methods; onDestroy releases
     * both of them.
     */
    MediaPlayer player,player2;


    private boolean isAdmin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderNo = getArguments().getInt(Global.CURRENT_GAGE);
            pageNo = orderNo;

        }



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_abc, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout llParent = rootView.findViewById(R.id.llParent);
        // Resizes the layout's contents to the measured screen height and width.
        CustomScale.scaleContents(llParent, screenHeight, screenWidth);


        TextView text = rootView.findViewById(R.id.tvHeadingCategory);
        GenericUtility.setFontLite(getActivity(), text);
        TextView text1 = rootView.findViewById(R.id.tvHeadingAdmin);
        GenericUtility.setFontLite(getActivity(), text1);

        // The admin heading only shows when Global.IS_ADMIN is set.
        if(!Global.IS_ADMIN)
        {
            text1.setVisibility(View.GONE);
        }

        TextView textPageNo = rootView.findViewById(R.id.tvPageNo);
        GenericUtility.setFontLite(getActivity(), textPageNo);
        // The page count is fixed at 26, so orderNo 3 shows "3/26".
        textPageNo.setText(pageNo + "/" + 26);

        ImageView ivBack = rootView.findViewById(R.id.ivBackButton);
        ivBack.setOnClickListener(this);


        // Binds the views that onResume and onClick use; onResume animates ivImage, so this must
        // run before it.
        LoadFragment(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Animation bounceAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_trophy);
        ivImage.startAnimation(bounceAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaHelper.releasePlayers(player, player2);
    }

    private void LoadFragment(View rootView) {


        ivPhonics = rootView.findViewById(R.id.ivPhonics);
        ivPhonics.setOnClickListener(this);


        ivAlphabit = rootView.findViewById(R.id.ivAlphabit);
        ivAlphabit.setOnClickListener(this);

        ivSound = rootView.findViewById(R.id.ivSound);
        ivSound.setOnClickListener(this);

        ivImage = rootView.findViewById(R.id.ivImage);
        ivImage.setOnClickListener(this);


        tvName =  rootView.findViewById(R.id.tvName);
        tvName.setOnClickListener(this);
        // The name shown is the string-array entry at index orderNo.
        String name = GenericUtility.GetValueFromStringArray(getContext(),orderNo);
        tvName.setText(name) ;
        GenericUtility.setFontMediam(getContext(), tvName);
        setImage();
    }

    private void setImage()
    {

        // Picks a random record matching level 1, the global category and this letter; when
        // nothing is found, the image view keeps whatever the layout gives it.
        MultimediaM multi = MultimediaM.getRandomByCriteria(Global.LEVEL_1,Global.CAT_ID,orderNo);

        if(multi != null)
        {
            if(multi.imagePath !=null) {
                Bitmap im = ImageManipulation.getImageBitmap(getContext(), multi.imagePath);
                ivImage.setImageBitmap(im);
            }
            else {

                    // A record without an image path falls back to the bundled picture for this
                    // letter.
                    ivImage.setImageResource(GenericUtility.getPicture(orderNo));

            }
        }

    }


    @Override
    public void onClick(View v) {
        // Every tapped view gets the same click animation before its action runs.
        GenericUtility.animateView(v);
        switch (v.getId()) {
            case R.id.ivBackButton:
                Global.IS_BACK_Ok = true;
                getActivity().onBackPressed();
                break;
            case R.id.ivPhonics:
                playPhonics();
                break;
            case R.id.ivAlphabit:
                playAlphabitSound();
                break;
            case R.id.ivSound:
                MediaHelper.PlaySound(getContext(), orderNo);
                break;
            case R.id.ivImage:

                // The image and the sound button play the same clip.
                MediaHelper.PlaySound(getContext(), orderNo);
            break;
            case R.id.tvName:
                // The name plays the letter sound in capital-case mode and the phonics clip
                // otherwise.
                if(Global.IS_CAPITAL_CASE)
                {
                    playAlphabitSound();
                }
                else
                {
                    playPhonics();
                }
                break;
            default:
        }
    }

    /*
     *
     Alphabit full Phonics sound are small sound of word
     **/

    private void playPhonics() {
        try {
            int soundID = GenericUtility.getPhonics(orderNo);
            // The previous clip is released before a new one is created, so taps never pile up
            // players, and any new tap cuts off the clip already playing.
            if (player2 != null)
                player2.release();
            player2 = MediaPlayer.create(getActivity(), soundID);
            player2.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            Message.ShowShort(getContext(), ex.getMessage());
        }
    }


    private void playAlphabitSound() {
        try {
            int soundID = GenericUtility.getAlphabitSound(orderNo);
            if (player2 != null)
                player2.release();
            player2 = MediaPlayer.create(getActivity(), soundID);
            player2.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            Message.ShowShort(getContext(), ex.getMessage());
        }
    }

    private void playDefaultSound() {
        try {
            int soundID = GenericUtility.getSound(orderNo);
            if (player2 != null)
                player2.release();
            player2 = MediaPlayer.create(getActivity(), soundID);
            player2.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            Message.ShowShort(getContext(), ex.getMessage());
        }
    }


    /**
     * Plays the file behind the first stream's descriptor on a background thread, replacing the
     * current player; at least one stream must be passed, since the code reads params[0].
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
