package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The features the user may use; the reply is a list of FunAuthority.
 */
public final class FunAuthorityApi implements IRequestApi {
    private String userId;
    private long time;

    @Override
    public String getApi() {
        return "api/user/authority";
    }

    public FunAuthorityApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FunAuthorityApi setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * One feature and whether the user may use it; isPower reads the entries of the last reply
     * (none until one arrives).
     */
    public static final class FunAuthority {
        private static final Map<Integer, Boolean> POWERS = new ConcurrentHashMap<>();
        private int id;
        private boolean power;

        public static boolean isPower(int id) {
            return Boolean.TRUE.equals(POWERS.get(id));
        }

        public static void setAuthorities(List<FunAuthority> authorities) {
            POWERS.clear();
            for (FunAuthority authority : authorities) POWERS.put(authority.id, authority.power);
        }
    }
}
