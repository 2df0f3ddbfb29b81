/*
 * Request that creates an order for one goods id. Each setter stores its value and returns this,
 * so a request is built in one chained expression.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Creates an order for one goods; the reply is the new OrderInfoApi.Order.
 */
public final class CreateOrder implements IRequestApi {
    private String goodsId;
    private String userId;
    /**
     * paymentChannel is an int code kept exactly as set, and it stays 0 if setPaymentChannel is
     * never called.
     */
    private int paymentChannel;
    private long time;

    @Override
    public String getApi() {
        return "api/order/create";
    }

    public CreateOrder setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CreateOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CreateOrder setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
        return this;
    }

    public CreateOrder setTime(long time) {
        this.time = time;
        return this;
    }
}
