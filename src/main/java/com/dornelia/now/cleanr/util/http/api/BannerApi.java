/*
 * Request for the texts of one banner group, built by chaining setters that each return this.
 * Banner is the reply data, which Gson fills by field name because it has no setters.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * The texts of one banner group (e.g. "customer_service_phone"); the reply is a Banner.
 */
public final class BannerApi implements IRequestApi {
    private String userId;
    private String group;
    private long time;

    @Override
    public String getApi() {
        // The path is relative and carries no host.
        return "api/banner";
    }

    public BannerApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BannerApi setGroup(String group) {
        this.group = group;
        return this;
    }

    public BannerApi setTime(long time) {
        this.time = time;
        return this;
    }

    public static final class Banner {
        /**
         * maxPage and list are set only from the reply's JSON, so these field names must match the
         * backend's names.
         */
        private int maxPage;
        private List<String> list;

        public int getMaxPage() {
            return maxPage;
        }

        public List<String> getList() {
            return list;
        }
    }
}
