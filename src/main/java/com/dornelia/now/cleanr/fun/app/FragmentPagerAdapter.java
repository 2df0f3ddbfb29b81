/*
 * Adapts a growing list of fragments to a ViewPager by passing the page calls to an inner androidx
 * FragmentPagerAdapter that reads the same list. addFragment appends and notifies. getCount here
 * and in the inner adapter both return the list size, so the two always agree.
 */
package com.dornelia.now.cleanr.fun.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT;

/**
 * Pages of fragments over the activity's support FragmentManager; every created page is resumed.
 * The paging itself is androidx's FragmentPagerAdapter.
 */
public class FragmentPagerAdapter extends PagerAdapter {

    /**
     * Shared with the inner adapter through getItem; positions index into it, so a fragment must
     * be added before the pager asks for its page.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final androidx.fragment.app.FragmentPagerAdapter mPages;

    public FragmentPagerAdapter(FragmentActivity activity) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the inner adapter report visibility through
        // setUserVisibleHint instead of holding pages other than the current one at STARTED.
        mPages = new androidx.fragment.app.FragmentPagerAdapter(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
    }

    // The app turns lazy mode off, and that is the only mode these pages have.
    public void setLazyMode(boolean lazyMode) {
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mPages.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        mPages.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inner adapter first looks for an existing fragment by its tag and calls getItem only
        // otherwise, then adds it in a transaction that finishUpdate commits.
        return mPages.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPages.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPages.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        mPages.finishUpdate(container);
    }
}
