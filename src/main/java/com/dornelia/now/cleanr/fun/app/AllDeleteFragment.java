/*
 * Lists installed apps for uninstalling and shows them only once the usage-stats permission is
 * granted. initView builds the recycler, wires the permission button and the uninstall dialog, and
 * asks PreloadApkFileManager to load apps. Once initData has run, onResume rechecks the permission
 * to show or hide layoutOpen and reruns initData. initData reads the presenter's cached list,
 * sorts it and hands it to the adapter. The permission button starts a guide screen for result,
 * and onActivityResult reloads the apps when the permission has since been granted.
 */
package com.dornelia.now.cleanr.fun.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseFragment;
import com.dornelia.now.cleanr.databinding.FragmentAllDeleteBinding;
import com.dornelia.now.cleanr.fun.app.adapter.AllDeleteAdapter;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;
import com.dornelia.now.cleanr.fun.dialog.AppUninstallDialog;
import com.dornelia.now.cleanr.util.AppInfoPermissionManager;
import com.dornelia.now.cleanr.util.thread.HandlerManager;

import java.util.Collections;
import java.util.List;

public class AllDeleteFragment extends BaseFragment<FragmentAllDeleteBinding, AllDeletePresenter> {
    private final String TAG = AllDeleteFragment.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult when starting AppOutGuideActivity, and matched
     * in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    public boolean hasUsageStatsPermission;

    private AllDeleteAdapter adapter;
    /**
     * initData replaces whatever the constructor stored here with the presenter's list.
     */
    private List<AppPkgInfoEntity> appPkgInfoData;
    /**
     * Stays false until the first initData, so onResume does nothing before then. When the preload
     * callback calls onResume, it refreshes only if initData has already run once.
     */
    private boolean isInitialized = false;

    public AllDeleteFragment() {
    }

    public AllDeleteFragment(List<AppPkgInfoEntity> appPkgInfoData) {
        this.appPkgInfoData = appPkgInfoData;
    }

    @Override
    protected AllDeletePresenter getPresenter() {
        return new AllDeletePresenter();
    }


    @Override
    protected FragmentAllDeleteBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAllDeleteBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        Context context = getContext();
        // Without a context or an activity no views are set up, and the list and click listeners
        // stay unbound.
        if (context == null) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        // The prompt layout is hidden when the permission is already granted and shown otherwise.
        mBinding.layoutOpen.setVisibility(mPresenter.hasUsageStatsPermission(context) ? View.GONE : View.VISIBLE);
        mBinding.btOpen.setOnClickListener(view -> {
            // Asks for the permission first, then starts the guide screen on top 500 ms later. The
            // delayed task does nothing if the activity is no longer usable by then.
            mPresenter.requestAppUsagePermission(context);
            HandlerManager.controllerRun(() -> {
                if (!isActivityEnable()) {
                    return;
                }
                Intent intent = new Intent(getContext(), AppOutGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, REQUEST_CODE);
            }, 500);

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerAllDelete.setLayoutManager(linearLayoutManager);
        adapter = new AllDeleteAdapter();

        mBinding.recyclerAllDelete.setAdapter(adapter);
        // Loads the installed apps; onResume then shows them.
        PreloadApkFileManager.getInstance().preloadApkList(context, this::onResume);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The entity is taken from the adapter's data at the clicked position, so it matches
            // the row shown.
            AppPkgInfoEntity pkgInfoBean = (AppPkgInfoEntity) adapter1.getData().get(position);
            AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(getContext())
                    .setConfirm(getResources().getString(R.string.app_control_title_2))
                    .setAppPkgInfoBean(pkgInfoBean)
                    .setClickListener(new AppUninstallDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                            // Hands the app's package name to goIntentSetting. After 500 ms it
                            // starts AppDeleteOutGuideActivity from the current activity, but only
                            // if that activity is still usable.
                            AppInfoPermissionManager.goIntentSetting(getCurrentActivity(), pkgInfoBean.getPkg());
                            HandlerManager.controllerRun(() -> {
                                if (!isActivityEnable()) {
                                    return;
                                }

                                Activity activity = getCurrentActivity();
                                if (activity != null) {
                                    Intent intent = new Intent(activity, AppDeleteOutGuideActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }

                            }, 500);
                        }

                        @Override
                        public void onCancelClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            builder.build().show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + (REQUEST_CODE == requestCode));
        // Only the guide launch is handled. When the permission is now granted, the prompt is
        // hidden and the apps are reloaded, which refreshes the list through onResume.
        if (REQUEST_CODE == requestCode) {
            hasUsageStatsPermission = mPresenter.hasUsageStatsPermission(getContext());
            if (hasUsageStatsPermission) {
                mBinding.layoutOpen.setVisibility(View.GONE);
                PreloadApkFileManager.getInstance().preloadApkList(getContext(), this::onResume);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
            Log.d(TAG, "onResume: ");
            // Rechecked on each resume so the prompt follows the current permission state.
            mBinding.layoutOpen.setVisibility(mPresenter.hasUsageStatsPermission(getContext()) ? View.GONE : View.VISIBLE);
            initData();
        }
    }

    @Override
    protected void initData() {
        isInitialized = true;
        // A null or empty list leaves the adapter as it was.
        appPkgInfoData = mPresenter.getApkList();
        if (appPkgInfoData != null && appPkgInfoData.size() > 0) {
            // Sorts in place, largest key first. The key is the app size, or the first install
            // time when the size is zero or less. For example, sizes 5000 and 2000 order as 5000
            // then 2000, while an entry of size 0 is placed by its install time value instead.
            Collections.sort(appPkgInfoData, (o1, o2) -> {
                long size1 = o1.getAppSize() <= 0 ? o1.getFirstInstallTime() : o1.getAppSize();
                long size2 = o2.getAppSize() <= 0 ? o2.getFirstInstallTime() : o2.getAppSize();
                return Long.compare(size2, size1);
            });
            adapter.setList(appPkgInfoData);
        }
    }

}
