/*
 * Supplies a fixed set of 26 pages, each a new ABCFragment told its one-based page number through
 * its arguments.
 */
package com.lordafen.customabcbook.adap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordafen.customabcbook.frag.ABCFragment;
import com.lordafen.customabcbook.utility.Global;

public class ABCPageAdapter extends FragmentPagerAdapter {
    int PAGE_COUNT = 26;

    public ABCPageAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        ABCFragment fragment ;
        fragment = new ABCFragment();
        Bundle args = new Bundle();
        // Position 0 becomes page 1, so fragments count pages from 1.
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
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of reusing existing fragments.
        return POSITION_NONE;
    }
}
