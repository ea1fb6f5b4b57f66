/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager through
 * FragmentPagerAdapter; both lists are given once in the constructor.
 */
package com.sy.syfoo.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    List<String> titles;

    public FragmentTitlePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
                                     List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments == null ? null : fragments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // FragmentPagerAdapter tags fragments by this id, so using hashCode ties each tag to the
        // fragment instance rather than to its position.
        return getItem(i).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles == null ? "" : titles.get(i);
    }

    /**
     * Empty and without a call to super, so pages that leave the window are never detached and
     * stay in the FragmentManager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }


}
