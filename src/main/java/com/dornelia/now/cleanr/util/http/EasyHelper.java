/*
 * Sets up the EasyHttp client once and then sends the app's backend calls: user registration,
 * goods, orders, payment state, refunds, VIP status, feature permissions and banners. initHttp
 * must run first. It installs the common parameters, server, handler, interceptor and retry
 * policy, sets the isInit flag, and then fetches or reuses the stored user id. Every request
 * method repeats the same guards before posting: with no network or no init it shows a toast and
 * returns, and most also return silently when no user id is stored. Replies go to the caller's
 * listener, except for the user id and feature permissions, which are stored.
 */
package com.dornelia.now.cleanr.util.http;

import android.app.Application;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.statistical.Analytics;
import com.dornelia.now.cleanr.util.NetworkUtil;
import com.dornelia.now.cleanr.util.Session;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;
import com.dornelia.now.cleanr.util.TimeUtil;
import com.dornelia.now.cleanr.util.ToastUtils;
import com.dornelia.now.cleanr.util.http.api.BannerApi;
import com.dornelia.now.cleanr.util.http.api.BaseBean;
import com.dornelia.now.cleanr.util.http.api.CreateOrder;
import com.dornelia.now.cleanr.util.http.api.FunAuthorityApi;
import com.dornelia.now.cleanr.util.http.api.GoodsInfoApi;
import com.dornelia.now.cleanr.util.http.api.InitApi;
import com.dornelia.now.cleanr.util.http.api.OrderInfoApi;
import com.dornelia.now.cleanr.util.http.api.PaymentStateApi;
import com.dornelia.now.cleanr.util.http.api.ReasonApi;
import com.dornelia.now.cleanr.util.http.api.RefundApi;
import com.dornelia.now.cleanr.util.http.api.UserVipApi;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public final class EasyHelper {
    /**
     * Set only by initHttp after EasyConfig is installed. Each request method refuses to send
     * while it is false and reports that case to Analytics.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);
    private final String TAG  = "EasyHelper";

    private EasyHelper() {
    }

    public static EasyHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The common parameters are read once here and installed into the config, so requests carry
     * their init-time values. The cast works because getCommonParms returns a HashMap. The retry
     * policy is set to three retries with a 2000 ms retry time.
     */
    public void initHttp(Application application, HttpInitListener listener) {
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                .setLogEnabled(false)
                .setParams((HashMap<String, Object>) CommonParms.getInstance().getCommonParms())
                // 设置服务器配置
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(application))
                .setInterceptor(new RequestInterceptor())
                // 设置请求重试次数
                .setRetryCount(3)
                // 设置请求重试时间
                .setRetryTime(2000)
                .into();
        // Must come before getUserID, which checks this flag and would otherwise refuse to send.
        isInit.set(true);
        getUserID(listener);
    }

    private static class Holder {
        private static final EasyHelper INSTANCE = new EasyHelper();
    }

    //region init
    public interface HttpInitListener {
        void onSuccess(String userId);
    }

    /**
     * Resolves the user id. A non-empty id cached under userId in SharedPreferences is passed to
     * the listener at once, on the calling thread. Otherwise InitApi is posted, and the listener
     * fires only after a successful reply. If the network is down, the reply fails, or errCode is
     * not 200, the listener is never called.
     */
    private void getUserID(HttpInitListener listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        // An empty stored value means no id has been saved yet, which leads to the registration
        // request below.
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (!TextUtils.isEmpty(userId)){
            listener.onSuccess(userId);
            return;
        }
        try {
            // Bound to ApplicationLifecycle, so the request is not tied to any screen's lifecycle.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new InitApi().setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(new HttpCallback<BaseBean<InitApi.InitBean>>(null) {
                        @Override
                        public void onSucceed(BaseBean<InitApi.InitBean> result) {
                            if (result.isSuccess() && result.getErrCode() == 200) {
                                // Both ids are saved before the listener runs, so the other
                                // request methods find userId by the time it fires.
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "userId", result.getData().getUserId());
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(),"deviceId",result.getData().getDeviceId());
                                listener.onSuccess(result.getData().getUserId());
                            }
                        }
                    });
        } catch (Throwable throwable) {
            // Anything thrown while building or sending the call is only printed; the listener is
            // not told.
            throwable.printStackTrace();
        }
    }
    //endregion

    //region Goods

    //获取商品信息
    public void getGoodsInfo(OnHttpListener<?> listener) {
        // Same guard order as every request here: network first, then init. A failing guard shows
        // its toast and returns without calling the listener.
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        // With no stored user id the request is dropped silently, so callers must wait for
        // initHttp's listener before calling.
        if (TextUtils.isEmpty(userId))return;
        try {
            // Each request carries the current time from TimeUtil along with the user id.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new GoodsInfoApi()
                            .setUserId(userId)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    //endregion

    //region Orders
    //下单
    public void creatOrder(String goodsId, int paymentChannel, OnHttpListener<?> listener) {
        // Posts an order for goodsId with the given payment channel code; the listener receives
        // the reply unchanged.
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new CreateOrder()
                            .setGoodsId(goodsId)
                            .setUserId(userId)
                            .setPaymentChannel(paymentChannel)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //查询付款状态
    public void queryPaymentState(String order, OnHttpListener<?> listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            // Sends the caller's order id together with the stored user id.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new PaymentStateApi()
                            .setUserId(userId)
                            .setOrderId(order)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //获取订单
    public void getOrderList(OnHttpListener<?> listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            // Always asks for order type 0 with a size of 20; other types or sizes would need new
            // parameters here.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new OrderInfoApi()
                            .setUserId(userId)
                            .setOrderType(0)
                            .setSize(20)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    //endregion

    //region Refund
    //获取退款原因
    public void getRefundReason(OnHttpListener<?> listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        // Unlike the other calls, this one needs no user id, so it can run before registration
        // finishes.
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new ReasonApi()
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //退款
    public void refund(String nickName,String orderId,String phoneNumber,String propose,String refundReason, OnHttpListener<?> listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            // All five refund fields are passed on unchanged; none is checked for null or empty
            // here.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new RefundApi()
                            .setUserId(userId)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis())
                            .setNickName(nickName)
                            .setOrderId(orderId)
                            .setPhoneNumber(phoneNumber)
                            .setPropose(propose)
                            .setRefundReason(refundReason))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //endregion

    // region Vip
    public void isVip(OnHttpListener<?> listener){
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;

        try {
            // Asks for the stored user's VIP status; the reply goes only to the listener.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new UserVipApi()
                            .setUserId(userId)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

        //endregion

    //region functional authority
    //获取功能权限
    public void getFunctionalAuthority() {
        // Takes no listener. A successful reply with errCode 200 replaces the static authority
        // list held by FunAuthority, and any other result leaves that list as it was.
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new FunAuthorityApi()
                            .setUserId(userId)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(new HttpCallback<BaseBean<List<FunAuthorityApi.FunAuthority>>>(null) {
                        @Override
                        public void onSucceed(BaseBean<List<FunAuthorityApi.FunAuthority>> result) {
                            if (result.isSuccess() && result.getErrCode() == 200) {
                                FunAuthorityApi.FunAuthority.setAuthorities(result.getData());
                            }
                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    //endregion

    public void getBanner(String group,OnHttpListener<?> listener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"userId","");
        if (TextUtils.isEmpty(userId))return;
        try {
            // Posts the caller's banner group name together with the user id.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new BannerApi()
                            .setUserId(userId)
                            .setGroup(group)
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
