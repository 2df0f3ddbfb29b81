/*
 * Builds the request to apply for a refund: getApi gives the fixed relative path, and seven
 * setters fill the order, user and reason fields. Each setter stores its value and returns this,
 * so a caller can chain them all in one expression before sending. Any field left unset keeps its
 * default of null or 0.
 */
package com.dornelia.now.cleanr.util.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks for the refund of one order; the reply has no data.
 */
public final class RefundApi implements IRequestApi {
    private String userId;
    private long time;
    private String nickName;
    private String orderId;
    private String phoneNumber;
    private String propose;
    private String refundReason;

    @Override
    public String getApi() {
        return "api/refund/apply";
    }

    public RefundApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RefundApi setTime(long time) {
        this.time = time;
        return this;
    }

    public RefundApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RefundApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RefundApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public RefundApi setPropose(String propose) {
        this.propose = propose;
        return this;
    }

    public RefundApi setRefundReason(String refundReason) {
        this.refundReason = refundReason;
        return this;
    }
}
