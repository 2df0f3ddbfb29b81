/*
 * Request for the user's orders, filtered by an order type and capped by size, built through
 * chained setters. Order is the item shape of the reply and is also reused by other order replies.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The user's orders (at most size of them); the reply is a list of Order.
 */
public final class OrderInfoApi implements IRequestApi {
    private String userId;
    private int orderType;
    /**
     * size caps how many orders are asked for, and it stays 0 if setSize is never called.
     */
    private int size;
    private long time;

    @Override
    public String getApi() {
        return "api/order/list";
    }

    public OrderInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OrderInfoApi setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderInfoApi setSize(int size) {
        this.size = size;
        return this;
    }

    public OrderInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    public static final class Order {
        private String orderId;
        private String goodsName;
        /**
         * price is kept as the string the backend sends.
         */
        private String price;
        /**
         * Gson leaves paid false when the reply omits it, so a missing field reads as unpaid.
         */
        private boolean paid;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public boolean isPaid() {
            return paid;
        }
    }
}
