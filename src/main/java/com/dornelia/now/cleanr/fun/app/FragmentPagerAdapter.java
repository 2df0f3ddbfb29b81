package com.dornelia.now.cleanr.fun.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT;

/**
 * Pages of fragments over the activity's support FragmentManager. In lazy mode only the page on
 * screen is resumed; otherwise every created page is. The paging itself is androidx's
 * FragmentPagerAdapter, built on first use with the mode set by then.
 */
public class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    private boolean mLazyMode = true;
    private androidx.fragment.app.FragmentPagerAdapter mPages;

    public FragmentPagerAdapter(FragmentActivity activity) {
        mManager = activity.getSupportFragmentManager();
    }

    public void setLazyMode(boolean lazyMode) {
        mLazyMode = lazyMode;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    private androidx.fragment.app.FragmentPagerAdapter pages() {
        if (mPages == null) {
            mPages = new androidx.fragment.app.FragmentPagerAdapter(mManager, mLazyMode
                    ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT) {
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
        return mPages;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return pages().isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        pages().startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return pages().instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages().destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages().setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        pages().finishUpdate(container);
    }
}
