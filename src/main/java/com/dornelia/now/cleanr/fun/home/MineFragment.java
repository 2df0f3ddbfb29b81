/*
 * Shows the user's profile page: a three-column grid of cleaning shortcuts plus links for
 * settings, agreements, customer service, orders and about. MinePresenter supplies the grid
 * entries from HomeFunBean.getMineFun and does the permission check, and MineFunAdapter draws the
 * entries. A grid tap is routed by the entry's type. If the matching isPower code passes and
 * permissions are granted, the tool opens. If only the permissions are missing, PermitsActivity
 * opens instead, and if isPower fails, GoodsActivity opens with a tag. initData depends on the
 * adapter that initView creates, and the customer service dialog reads the phone number that the
 * presenter's getData stores.
 */
package com.dornelia.now.cleanr.fun.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.base.BaseFragment;
import com.dornelia.now.cleanr.databinding.FragmentMineBinding;
import com.dornelia.now.cleanr.fun.dialog.CustomerDialog;
import com.dornelia.now.cleanr.fun.garbage.JunkCleanActivity;
import com.dornelia.now.cleanr.fun.home.data.HomeFunBean;
import com.dornelia.now.cleanr.fun.pay.GoodsActivity;
import com.dornelia.now.cleanr.fun.pay.OrderListActivity;
import com.dornelia.now.cleanr.fun.photo.PictureActivity;
import com.dornelia.now.cleanr.fun.repeat.DuplicateFileActivity;
import com.dornelia.now.cleanr.fun.safety.VirusActivity;
import com.dornelia.now.cleanr.fun.set.AboutActivity;
import com.dornelia.now.cleanr.fun.set.SettingActivity;
import com.dornelia.now.cleanr.fun.set.WebViewActivity;
import com.dornelia.now.cleanr.fun.welcome.PermitsActivity;
import com.dornelia.now.cleanr.statistical.Analytics;
import com.dornelia.now.cleanr.statistical.Constant;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;
import com.dornelia.now.cleanr.util.http.api.FunAuthorityApi;

import java.util.List;

public class MineFragment extends BaseFragment<FragmentMineBinding, MinePresenter> {

    private boolean UserIsVip;
    private MineFunAdapter adapter;

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMineBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        mBinding.ivSetting.setOnClickListener(view -> {
            Analytics.trackSettingClick();
            SettingActivity.jumpActivity(getActivity());
        });
        adapter = new MineFunAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(adapter);
        // Reads the tapped bean from the adapter's own data at that position, which is the list
        // set in initData.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeFunBean bean = (HomeFunBean) adapter1.getData().get(position);
            // 统计
            Constant.functionEntry = "me";
            // Types 1 to 4 match the tool entries from getMineFun. The type 0 entry matches no
            // case, so tapping it only sets functionEntry.
            switch (bean.getType()) {
                case 1:
                    // 鉴权
                    if (FunAuthorityApi.FunAuthority.isPower(1)){
                        // The permission check runs only after isPower passes. Returning here
                        // keeps the tool from starting until permissions are granted.
                        if (!mPresenter.isGranted(getContext())) {
                            PermitsActivity.jumpActivity(getCurrentActivity());
                            return;
                        }
                        startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class));
                    }else{
                        GoodsActivity.jumpActivity(getActivity(),"clean");
                    }
                    break;
                case 2://图片清理
                    // Type 2 checks code 6, not 2, so an item's type and its power code are
                    // separate values; failing it opens goods with img.
                    if (FunAuthorityApi.FunAuthority.isPower(6)){
                        if (!mPresenter.isGranted(getContext())) {
                            PermitsActivity.jumpActivity(getCurrentActivity());
                            return;
                        }
                        PictureActivity.jumpActivity(getCurrentActivity());
                    }else{
                        GoodsActivity.jumpActivity(getActivity(),"img");
                    }
                    break;
                case 3:
                    if (FunAuthorityApi.FunAuthority.isPower(2)){
                        if (!mPresenter.isGranted(getContext())) {
                            PermitsActivity.jumpActivity(getCurrentActivity());
                            return;
                        }
                        VirusActivity.jumpActivity(getCurrentActivity());
                    }else{
                        GoodsActivity.jumpActivity(getActivity(),"virus");
                    }
                    break;
                case 4:
                    if (FunAuthorityApi.FunAuthority.isPower(10)){
                        if (!mPresenter.isGranted(getContext())) {
                            PermitsActivity.jumpActivity(getCurrentActivity());
                            return;
                        }
                        DuplicateFileActivity.jumpActivity(getCurrentActivity());
                    }else {
                        GoodsActivity.jumpActivity(getActivity(),"same");
                    }
                    break;
            }
        });
        mBinding.userProtocol.setOnClickListener(view ->{
            WebViewActivity.jumpActivity(getActivity(), Constant.USER_PROTOCOL_URL);
        });
        mBinding.privacyPolicy.setOnClickListener(view ->{
            WebViewActivity.jumpActivity(getActivity(), Constant.PRIVACY_POLICY_URL);
        });
        mBinding.vipAgreement.setOnClickListener(view -> {
            Analytics.trackVipServiceClick();
            WebViewActivity.jumpActivity(getActivity(), Constant.VIP_SERVICE_URL);
        });
        mBinding.contactCustomerService.setOnClickListener(view -> {
                    Analytics.trackContactServiceClick();
                    // Reads the number saved by MinePresenter.getData. If that request has not
                    // succeeded yet, the stored default is what the dialog receives.
                    String tel = (String) SharedPreferencesUtils.getParam(requireContext(), Constant.TEL, "");
                    new CustomerDialog.Builder(getContext()).setTel_num(tel).build().show();
                });
        mBinding.orderManager.setOnClickListener(view -> {
            Analytics.trackCashHistoryClick();
            OrderListActivity.jumpActivity(getActivity());
        });
        mBinding.aboutUs.setOnClickListener(view -> AboutActivity.jumpActivity(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackHomeMe();
        // Analytics is tracked before this guard, so the visit is counted even when the ID is not
        // refreshed.
        if (!isActivityEnable()) return;
        // Read again on every resume so the shown ID follows any change made while the page was
        // hidden.
        String userId = (String) SharedPreferencesUtils.getParam(requireContext(), "userId", "");
        mBinding.tvID.setText(userId);
    }

    @Override
    protected void initData() {
        // Needs the adapter created in initView. The local list is set before getData starts, so
        // the grid appears without waiting on the network.
        List<HomeFunBean> list = mPresenter.getList(getContext());
        adapter.setList(list);
        mPresenter.getData(getContext());
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // ImmersionBar's titleBar keeps the toolbar clear of the status bar area.
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }
}
