/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager through
 * FragmentPagerAdapter. A null fragment list counts as zero pages, and a null title array gives
 * empty titles.
 */
package com.sy.syfoo.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> frags;
    String[] titles;


    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> frags, String[] titles) {
        super(fm);
        this.frags = frags;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return (frags==null)?0:frags.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (frags==null)?null:frags.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is non-null it needs an entry for every page index, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        return (titles==null)?"":titles[position];
    }

    // pages are kept alive; nothing is destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
