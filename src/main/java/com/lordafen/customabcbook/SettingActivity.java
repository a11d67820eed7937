/*
 * Shows the settings screen: a capital/small letter-case choice and a sound on/off toggle, each
 * read from shared preferences and written straight back on change, plus a list built by
 * SettingAdapter. Changing the case stores the new value first and then rebuilds the list with a
 * fresh adapter. The list's starting row comes from the shared Global.ScroolPosition. A spoken
 * instruction plays only while Global.First_Time_Setting is true. Back, from the on-screen button
 * or the system, starts MainActivity in a cleared task instead of returning to the previous
 * screen.
 */
package com.lordafen.customabcbook;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.customabcbook.adap.SettingAdapter;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    LinearLayout llParent;
    RecyclerView rv;
    MediaPlayer mediaPlayerInstruction;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Replaced with a new adapter on every loadRecycleView call, so any reference held elsewhere
     * can go stale after a case change.
     */
    public SettingAdapter mAdapter;
    private PopupWindow PopupWindowPic;
    ToggleButton toggleButton;
    private RadioGroup rgCase;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        GenericUtility.FullScreencall(SettingActivity.this);
        llParent =findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,llParent);//Scale the viewGroup
        findViewById(R.id.ivBackButton).setOnClickListener(this);
        //Handle Radio Button
        final RadioButton rbCapital = findViewById(R.id.rCapital);
        final RadioButton rbSmall = findViewById(R.id.rSmall);

        // With no saved value the default false selects small letters.
        boolean Is_Capital = SharedPreferenceHelper.getSharedPreferenceBoolean(this, Global.Letter_Case, false);

        //Check which case is saved in preference
        if(Is_Capital)
        {
            rbCapital.setChecked(true);
        }
        else
        {
            rbSmall.setChecked(true);
        }

        // The listener is attached only after the saved choice is checked above, so restoring it
        // neither writes the preference back nor builds the list an extra time.
        rgCase = findViewById(R.id.rgCase);
        rgCase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // The state of rCapital decides the value rather than checkedId, so any checked
                // button other than rCapital stores false.
                RadioButton rb = group.findViewById(R.id.rCapital);
                if (rb.isChecked())
                    SharedPreferenceHelper.setSharedPreferenceBoolean(SettingActivity.this,Global.Letter_Case,true);
                else
                    SharedPreferenceHelper.setSharedPreferenceBoolean(SettingActivity.this,Global.Letter_Case,false);

                // Runs after the preference write so the rebuilt list sees the new case.
                loadRecycleView();
            }
        });

        toggleButton = findViewById(R.id.toggleButton);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean ischecked) {
                if (ischecked) {
                    SharedPreferenceHelper.SetSoundShouldPlay(SettingActivity.this,true);
                } else {
                    SharedPreferenceHelper.SetSoundShouldPlay(SettingActivity.this,false);
                }
            }
        });

        // The listener is already attached, so if this call changes the button's state it stores
        // the same value back.
        toggleButton.setChecked(SharedPreferenceHelper.IsSoundPlay(this));

        loadRecycleView();

        // The flag is cleared right after starting playback, so later visits in the same process
        // skip the instruction unless something sets it again.
        if(Global.First_Time_Setting)
        {
            mediaPlayerInstruction = MediaPlayer.create(SettingActivity.this, R.raw.setting_info);
            mediaPlayerInstruction.setVolume(0.5f,0.5f);
            mediaPlayerInstruction. start();
            Global.First_Time_Setting=false;
        }
    }



    @Override
    protected void onPause()
    {
        super.onPause();
        // The player exists only if the instruction was started in onCreate.
        if(mediaPlayerInstruction!=null)
            mediaPlayerInstruction.stop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MediaHelper.releasePlayers(mediaPlayerInstruction);
    }

    /**
     * Builds a new layout manager and adapter on each call. The progress dialog is shown and
     * hidden on the same thread around this work.
     */
    public void loadRecycleView()
    {
        showProgressDialog();
        // for better performance on the RecyclerView with its child views changes and don't affect the RecyclerView size or position
        rv=findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        // Caps the start row at 22 and scrolls to the index before it: a position of 25 scrolls to
        // index 21, and a position of 5 scrolls to index 4.
        int scrollTo = Global.ScroolPosition<22?Global.ScroolPosition:22;
        mLayoutManager.scrollToPosition(scrollTo-1);


        rv.setLayoutManager(mLayoutManager);



        // Passes llParent to the adapter along with the 26-entry list.
        ArrayList<Integer> list = GenericUtility.initArrayList(26);
        mAdapter = new SettingAdapter(list, this,llParent);


        // set adapter
        rv.setAdapter(mAdapter);

        hideProgressDialog();
    }


    @Override
    public void onClick(View view)
    {
        GenericUtility.animateView(view);
        int id = view.getId();
        if(id == R.id.ivBackButton)
        {
            // Only the on-screen button sets this flag; the system back in onBackPressed does not.
            Global.IS_BACK_Ok=true;
            LoadMainActivity();
        }
    }

    //Handle back Actions
    @Override
    public void onBackPressed() {
        LoadMainActivity();
    }

    protected void LoadMainActivity() {

        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and every other activity in the task, so
        // MainActivity becomes the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SettingActivity.this.startActivity(intent);
    }

}
