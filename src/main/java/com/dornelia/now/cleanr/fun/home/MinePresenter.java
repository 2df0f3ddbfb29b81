/*
 * Holds the logic behind MineFragment: permission checks through XXPermissions, the fixed menu
 * list, and network calls through EasyHelper whose results go into preferences or a callback.
 */
package com.dornelia.now.cleanr.fun.home;

import android.content.Context;

import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.home.data.HomeFunBean;
import com.dornelia.now.cleanr.statistical.Constant;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;
import com.dornelia.now.cleanr.util.http.EasyHelper;
import com.dornelia.now.cleanr.util.http.api.BannerApi;
import com.dornelia.now.cleanr.util.http.api.BaseBean;
import com.dornelia.now.cleanr.util.http.api.UserVipApi;

import java.util.List;

public class MinePresenter extends BasePresenter<MineFragment> {

    public boolean isGranted(Context context){
        // XXPermissions reports true only when all of the given permissions are granted, so one
        // missing permission sends the caller to PermitsActivity.
        return XXPermissions.isGranted(context, Constant.NEEDED_PERMISSIONS);
    }

    public void getData(Context context) {
        EasyHelper.getInstance().getBanner("customer_service_phone", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
            @Override
            public void onSucceed(BaseBean<BannerApi.Banner> result) {
                // Both the success flag and code 200 must hold; anything else leaves the saved
                // number as it was.
                if (result.isSuccess() && result.getErrCode() == 200){
                    // Only a single-page result is saved, and only the first entry of its list
                    // goes under Constant.TEL; a response with maxPage 2 writes nothing.
                    if (result.getData().getMaxPage() == 1){
                        SharedPreferencesUtils.setParam(context,Constant.TEL,result.getData().getList().get(0));
                    }
                }
            }
        });
    }
    public void isVip(VipCallBack callBack){
        EasyHelper.getInstance().isVip(new HttpCallback<BaseBean<UserVipApi.VipInfo>>(null) {
            @Override
            public void onSucceed(BaseBean<UserVipApi.VipInfo> vipInfo) {
                // The callback fires only on success with code 200; failed or rejected requests
                // never call it.
                if (vipInfo.isSuccess() && vipInfo.getErrCode() == 200 ){
                    callBack.isVip(vipInfo.getData().isVip());
                }
            }
        });
    }

    interface VipCallBack{
        void isVip(boolean tag);
    }

    /**
     * Builds a new list on each call from the given context's resources.
     */
    public List<HomeFunBean> getList(Context context) {
        return HomeFunBean.getMineFun(context);
    }
}
