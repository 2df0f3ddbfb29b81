package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The refund reasons to choose from; the reply is a list of texts.
 */
public final class ReasonApi implements IRequestApi {
    private long time;

    @Override
    public String getApi() {
        return "api/refund/reasons";
    }

    public ReasonApi setTime(long time) {
        this.time = time;
        return this;
    }
}
