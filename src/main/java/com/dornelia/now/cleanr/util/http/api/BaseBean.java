package com.dornelia.now.cleanr.util.http.api;

/**
 * Every reply of the backend: {success, errCode (200 when all went well), data}.
 */
public class BaseBean<T> {
    private boolean success;
    private int errCode;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrCode() {
        return errCode;
    }

    public T getData() {
        return data;
    }
}
