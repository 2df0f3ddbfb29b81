/*
 * Lists APK files found on external storage, lets the user select entries and deletes the selected
 * files. initData starts PackagePresenter's scan, and onScanFinished then takes the presenter's
 * list by reference. Because of that, removals the presenter makes later show up in apkEntityList
 * without reassigning it. Each change (a scan result, a selection toggle, a finished delete) goes
 * through notifyDataSetChanged, which restyles the delete button and resets the adapter's list.
 */
package com.dornelia.now.cleanr.fun.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseFragment;
import com.dornelia.now.cleanr.databinding.FragmentPackageBinding;
import com.dornelia.now.cleanr.fun.app.adapter.PackageAdapter;
import com.dornelia.now.cleanr.fun.app.data.ApkEntity;
import com.dornelia.now.cleanr.fun.app.view.DeleteView;
import com.dornelia.now.cleanr.util.FileUtil;

import java.util.List;

public class PackageFragment extends BaseFragment<FragmentPackageBinding, PackagePresenter> implements DeleteView {

    private final String TAG = PackageFragment.class.getSimpleName();


    private PackageAdapter packageAdapter;
    /**
     * Once the scan finishes this is the same list object as PackagePresenter.apkEntityList;
     * before that it is null.
     */
    private List<ApkEntity> apkEntityList;

    @Override
    protected PackagePresenter getPresenter() {
        return new PackagePresenter(this);
    }


    @Override
    protected FragmentPackageBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerUninstall.setLayoutManager(linearLayoutManager);
        packageAdapter = new PackageAdapter();

        mBinding.recyclerUninstall.setAdapter(packageAdapter);
        // Only taps on the img_chose child toggle selection; the row itself has no click handler
        // here.
        packageAdapter.addChildClickViewIds(R.id.img_chose);
        packageAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.img_chose) {
                ApkEntity entity = (ApkEntity) adapter1.getData().get(position);
                // Flips the selection in place and redraws, which recomputes the button colour and
                // the total size.
                entity.setSelected(!entity.isSelected());
                notifyDataSetChanged();
            }
        });

        mBinding.btUninstall.setOnClickListener(view -> {
            // Before the first scan finishes apkEntityList is null, and the presenter returns
            // without doing anything.
            mPresenter.deleteSelectedAppFile(this.apkEntityList);

        });
    }

    @Override
    protected void initData() {
        mPresenter.scanApkFileForLocal();
    }

    @Override
    public void onScanFinished() {
        if (mPresenter != null) {
            this.apkEntityList = mPresenter.getApkEntityList();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSelectionFinished(boolean isDeleted) {
        // Redraws only when every selected file was deleted; on false the list keeps its current
        // display.
        if (isDeleted) {
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the button and list from apkEntityList. With a non-empty list, the button is
     * highlighted when at least one entry is selected and grey otherwise. A null or empty list
     * hides the button, shows the empty view and empties the adapter.
     */
    private void notifyDataSetChanged() {
        if (apkEntityList != null && apkEntityList.size() > 0) {
            mBinding.emptyView.setVisibility(View.GONE);
            // Total bytes of the selected entries; for example, selected files of 1000 and 3000
            // bytes give 4000.
            long totalCheckedSize = mPresenter.getTotalCheckedSize(apkEntityList);
            boolean isAnyChecked = mPresenter.checkOneOfThem(apkEntityList);

            if (isAnyChecked) {
                mBinding.btUninstall.getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(R.color.purple_646))
                        .intoBackground();

                mBinding.btUninstall.getTextColorBuilder()
                        .setTextColor(getResources().getColor(R.color.white))
                        .intoTextColor();

                if (totalCheckedSize > 0) {
                    // The size is appended only when getFileSize returns exactly two parts, used
                    // as number then unit. Otherwise the previous button text stays.
                    String[] size = FileUtil.getFileSize(totalCheckedSize);
                    if (size.length == 2) {
                        mBinding.btUninstall.setText(getString(R.string.app_control_title_2) + size[0] + size[1]);
                    }
                } else {
                    mBinding.btUninstall.setText(getString(R.string.app_control_title_2));
                }

            } else {
                // With nothing selected the button turns grey with black text.
                mBinding.btUninstall.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_fff8f8f8))
                        .intoBackground();

                mBinding.btUninstall.getTextColorBuilder().setTextColor(getResources().getColor(R.color.black0))
                        .intoTextColor();

                if (totalCheckedSize > 0) {
                    String[] size = new String[]{"0", "B"};
                    mBinding.btUninstall.setText(String.format("%s%s%s", getString(R.string.app_control_title_2), size[0], size[1]));
                } else {
                    mBinding.btUninstall.setText(getString(R.string.app_control_title_2));
                }
            }
            // The adapter gets the same list object, so it shows the current selection states.
            packageAdapter.setList(apkEntityList);
        } else {
            mBinding.btUninstall.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            packageAdapter.setList(apkEntityList);
        }
    }
}
