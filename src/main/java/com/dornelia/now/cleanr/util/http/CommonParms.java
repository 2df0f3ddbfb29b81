/*
 * Builds the common parameters sent with HTTP requests: app package, version and channel, device
 * ids and model, OS details, source and web user agent. One instance, created lazily through a
 * holder class, keeps a single map that getCommonParms refills on each call.
 */
package com.dornelia.now.cleanr.util.http;

import com.dornelia.now.cleanr.util.DeviceUtil;
import com.dornelia.now.cleanr.util.OAIDHelper;
import com.dornelia.now.cleanr.util.PackageUtil;
import com.dornelia.now.cleanr.util.Session;

import java.util.HashMap;
import java.util.Map;

/*
公共参数
 */
public final class CommonParms {

    /**
     * Reused across calls: each call overwrites the same thirteen keys, and callers receive this
     * map itself.
     */
    private final Map<String, Object> pubParams = new HashMap<>();

    private CommonParms() {
    }

    /**
     * The holder class is loaded only on the first call, which gives lazy, thread-safe creation
     * without locking.
     */
    public static CommonParms getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Reads the app context from Session, so Session must already hold a context. The values
     * reflect the moment of the call.
     */
    public Map<String, Object> getCommonParms(){
        //1.appName appName
        pubParams.put("appName", PackageUtil.getAppPackage(Session.getInstance().getContext()));
        //2.androidID(contentProvider 方式再系统层进行唯一)
        pubParams.put("androidId", DeviceUtil.getAndroidId());
        //3.版本号 (应用版本号) appVersion
        pubParams.put("appVersion", PackageUtil.getAppVersionName(Session.getInstance().getContext()));
        //4.设备厂商 brand
        pubParams.put("brand", DeviceUtil.getDeviceBrand());
        //5.渠道方式(标记) channel
        pubParams.put("channel", PackageUtil.getChannelName(Session.getInstance().getContext()));
        //6.imei imei
        pubParams.put("imei", DeviceUtil.getImei());
        //7.mac地址 mac
        pubParams.put("mac", DeviceUtil.getLocalMac());
        //8.设备型号 model
        pubParams.put("model", DeviceUtil.getDeviceModel());
        //9.oaid oaid
        pubParams.put("oaid", OAIDHelper.get().getOAID());
        //10.操作系统 Android android
        pubParams.put("os", "android");
        //11.操作系统版本 osv
        pubParams.put("osv", DeviceUtil.getDeviceSystemVersion());
        //12.来源(app h5 mini) source
        pubParams.put("source", "app");
        //13.ua
        pubParams.put("ua", DeviceUtil.getWebviewUserAgent());
        return pubParams;
    }
    private static class SingletonHolder {
        private static final CommonParms INSTANCE = new CommonParms();
    }
}
