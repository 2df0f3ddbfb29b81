/*
 * Fills a three-column grid with the tiles from HomeFunBean.getHomeFun and wires the tiles and
 * three shortcut views to screens. Every entry point runs through open, which checks the
 * entitlement, then the permissions from the presenter, and only then runs the Runnable that
 * starts the screen.
 */
package com.dornelia.now.cleanr.fun.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dornelia.now.cleanr.base.BaseFragment;
import com.dornelia.now.cleanr.databinding.FragmentHomepageBinding;
import com.dornelia.now.cleanr.fun.app.AppControlActivity;
import com.dornelia.now.cleanr.fun.compress.VideoCompressActivity;
import com.dornelia.now.cleanr.fun.garbage.JunkCleanActivity;
import com.dornelia.now.cleanr.fun.home.data.HomeFunBean;
import com.dornelia.now.cleanr.fun.pay.GoodsActivity;
import com.dornelia.now.cleanr.fun.photo.PictureActivity;
import com.dornelia.now.cleanr.fun.repeat.DuplicateFileActivity;
import com.dornelia.now.cleanr.fun.safety.VirusActivity;
import com.dornelia.now.cleanr.fun.welcome.PermitsActivity;
import com.dornelia.now.cleanr.statistical.Constant;
import com.dornelia.now.cleanr.util.http.api.FunAuthorityApi;

/**
 * The home tab: the getHomeFun tiles in a grid plus the clean, compress and virus shortcuts, each
 * behind the same gates as the "me" tab.
 */
public class HomeFragment extends BaseFragment<FragmentHomepageBinding, MinePresenter> {

    private MineFunAdapter adapter;

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected FragmentHomepageBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentHomepageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        adapter = new MineFunAdapter();
        mBinding.funRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.funRecycler.setAdapter(adapter);
        // Tiles 1, 4 and 5 have no screen in the app and open nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Dispatch is on the tile's type, not its position, so reordering getHomeFun does not
            // change where a tile leads.
            switch (((HomeFunBean) adapter1.getData().get(position)).getType()) {
                case 2:
                    // Entitlement 6 is needed for pictures; without it GoodsActivity opens with
                    // key "img".
                    open(6, "img", () -> PictureActivity.jumpActivity(getCurrentActivity()));
                    break;
                case 3:
                    // Power 0 skips the entitlement check, so app management is gated only by
                    // permissions; the null key is never used.
                    open(0, null, () -> AppControlActivity.jumpActivity(getCurrentActivity()));
                    break;
                case 6:
                    open(10, "same", () -> DuplicateFileActivity.jumpActivity(getCurrentActivity()));
                    break;
            }
        });
        // The clean button needs entitlement 1, else GoodsActivity opens with key "clean".
        mBinding.btnClear.setOnClickListener(v -> open(1, "clean",
                () -> startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class))));
        // Compress also passes power 0, so only permissions stop it.
        mBinding.compressLayout.setOnClickListener(v -> open(0, null,
                () -> startActivity(new Intent(getCurrentActivity(), VideoCompressActivity.class))));
        mBinding.virusLayout.setOnClickListener(v -> open(2, "virus", () -> VirusActivity.jumpActivity(getCurrentActivity())));
    }

    /**
     * Entitlement (power id 0: none needed) else GoodsActivity with the key; then the permissions
     * else PermitsActivity; then the screen.
     */
    private void open(int power, String key, Runnable screen) {
        // Set before either gate, so it is recorded even when GoodsActivity or PermitsActivity
        // opens instead of the screen.
        Constant.functionEntry = "home";
        if (power != 0 && !FunAuthorityApi.FunAuthority.isPower(power)) {
            GoodsActivity.jumpActivity(getActivity(), key);
            return;
        }
        if (!mPresenter.isGranted(getContext())) {
            PermitsActivity.jumpActivity(getCurrentActivity());
            return;
        }
        screen.run();
    }

    @Override
    protected void initData() {
        // getHomeFun needs a Context, so this runs when the fragment is attached.
        adapter.setList(HomeFunBean.getHomeFun(getContext()));
    }
}
