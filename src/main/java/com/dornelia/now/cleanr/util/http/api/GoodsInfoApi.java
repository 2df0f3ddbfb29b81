/*
 * Request for the goods on sale, built through chained setters. Goods is the shape of each item in
 * the reply.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The goods on sale; the reply is a list of Goods.
 */
public final class GoodsInfoApi implements IRequestApi {
    private String userId;
    private long time;

    @Override
    public String getApi() {
        return "api/goods/info";
    }

    public GoodsInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GoodsInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Goods has no setters, so Gson fills its fields by name. price stays the string the backend
     * sends and is not parsed as a number.
     */
    public static final class Goods {
        private String goodsId;
        private String name;
        private String price;

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
