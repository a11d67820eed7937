/*
 * Shows the 26 letter pages in a swipeable pager, opened at the letter picked earlier. Before any
 * page exists it copies the saved letter-case setting into a shared global. It then builds the
 * layout, goes full screen, attaches a fragment adapter and jumps to Global.Selected_ABC_No.
 */
package com.lordafen.customabcbook;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lordafen.customabcbook.adap.ABCPageAdapter;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

/**
 * The 26 letter pages, opened at Global.Selected_ABC_No (0-based).
 */
public class ABCActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages read the letter case from this global.
        Global.IS_CAPITAL_CASE = SharedPreferenceHelper.getSharedPreferenceBoolean(this, Global.Letter_Case, false);
        setContentView(R.layout.activity_abc);
        GenericUtility.FullScreencall(this);
        ViewPager pager = findViewById(R.id.pager);
        // The case global is already set above, so every page fragment the adapter creates reads
        // the current setting.
        pager.setAdapter(new ABCPageAdapter(getSupportFragmentManager()));
        // The index is 0-based: tapping the card for c stores 2, and the pager opens on its third
        // page, shown as 3/26.
        pager.setCurrentItem(Global.Selected_ABC_No);
    }
}
