/*
 * Device registration request that carries only a time value. InitBean is the reply data, and the
 * user id and device id are read from it.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Registers this device; the reply gives its user id and device id.
 */
public final class InitApi implements IRequestApi {
    private long time;

    @Override
    public String getApi() {
        return "api/user/init";
    }

    public InitApi setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Both fields stay null if the reply lacks them.
     */
    public static final class InitBean {
        private String userId;
        private String deviceId;

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
