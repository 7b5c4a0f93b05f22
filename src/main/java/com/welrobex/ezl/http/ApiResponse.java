package com.welrobex.ezl.http;

/**
 * The server's envelope: {"code": ..., "msg": ..., "data": ...}. Code 200 is success; 2048 means
 * the balance is too low, 2043 that the account is not certified.
 */
public class ApiResponse<T> {

    public static final int CODE_OK = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
