/*
 * Supplies 10 pages, each a new DigitFragment that receives its one-based page number, e.g.
 * position 0 becomes 1, under the same key the letter pages use.
 */
package com.lordafen.customabcbook.adap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordafen.customabcbook.frag.DigitFragment;
import com.lordafen.customabcbook.utility.Global;

public class DigitCountPageAdapter extends FragmentPagerAdapter {



    int PAGE_COUNT = 10;

    public DigitCountPageAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        DigitFragment fragment;

        fragment = new DigitFragment();
        Bundle args = new Bundle();
        args.putInt(Global.CURRENT_GAGE, position + 1);
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public int getCount() {

        return PAGE_COUNT;
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate all pages whenever the data
        // set is reported changed.
        return POSITION_NONE;
    }
}
