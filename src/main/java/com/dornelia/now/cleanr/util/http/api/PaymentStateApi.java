/*
 * Request for one order's payment state, keyed by user id and order id set through chained
 * setters. The paid flag of the returned Order tells the state.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The payment state of one order; the reply is the OrderInfoApi.Order.
 */
public final class PaymentStateApi implements IRequestApi {
    private String userId;
    private String orderId;
    private long time;

    @Override
    public String getApi() {
        return "api/order/state";
    }

    public PaymentStateApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PaymentStateApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PaymentStateApi setTime(long time) {
        this.time = time;
        return this;
    }
}
