/*
 * Hosts the app-management screen: a tab strip and a ViewPager holding the uninstall, app-clearing
 * and package fragments. Tab clicks move the pager and page changes move the tab highlight, so the
 * two stay in step both ways. Tabs added in initView and fragments added in initData must keep the
 * same order, because both sides are matched by position. onDestroy detaches the pager adapter and
 * both listeners before the base teardown.
 */
package com.dornelia.now.cleanr.fun.app;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityAppControlBinding;
import com.dornelia.now.cleanr.fun.app.adapter.TabAdapter;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;
import com.dornelia.now.cleanr.fun.app.view.ScanView;

import java.util.List;

public class AppControlActivity extends BaseActivity<ActivityAppControlBinding, AppControlPresenter> implements ScanView {

    private final String TAG = AppControlActivity.class.getSimpleName();

    private OnPageChangeListener onPageChangeListener;
    private TabAdapter mTabAdapter;

    @Override
    protected ActivityAppControlBinding getViewBinding() {
        return ActivityAppControlBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AppControlPresenter getPresenter() {
        return new AppControlPresenter(this);
    }

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, AppControlActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // ImmersionBar's titleBar keeps the toolbar clear of the status bar area.
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(p -> finish());

        mTabAdapter = new TabAdapter(getCurrentActivity());
        mBinding.rvHomeTab.setAdapter(mTabAdapter);

        // Tab positions 0, 1 and 2 match UninstallFragment, AllDeleteFragment and PackageFragment
        // as added in initData.
        mTabAdapter.addItem("卸载");
        mTabAdapter.addItem("应用清空");
        mTabAdapter.addItem("安装包");


        mTabAdapter.setOnTabListener(new OnTabListener());
    }

    @Override
    protected void initData() {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(this);
        pagerAdapter.setLazyMode(false);
        pagerAdapter.addFragment(new UninstallFragment());
        pagerAdapter.addFragment(new AllDeleteFragment());
        pagerAdapter.addFragment(new PackageFragment());
        mBinding.vpHomePager.setAdapter(pagerAdapter);

        onPageChangeListener = new OnPageChangeListener();
        mBinding.vpHomePager.addOnPageChangeListener(onPageChangeListener);
    }


    private class OnTabListener implements TabAdapter.OnTabListener {

        @Override
        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            mBinding.vpHomePager.setCurrentItem(position);
            return true;
        }
    }


    @Override
    public void onDestroy() {
        // Clears the adapter and the listeners so the pager and the tab adapter hold no references
        // back into this activity after it is destroyed.
        mBinding.vpHomePager.setAdapter(null);
        mBinding.vpHomePager.removeOnPageChangeListener(onPageChangeListener);
        mTabAdapter.setOnTabListener(null);
        super.onDestroy();
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a page event arriving while mTabAdapter is unset.
            if (mTabAdapter == null) {
                return;
            }
            mTabAdapter.setSelectedPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Both ScanView callbacks are left empty, so this screen reacts to no scan events.
     */
    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanFinished(List<AppPkgInfoEntity> appPkgInfoList) {

    }
}
