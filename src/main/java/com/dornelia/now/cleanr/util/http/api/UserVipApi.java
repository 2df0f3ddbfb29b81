/*
 * Builds the VIP-status request from a user id and a time using chained setters; VipInfo is the
 * reply's shape, and its vip flag reads false unless the reply sets it.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Whether the user is VIP; the reply is a VipInfo.
 */
public final class UserVipApi implements IRequestApi {
    private String userId;
    private long time;

    @Override
    public String getApi() {
        return "api/user/vip";
    }

    public UserVipApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserVipApi setTime(long time) {
        this.time = time;
        return this;
    }

    public static final class VipInfo {
        private boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
